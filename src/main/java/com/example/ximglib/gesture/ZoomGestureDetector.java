package com.example.ximglib.gesture;

import android.view.MotionEvent;

/**
 * Two-finger pinch. Each move reports the change of the span between the fingers as a fraction of
 * the span when the pinch began, so the caller adds the step to its current scale: spreading the
 * fingers from 200 px to 300 px gives steps adding up to 0.5.
 */
public class ZoomGestureDetector {

    private TouchZoomCallback callback;
    private boolean zooming = false;
    private float startSpan;
    private float lastSpan;

    public ZoomGestureDetector(TouchZoomCallback callback) {
        this.callback = callback;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The pointers taking part change, so the span is measured again from here.
                int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
                int count = event.getPointerCount() - (skip >= 0 ? 1 : 0);
                if (count >= 2) {
                    lastSpan = getSpan(event, skip);
                    if (!zooming) {
                        startSpan = lastSpan;
                        zooming = startSpan > 0;
                        if (zooming) {
                            callback.onStatusChanged(event, MotionEvent.ACTION_DOWN);
                        }
                    }
                } else if (zooming) {
                    zooming = false;
                    callback.onStatusChanged(event, MotionEvent.ACTION_UP);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    float span = getSpan(event, -1);
                    float step = (span - lastSpan) / startSpan;
                    lastSpan = span;
                    return callback.onTouchZoom(step, span, (int) getFocus(event, -1, true), (int) getFocus(event, -1, false));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    zooming = false;
                    callback.onStatusChanged(event, event.getActionMasked());
                }
                break;
        }
        return zooming;
    }

    private float getFocus(MotionEvent event, int skip, boolean isX) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) {
                continue;
            }
            sum += isX ? event.getX(i) : event.getY(i);
            count++;
        }
        return sum / count;
    }

    /**
     * Twice the mean distance of the fingers from their centre; for two fingers, their distance.
     */
    private float getSpan(MotionEvent event, int skip) {
        float focusX = getFocus(event, skip, true);
        float focusY = getFocus(event, skip, false);
        float devX = 0;
        float devY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) {
                continue;
            }
            devX += Math.abs(event.getX(i) - focusX);
            devY += Math.abs(event.getY(i) - focusY);
            count++;
        }
        float spanX = devX / count * 2;
        float spanY = devY / count * 2;
        return (float) Math.hypot(spanX, spanY);
    }

    public static abstract class TouchZoomCallback {
        /**
         * @param scaleFactor the step to add to the current scale
         * @param span        the distance between the fingers now
         * @param centerX     x of the point between the fingers
         * @param centerY     y of the point between the fingers
         */
        public abstract boolean onTouchZoom(float scaleFactor, float span, int centerX, int centerY);

        /**
         * status is MotionEvent.ACTION_DOWN when a pinch begins, and ACTION_UP or ACTION_CANCEL
         * when it ends.
         */
        public void onStatusChanged(MotionEvent event, int status) {
        }
    }
}
