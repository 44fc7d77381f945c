/*
 * TextView that centers its text vertically and drops the font's extra top and bottom padding, so
 * its height fits the glyphs more tightly.
 */
package com.gk.xgsport.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 可以取消上下TextView上下default内边距的TextView
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);

        init();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        // Without this, the default font padding adds space above and below the text.
        setIncludeFontPadding(false);
    }
}
