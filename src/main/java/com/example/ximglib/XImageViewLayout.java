/*
 * A FrameLayout that holds one child and lets the user pan, fling, pinch-zoom and double-tap-zoom
 * it, drawing thin scrollbars while a finger is down. Every touch is intercepted and passed to a
 * zoom detector, a tap GestureDetector and a move detector; panning scrolls this layout itself,
 * clamped to the child's measured size. Scaling is handed to the child through ScaleListener.
 * onMeasure then reads the child's size, centres it when smaller than the visible area and scrolls
 * so the stored focus fraction stays under the focus point. Two Scrollers, one for fling offsets
 * and one for the scale value, are advanced in computeScroll.
 */
package com.example.ximglib;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.example.ximglib.gesture.MoveGestureDetector;
import com.example.ximglib.gesture.ZoomGestureDetector;

public class XImageViewLayout extends FrameLayout {

    /**
     * Kept here instead of being passed to View, so a click fires only from onSingleTapConfirmed,
     * which waits out a possible double tap.
     */
    private View.OnClickListener onClickListener = null;
    /**
     * Set only in onFinishInflate when the inflated child implements ScaleListener; while null,
     * scaleChildTo does nothing and onMeasure skips the init step.
     */
    private ScaleListener mScaleListenerView;
    private Paint mPaint;

    private GestureDetector mTapGestureDetector;
    private Scroller flingScroller;
    private Scroller scaleScroller;

    /**
     * Child size from the last onMeasure, used as the content extent for scroll limits, focus
     * fractions and scrollbar length.
     */
    private int childMeasureWidth = 0;
    private int childMeasureHeight = 0;

    /**
     * The scale Scroller animates ints, so a scale of 1.5 runs as 150000 on its x axis and is
     * divided back in computeScroll.
     */
    private static final float F100000 = 100000;
    /**
     * Focus as a fraction of the child's size, so after the child changes size onMeasure can bring
     * the same content point back under centerX/centerY.
     */
    private float scalePointX = 0;
    private float scalePointY = 0;

    /**
     * 1 is the initial scale; mMaxScaled stays 1 until onScaleInit reports a bound, so zoom has no
     * range before that.
     */
    private float mScaled = 1.0f;
    private float mMaxScaled = 1.0f;
    private ZoomGestureDetector zoomGestureDetector;
    private MoveGestureDetector moveGestureDetector;
    /**
     * In dp until initial converts it to pixels.
     */
    private int scrollbarSize = 3;
    private int scrollbarColor = 0x66333333;
    /**
     * 0x66 while a finger is down or moving, 0 after up or cancel, so scrollbars show only during
     * touch.
     */
    private int scrollbarAlpha = 0;
    private int centerX;
    private int centerY;

    public XImageViewLayout(Context context) {
        super(context);
        initial();
    }

