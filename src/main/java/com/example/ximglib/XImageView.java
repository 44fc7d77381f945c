package com.example.ximglib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The single child of an XImageViewLayout. At scale 1 the picture fits the container keeping its
 * aspect ratio; a scale multiplies that fitted size, and the layout scrolls over the result.
 */
public class XImageView extends ImageView implements XImageViewLayout.ScaleListener {

    private int fitWidth = 0;
    private int fitHeight = 0;
    private float mScale = 1.0f;

    public XImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public XImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_XY);
    }

    /**
     * Asks the parent layout to fit the picture again and reset the zoom on its next measure.
     */
    public void requestScaleInit() {
        if (getParent() instanceof XImageViewLayout) {
            ((XImageViewLayout) getParent()).requestScaleInit();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture has its own size, so the fitted size is worked out again.
        requestScaleInit();
    }

    @Override
    public int onScaleInit(int containerWidth, int containerHeight) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float fit = Math.min(containerWidth / (float) drawable.getIntrinsicWidth(),
                    containerHeight / (float) drawable.getIntrinsicHeight());
            fitWidth = Math.round(drawable.getIntrinsicWidth() * fit);
            fitHeight = Math.round(drawable.getIntrinsicHeight() * fit);
        } else {
            fitWidth = containerWidth;
            fitHeight = containerHeight;
        }
        if (fitWidth <= 0 || fitHeight <= 0) {
            return 1;
        }
        // The largest zoom fills the container both ways, and is at least twice the fitted size.
        int fill = (int) Math.ceil(Math.max(containerWidth / (float) fitWidth, containerHeight / (float) fitHeight));
        return Math.max(2, fill);
    }

    @Override
    public void onScaleChildTo(float scaleFactor) {
        mScale = scaleFactor;
        // Measured at once, so a parent calling this from its own onMeasure reads the new size.
        measure(MeasureSpec.makeMeasureSpec(getScaledWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getScaledHeight(), MeasureSpec.EXACTLY));
        requestLayout();
    }

    private int getScaledWidth() {
        return Math.max(1, Math.round(fitWidth * mScale));
    }

    private int getScaledHeight() {
        return Math.max(1, Math.round(fitHeight * mScale));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fitWidth > 0 && fitHeight > 0) {
            setMeasuredDimension(getScaledWidth(), getScaledHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
