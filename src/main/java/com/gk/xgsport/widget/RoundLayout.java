/*
 * Clips all of its drawing to a rounded-rectangle path that is rebuilt on every size change.
 * onSizeChanged rebuilds the path from the new width and height. draw then clips the canvas to
 * that path before the frame paints its background and children.
 */
package com.gk.xgsport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose background and children are clipped to a rectangle with rounded corners.
 */
public class RoundLayout extends FrameLayout {

    private float radius;
    private Path path = new Path();
    private RectF rect = new RectF();

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The corner radius is 8 dp converted to pixels, for example 16 px at a density of 2.0.
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        rect.set(0, 0, w, h);
        // The path starts at the origin because draw clips in the view's own coordinates.
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        // Restoring to the saved count drops the clip, so drawing after this view is not clipped.
        canvas.restoreToCount(save);
    }
}
