/*
 * Keeps one signed offset that shifts the content and both slide views together in onLayout, so
 * every drag step and animation frame ends in setOffset and a new layout. onInterceptTouchEvent
 * watches touches until a drag past the touch slop at a content edge starts a pull. onTouchEvent
 * then passes finger moves to the active slide view, which damps them, and clamps the result to
 * that view's maximum. On release the layout either animates to the view's release offset and
 * reports loading, or animates back to 0.
 */
package com.gk.xgsport.widget.list;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gk.xgsport.R;

/**
 * Pull-to-refresh and pull-to-load-more container around one content view (the list). Dragging
 * down while the content is at its top slides the top view in; dragging up while the content is
 * at its end slides the bottom view in. Released past the view's release offset, the layout stays
 * open and calls onLoading(Gravity.TOP) or onLoading(Gravity.BOTTOM) until setLoadingComplete.
 * Status codes passed to the slide views: 1 normal, 2 release to load, 3 loading, 4 complete.
 */
public class RefreshSlideLayout extends ViewGroup {

    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_RELEASE_LOAD = 2;
    public static final int STATUS_LOADING = 3;
    public static final int STATUS_COMPLETE = 4;

    /**
     * The content is the first child from the layout file and must exist before onFinishInflate
     * adds the slide views.
     */
    private View content;
    private SlideRefreshView topView;
    private SlideRefreshView bottomView;

    private boolean topEnable = true;
    private boolean bottomEnable = true;

    private OnPullLoadingListener onPullLoadingListener;

    /**
     * > 0: the top view is open by that many pixels; < 0: the bottom view is open.
     */
    private int offset = 0;
    /**
     * Shared between touch handling, the animations and the delayed completion check; it decides
     * whether touches are watched at all.
     */
    private int status = STATUS_NORMAL;
    /**
     * Stays 0 until the first pull or refresh, then keeps the last direction so status changes and
     * loads go to the matching slide view.
     */
    private int pullGravity = 0;

    private int touchSlop;
    /**
     * downY decides when a pull starts, while lastY gives the step between two moves during the
     * drag.
     */
    private float downY;
    private float lastY;
    private boolean isDragging;
    private ValueAnimator animator;

    public RefreshSlideLayout(Context context) {
        this(context, null);
    }

