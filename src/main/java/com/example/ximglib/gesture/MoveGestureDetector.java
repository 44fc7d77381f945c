package com.example.ximglib.gesture;

import android.view.MotionEvent;

/**
 * One-finger drag. Each move reports how far the finger went since the last report, in whole
 * pixels; while more than one finger is down nothing is reported, so a pinch does not pan.
 */
public class MoveGestureDetector {

    private static final int INVALID_POINTER = -1;

    private TouchMoveCallback callback;
    private int activePointerId = INVALID_POINTER;
    private float lastX;
    private float lastY;

    public MoveGestureDetector(TouchMoveCallback callback) {
        this.callback = callback;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                callback.onStatusChanged(event, MotionEvent.ACTION_DOWN);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the followed finger is lifted, another one that stays down is followed.
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == activePointerId) {
                    int newIndex = upIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                }
                int index = event.findPointerIndex(activePointerId);
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveIndex = event.findPointerIndex(activePointerId);
                if (moveIndex < 0) {
                    break;
                }
                float x = event.getX(moveIndex);
                float y = event.getY(moveIndex);
                if (event.getPointerCount() > 1) {
                    lastX = x;
                    lastY = y;
                    break;
                }
                int moveX = (int) (x - lastX);
                int moveY = (int) (y - lastY);
                if (moveX == 0 && moveY == 0) {
                    break;
                }
                // Only the whole pixels reported are taken off, so slow drags still add up.
                lastX += moveX;
                lastY += moveY;
                return callback.onTouchMove(moveX, moveY, (int) x, (int) y);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER;
                callback.onStatusChanged(event, event.getActionMasked());
                break;
        }
        return true;
    }

    public static abstract class TouchMoveCallback {
        /**
         * @param moveX    finger movement along x since the last report, right is positive
         * @param moveY    finger movement along y since the last report, down is positive
         * @param xOnTouch x of the finger now
         * @param yOnTouch y of the finger now
         * @return false when the drag is given up, for example to a parent
         */
        public abstract boolean onTouchMove(int moveX, int moveY, int xOnTouch, int yOnTouch);

        /**
         * status is MotionEvent.ACTION_DOWN when a drag begins, and ACTION_UP or ACTION_CANCEL
         * when it ends.
         */
        public void onStatusChanged(MotionEvent event, int status) {
        }
    }
}