    public XImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial();
    }

    public XImageViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public XImageViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initial();
    }

    /**
     * Shared by every constructor. setWillNotDraw(false) is needed because a ViewGroup flagged
     * will-not-draw skips its own draw, which would hide the scrollbars.
     */
    protected void initial() {
        mPaint = new Paint();

        scaleScroller = new Scroller(getContext());
        flingScroller = new Scroller(getContext(), new DecelerateInterpolator());

        zoomGestureDetector = new ZoomGestureDetector(new ZoomGestureCallBack());
        moveGestureDetector = new MoveGestureDetector(new MoveGestureCallBack());
        mTapGestureDetector = new GestureDetector(getContext(), simpleOnGestureListener);

        // For example 3 dp becomes 9 px at density 3.
        scrollbarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollbarSize, getResources().getDisplayMetrics());
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Scroll, centring and measuring logic read only getChildAt(0).
        if (getChildCount() > 1) {
            throw new UnsupportedOperationException("The GestureLayout only support one child");
        }
        if (getChildCount() == 1 && getChildAt(0) instanceof ScaleListener) {
            mScaleListenerView = (ScaleListener) getChildAt(0);
        }
    }

    private boolean requestScaleInit = false;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The pending init resets the scale to 1 and lets the child return its maximum scale for
        // the visible area.
        if (requestScaleInit && mScaleListenerView != null) {
            requestScaleInit = false;
            mMaxScaled = mScaleListenerView.onScaleInit(getVisibleAreaWidth(), getVisibleAreaHeight());
            mScaleListenerView.onScaleChildTo(1);
            mScaled = 1;
        }
        View childAt = getChildAt(0);
        childMeasureWidth = childAt.getMeasuredWidth();
        childMeasureHeight = childAt.getMeasuredHeight();
        Log.i("", getMeasuredHeight() + "");
        Log.i("", "111--onMeasure widht=" + childMeasureWidth + " height=" + childMeasureHeight + " ");
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
        // Margins centre a child smaller than the visible area, and FrameLayout reads them when
        // laying out: visible width 1080 and child 800 give leftMargin 140; a child of 2000 gives
        // 0.
        int layoutWidth = (getVisibleAreaWidth() - childMeasureWidth) / 2;
        int layoutHeight = (getVisibleAreaHeight() - childMeasureHeight) / 2;
        layoutParams.leftMargin = layoutWidth < 0 ? 0 : layoutWidth;
        layoutParams.topMargin = layoutHeight < 0 ? 0 : layoutHeight;
        // Example: scalePointX 0.5, child width now 2000, centerX 300 gives scrollX 700, then
        // clamped by scrollTo.
        scrollTo((int) (scalePointX * childMeasureWidth - centerX), (int) (scalePointY * childMeasureHeight - centerY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Gestures that begin on the child still reach onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            scrollbarAlpha = 0x66;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            scrollbarAlpha = 0;
        }
        // Any touch stops a running fling.
        if (!flingScroller.isFinished()) {
            flingScroller.abortAnimation();
        }
        // While a scale animation runs, touches are consumed but not passed on. Otherwise the
        // parent is told not to intercept; onTouchMove may release that.
        if (scaleScroller.isFinished()) {
            getParent().requestDisallowInterceptTouchEvent(true);
            zoomGestureDetector.onTouchEvent(event);
            mTapGestureDetector.onTouchEvent(event);
          // Only the move detector's result decides whether the event is consumed.
          return   moveGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * View.scrollBy also routes here, so fling, drag and onMeasure all stay within 0..max on each
     * axis.
     */
    @Override
    public void scrollTo(int x, int y) {
        int maxWidth = getMaxScrollX();
        int maxHeight = getMaxScrollY();
        if (x < 0) x = 0;
        else if (x > maxWidth) x = maxWidth;
        if (y < 0) y = 0;
        else if (y > maxHeight) y = maxHeight;
        super.scrollTo(x, y);
    }

    private int getMaxScrollY() {
        // Child 1500 tall in a 1000 visible area allows 500; a child that fits gives 0 and cannot
        // scroll.
        int maxHeight = childMeasureHeight - getVisibleAreaHeight();
        return maxHeight < 0 ? 0 : maxHeight;
    }

    private int getMaxScrollX() {
        int maxWidth = childMeasureWidth - getVisibleAreaWidth();
        return maxWidth < 0 ? 0 : maxWidth;
    }

    private int getVisibleAreaWidth() {
        // Padding is excluded from the area the child is measured against.
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getVisibleAreaHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Deferred to the next measure pass so the visible size is known; ignored when no child
     * implements ScaleListener.
     */
    public void requestScaleInit() {
        if (mScaleListenerView != null) {
            requestScaleInit = true;
            requestLayout();
        }
    }

    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (onClickListener != null) {
                onClickListener.onClick(XImageViewLayout.this);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Toggles between 1 and the maximum, focused on the tapped point.
            smoothScaleChildTo(mScaled >= mMaxScaled ? 1 : mMaxScaled, (int) e.getX(), (int) e.getY());
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.i("", "velocityX=" + velocityX + " velocityY=" + velocityY);
            if (flingScroller.isFinished()) {
                // Scrolls opposite the finger by velocity/5 over 400 ms: velocityX -2000 moves
                // scrollX by +400. A fling already running is left alone.
                flingScroller.startScroll(getScrollX(), getScrollY(), -(int) (velocityX / 5), -(int) (velocityY / 5), 400);
                invalidate();
            }
            return true;
        }
    };

    /**
     * Ignored while a scale animation runs. Example: mScaled 1 to 2.5 starts at 100000 with dx
     * 150000.
     */
    private void smoothScaleChildTo(float scale, int centerX, int centerY) {
        if (!scaleScroller.isFinished()) {
            return;
        }
        XImageViewLayout.this.centerX = centerX;
        XImageViewLayout.this.centerY = centerY;
        scalePointX = (float) (centerX + getScrollX()) / childMeasureWidth;
        scalePointY = (float) (centerY + getScrollY()) / childMeasureHeight;
        int start = (int) (mScaled * F100000);
        int translated = (int) (F100000 * scale - start);
        Log.i("", "mScaled=" + mScaled + " start=" + start + " to scale=" + scale + " dx=" + translated);
        scaleScroller.startScroll(start, 0, translated, 0, 400);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (flingScroller.computeScrollOffset()) {
            scrollTo(flingScroller.getCurrX(), flingScroller.getCurrY());
            postInvalidate();
        }
        if (scaleScroller.computeScrollOffset()) {
            scaleChildTo(scaleScroller.getCurrX() / F100000, centerX, centerY);
            postInvalidate();
        }
        super.computeScroll();
    }

    private void scaleChildTo(float scale, int focusX, int focusY) {
        if (mScaleListenerView != null) {
            centerX = focusX;
            centerY = focusY;
            // The fraction uses the scroll before the child is rescaled; onMeasure applies it once
            // the child's size has changed.
            scalePointX = (float) (getScrollX() + focusX) / childMeasureWidth;
            scalePointY = (float) (focusY + getScrollY()) / childMeasureHeight;
            Log.i("", "centerPosX=" + scalePointX + " childMeasureWidth=" + childMeasureWidth + " centerX=" + focusX);
            mScaleListenerView.onScaleChildTo(scale);
            mScaled = scale;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Ratio of visible to content size sets bar length and position: visible 1000, child 4000
        // gives 0.25, a 250 px bar, and scrollY 2000 places it at 500.
        float scaleY = getVisibleAreaHeight() / (float) childMeasureHeight;
        float scaleX = getVisibleAreaWidth() / (float) childMeasureWidth;
        int scrollBarHeight = (int) (getVisibleAreaHeight() * scaleY);
        int scrollBarWidth = (int) (getVisibleAreaWidth() * scaleX);
        canvas.save();
        mPaint.setColor(scrollbarColor);
        mPaint.setAntiAlias(true);
        mPaint.setAlpha(scrollbarAlpha);
        // Translating by the scroll keeps the bars fixed in the view while content scrolls.
        canvas.translate(getScrollX(), getScrollY());
        // A bar is drawn only on an axis where the child is larger than the visible area.
        if (scaleY < 1) {
            canvas.drawRect(getVisibleAreaWidth() - scrollbarSize, getScrollY() * scaleY, getVisibleAreaWidth()
                    , getScrollY() * scaleY + scrollBarHeight, mPaint);
        }
        if (scaleX < 1) {
            canvas.drawRect(getScrollX() * scaleX, getVisibleAreaHeight() - scrollbarSize, getScrollX() * scaleX + scrollBarWidth
                    , getVisibleAreaHeight(), mPaint);
        }
        canvas.restore();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Redraws so scrollbars follow the new offset.
        postInvalidate();
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Not forwarded to super, so View's own click handling never sees this listener.
        this.onClickListener = onClickListener;
    }

    class ZoomGestureCallBack extends ZoomGestureDetector.TouchZoomCallback {

        @Override
        public boolean onTouchZoom(float scaleFactor, float span, int centerX, int centerY) {
            // The detector's factor is added, not multiplied, and the scale is kept between 1 and
            // mMaxScaled.
            mScaled = mScaled + scaleFactor;
            mScaled = mScaled > mMaxScaled ? mMaxScaled : mScaled;
            mScaled = mScaled < 1 ? 1 : mScaled;
            // The clamped value is also passed on as the child's new scale, with the pinch centre
            // as focus.
            scaleChildTo(mScaled, centerX, centerY);
            return true;
        }

        @Override
        public void onStatusChanged(MotionEvent event, int status) {

        }
    }

    class MoveGestureCallBack extends MoveGestureDetector.TouchMoveCallback {

        /**
         * 1 水平滑动
         * 2 垂直滑动
         * 0 斜线滑动
         */
        private int directionIntent = 0;

        /**
         * moveX/moveY are finger displacement, so content scrolls the opposite way. A mainly
         * horizontal or vertical drag that would pass an edge hands the gesture back to the parent
         * and returns false; from scrollX 0, moveX +30 gives -30 and releases.
         */
        @Override
        public boolean onTouchMove(int moveX, int moveY, int xOnTouch, int yOnTouch) {
            int xOnScroll = getScrollX() - moveX;
            int yOnScroll = getScrollY() - moveY;
            directionIntent = Math.abs(moveX) > Math.abs(moveY) ? 1 : 2;
            // Equal magnitudes give 0, which never releases the parent.
            directionIntent = Math.abs(moveX) == Math.abs(moveY) ? 0 : directionIntent;
            scrollBy(-moveX, -moveY);
            if (directionIntent == 1 && (xOnScroll > getMaxScrollX() || xOnScroll < 0)) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            if (directionIntent == 2 && (yOnScroll > getMaxScrollY() || yOnScroll < 0)) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            return true;
        }

        @Override
        public void onStatusChanged(MotionEvent event, int status) {
            Log.i("", "onStatusChanged-------");
            // On cancel, a child narrower than the visible area is animated back to scale 1 around
            // the event point.
            if (status == MotionEvent.ACTION_CANCEL &&
                    childMeasureWidth < getVisibleAreaWidth()) {
                smoothScaleChildTo(1, (int) event.getX(), (int) event.getY());
            }
        }
    }

    /**
     * onScaleInit gets the visible size and returns the maximum scale; onScaleChildTo asks the
     * child to show itself at a scale where 1 is the initial size.
     */
    protected interface ScaleListener {
        int onScaleInit(int containerWidth, int containerHeight);

        void onScaleChildTo(float scaleFactor);
    }
}
