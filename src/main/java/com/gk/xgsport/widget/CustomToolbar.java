/*
 * Toolbar that hides its built-in title and shows text in its own child TextView, looked up by id
 * after XML inflation; the center-title setters and showTextBold act on that child.
 */
package com.gk.xgsport.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gk.xgsport.R;

public class CustomToolbar extends Toolbar {

    private TextView tvTitle;

    public CustomToolbar(Context context) {
        super(context);

        init();
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // An empty title keeps the Toolbar's own title from appearing beside the custom one.
        setTitle("");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // tvTitle stays null until this runs, so the center-title methods need an instance
        // inflated from a layout holding tv_toolbar_title.
        this.tvTitle = findViewById(R.id.tv_toolbar_title);
    }

    public void setCenterTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setCenterTitle(@StringRes int resourceId) {
        tvTitle.setText(resourceId);
    }

    public void setCenterTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void hideBackNavigationIcon(){
        setNavigationIcon(null);
    }

    public void showTextBold(){
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