    public RefreshSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the slide views are added, so index 0 is still the inflated content.
        content = getChildAt(0);
        topView = new HeaderSlideView(getContext());
        bottomView = new FooterSlideView(getContext());
        addView(topView);
        addView(bottomView);
    }

    public void setOnPullLoadingListener(OnPullLoadingListener onPullLoadingListener) {
        this.onPullLoadingListener = onPullLoadingListener;
    }

    /**
     * gravity is Gravity.TOP for pull-to-refresh or Gravity.BOTTOM for load-more.
     */
    public void setSlideEnable(int gravity, boolean enable) {
        if (gravity == Gravity.TOP) {
            topEnable = enable;
        } else if (gravity == Gravity.BOTTOM) {
            bottomEnable = enable;
        }
    }

    /**
     * Opens the top view and starts a refresh as if the user had pulled.
     */
    public void performRefresh() {
        // Only a running load blocks a new refresh; the complete state does not.
        if (status == STATUS_LOADING) {
            return;
        }
        pullGravity = Gravity.TOP;
        startLoading();
    }

    /**
     * Ends the running load: the view shows its complete state, then slides back.
     */
    public void setLoadingComplete() {
        // Outside a load, this only slides back to closed.
        if (status != STATUS_LOADING) {
            scrollBack();
            return;
        }
        setStatus(STATUS_COMPLETE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped when the status changed during the 300 ms, for example because
                // performRefresh started a new load.
                if (status == STATUS_COMPLETE) {
                    scrollBack();
                }
            }
        }, 300);
    }

    private void startLoading() {
        SlideRefreshView view = pullGravity == Gravity.TOP ? topView : bottomView;
        setStatus(STATUS_LOADING);
        int target = view.getReleaseLoadOffset();
        // The offset is negative for the bottom view. For example, a 100 px release offset gives
        // an offset of -100.
        animateTo(pullGravity == Gravity.TOP ? target : -target);
        if (onPullLoadingListener != null) {
            onPullLoadingListener.onLoading(pullGravity);
        }
    }

    private void scrollBack() {
        animateTo(0);
        setStatus(STATUS_NORMAL);
    }

    private void setStatus(int newStatus) {
        // Without this check, every move past the threshold would push the same status to the view
        // again.
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        // Before any pull, pullGravity is 0, so the top view gets the status.
        SlideRefreshView view = pullGravity == Gravity.BOTTOM ? bottomView : topView;
        if (view != null) {
            view.onPullStatusChanged(newStatus);
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            // Cancelling first stops two animations from writing the offset in turn.
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // A negative value means the bottom view is open.
                SlideRefreshView view = value < 0 || pullGravity == Gravity.BOTTOM ? bottomView : topView;
                if (view != null) {
                    // updateNow true forces the view's own offset to follow the animation, so the
                    // next drag continues from where the animation stopped. The delta uses the
                    // offset from before setOffset below.
                    view.onSlideOffsetChanged(Math.abs(value), Math.abs(value) - Math.abs(offset), true);
                }
                setOffset(value);
            }
        });
        animator.start();
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        // A new layout is requested because the offset is applied only in onLayout.
        requestLayout();
    }

    private boolean canContentScroll(int direction) {
        // A direction of -1 asks whether the content can still scroll toward its top, and 1 toward
        // its end.
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a load or while the complete state shows, all touches go to the content and no
        // pull can start.
        if (content == null || status == STATUS_LOADING || status == STATUS_COMPLETE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // This is measured from the down point, so the finger must travel more than the
                // touch slop in total before a pull begins.
                float dy = ev.getY() - downY;
                // A pull down counts only while the content cannot scroll further toward its top.
                if (dy > touchSlop && topEnable && !canContentScroll(-1)) {
                    pullGravity = Gravity.TOP;
                    isDragging = true;
                } else if (dy < -touchSlop && bottomEnable && !canContentScroll(1)) {
                    pullGravity = Gravity.BOTTOM;
                    isDragging = true;
                }
                // Updating lastY here means the first drag step in onTouchEvent starts from this
                // event, not from the down point.
                lastY = ev.getY();
                break;
            default:
                isDragging = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child, so later events arrive at
        // onTouchEvent.
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached without an intercept only when no child took the touch, so the pull is looked
        // for here as well.
        if (!isDragging && !onInterceptTouchEvent(ev)) {
            // Taking the event keeps the gesture coming here, so a later move can still start a
            // pull.
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Each step is measured from the previous event, rounded to whole pixels.
                int delta = Math.round(ev.getY() - lastY);
                lastY = ev.getY();
                SlideRefreshView view = pullGravity == Gravity.TOP ? topView : bottomView;
                // The view damps the pull: a drag down opens the top view, a drag up the bottom one.
                int pull = pullGravity == Gravity.TOP ? delta : -delta;
                // The view adds its damped share of the pull to its own offset. For example, the
                // footer turns a 30 px move into 15 px.
                view.onSlideOffsetChanged(Math.abs(offset), pull, false);
                // The result is clamped to the range 0 to the view's maximum. For example, a
                // footer offset of 160 with a maximum of 150 becomes 150.
                int newOffset = Math.max(0, Math.min(view.getOffset(), view.getMaxOffset()));
                // A clamped value is written back into the view, so its offset never leaves the
                // range.
                if (newOffset != view.getOffset()) {
                    view.onSlideOffsetChanged(newOffset, 0, true);
                }
                // Reaching the release offset switches the status to release; dropping back under
                // it returns the status to normal.
                setStatus(newOffset >= view.getReleaseLoadOffset() ? STATUS_RELEASE_LOAD : STATUS_NORMAL);
                setOffset(pullGravity == Gravity.TOP ? newOffset : -newOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // A release past the threshold starts loading; any other release, including a
                // cancel, slides back.
                if (status == STATUS_RELEASE_LOAD) {
                    startLoading();
                } else {
                    scrollBack();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout's own size comes from the measure specs, and the children are then measured
        // against it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (content != null) {
            // The content exactly fills the area inside the padding, whatever the offset.
            content.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        measureSlideView(topView, width);
        measureSlideView(bottomView, width);
    }

    private void measureSlideView(SlideRefreshView view, int width) {
        if (view != null) {
            // The slide views are measured at their maximum height, so they are fully drawn even
            // at the largest pull.
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(view.getMaxOffset(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            // The content moves down by the offset for a top pull and up for a bottom pull.
            content.layout(getPaddingLeft(), getPaddingTop() + offset,
                    width - getPaddingRight(), height - getPaddingBottom() + offset);
        }
        if (topView != null) {
            // The top view's bottom edge sits at the offset, so at 0 it lies entirely above the
            // layout.
            topView.layout(0, offset - topView.getMeasuredHeight(), width, offset);
        }
        if (bottomView != null) {
            // The bottom view starts at the content's bottom edge, so at an offset of 0 it lies
            // just below the layout.
            bottomView.layout(0, height + offset, width, height + offset + bottomView.getMeasuredHeight());
        }
    }

    public interface OnPullLoadingListener {
        void onLoading(int gravity);
    }

    /**
     * A view that slides in while pulling. getOffset is the distance the layout opens, which the
     * view works out from the drag in onSlideOffsetChanged (updateNow false: delta is the finger's
     * move; updateNow true: newOffset is set as it is).
     */
    public static abstract class SlideRefreshView extends FrameLayout {

        public SlideRefreshView(@NonNull Context context) {
            super(context);
        }

        public abstract int getMaxOffset();

        public abstract int getReleaseLoadOffset();

        public abstract void onSlideOffsetChanged(int newOffset, int delta, boolean updateNow);

        public abstract int getOffset();

        public abstract void onPullStatusChanged(int status);
    }

    /**
     * Bottom view: a line of text for the load-more states.
     */
    private static class FooterSlideView extends SlideRefreshView {
        private TextView info;
        private int offset = 0;
        private int releaseLoadOffset;

        FooterSlideView(Context context) {
            super(context);
            // The release threshold is 50 dp in pixels, for example 100 px at a density of 2.0.
            releaseLoadOffset = (int) (50 * getResources().getDisplayMetrics().density);
            info = new TextView(context);
            info.setTextColor(0xFF666666);
            info.setGravity(Gravity.CENTER);
            addView(info, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            setBackgroundColor(0xFFF7F7F7);
            onPullStatusChanged(STATUS_NORMAL);
        }

        @Override
        public int getMaxOffset() {
            // The maximum is one and a half times the release offset, for example 150 px for a
            // release offset of 100 px.
            return releaseLoadOffset * 3 / 2;
        }

        @Override
        public int getReleaseLoadOffset() {
            return releaseLoadOffset;
        }

        @Override
        public void onSlideOffsetChanged(int newOffset, int delta, boolean updateNow) {
            if (updateNow) {
                offset = newOffset;
            } else {
                // The footer moves by half the finger's move, rounded, so pulling it out takes
                // twice the distance shown.
                offset += Math.round(delta * 0.5f);
            }
        }

        @Override
        public int getOffset() {
            return offset;
        }

        @Override
        public void onPullStatusChanged(int status) {
            switch (status) {
                case STATUS_RELEASE_LOAD:
                    info.setText(R.string.refresh_slide_load_more_release);
                    break;
                case STATUS_LOADING:
                    info.setText(R.string.refresh_slide_load_more_loading);
                    break;
                case STATUS_COMPLETE:
                    info.setText(R.string.refresh_slide_load_more_complete);
                    break;
                default:
                    info.setText(R.string.refresh_slide_load_more_normal);
                    break;
            }
        }
    }
}
