/*
 * Holds one of two sets of TextViews: labels inflated from layout_shop_detail_label_tv, or feature
 * texts each with a dot, and each call replaces the previous children. onMeasure and onLayout walk
 * the visible children with the same wrapping rule and an 8dp gap between items and between rows,
 * so the measured height matches where the children are placed. A child wider than the row still
 * gets a row of its own rather than being skipped.
 */
package com.gk.xgsport.ui.shop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gk.xgsport.R;

import java.util.List;

/**
 * Lays its children out left to right and wraps onto a new line when a row is full: the goods
 * labels as small framed tags, or the goods features as plain text.
 */
public class ShopDetailLabelLy extends ViewGroup {

    protected Context mContext;
    private int mSpace;

    public ShopDetailLabelLy(Context context) {
        this(context, null);
    }

    public ShopDetailLabelLy(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopDetailLabelLy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // 8dp converted to pixels for the screen's density, for example 16px at density 2.0. It is
        // the gap between items and between rows, and half of it pads the dot.
        mSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the children with one label per text.
     */
    public void setListdata(List<String> list) {
        // Clearing first means a call with an empty list leaves the view empty.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            addView(getTextView(list.get(i)));
        }
        // Asks for a new measure and layout pass so the new children get wrapped into rows.
        requestLayout();
    }

    /**
     * Replaces the children with one feature text per entry.
     */
    public void setShopListdata(List<String> list) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setText(list.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_content));
            // The dot sits left of the text at its own drawable size, and mSpace / 2 puts a 4dp
            // gap between dot and text.
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_shop_label_dot, 0, 0, 0);
            textView.setCompoundDrawablePadding(mSpace / 2);
            addView(textView);
        }
        requestLayout();
    }

    protected TextView getTextView(String text) {
        TextView textView = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.layout_shop_detail_label_tv, this, false);
        textView.setText(text);
        return textView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With UNSPECIFIED width a row never wraps; otherwise a row may use the given width minus
        // horizontal padding.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild gives the child this view's specs minus its padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the row already holds an item. Example: maxWidth 300, gap 16, widths
            // 120, 120, 80; after two items lineWidth is 272, and 272 + 80 = 352 > 300, so the
            // third item starts a new row.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight + mSpace;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Each item adds its width plus a trailing gap, which the wrap test counts before the
            // next item; usedWidth takes that gap back off.
            lineWidth += w + mSpace;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth - mSpace);
        }
        // The last row's height is added after the loop with no gap below it; with no visible
        // children the height stays 0.
        height += lineHeight;
        // EXACTLY keeps the given width; otherwise the width shrinks to the widest row plus
        // padding, and resolveSize then caps it at an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in this view's own coordinates, where children must end; it matches maxWidth
        // in onMeasure when the view gets the width it measured.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same rule as onMeasure: x past the left padding means the row already holds an item,
            // so an oversized first item is never pushed down.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            // Children in a row share the top edge; shorter ones are not centred against the
            // tallest.
            child.layout(x, y, x + w, y + h);
            x += w + mSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
