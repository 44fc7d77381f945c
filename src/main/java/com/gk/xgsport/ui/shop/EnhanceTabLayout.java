/*
 * Builds each tab from layout_enhance_tab_item, a text plus an indicator view, and styles it
 * through styleTab with the selected or unselected colour, size and background. The constructor
 * hides TabLayout's own indicator, makes the strip scrollable and registers one listener. On each
 * selection that listener restyles all tabs through onTabSel, then forwards the position to the
 * OnTabSelectListener. Style fields should be set before addTab, because tabs already built are
 * restyled only on the next selection.
 */
package com.gk.xgsport.ui.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gk.xgsport.R;

import java.util.List;

/**
 * TabLayout whose tabs are custom views (text plus a line under the selected one); the colours,
 * sizes and backgrounds of both states can be set, and a selection is reported by position.
 * Subclasses change the look in readAttr, getTabView and onTabSel.
 */
public class EnhanceTabLayout extends TabLayout {

    protected Context mContext;
    protected int mTvSelColor;
    protected int mTvUnSelColor;
    /**
     * Default text sizes in sp for the selected tab and for the others.
     */
    protected int mTvSelSize = 16;
    protected int mTvUnSelSize = 15;
    /**
     * Background drawables of the tab text; -1 means none.
     */
    protected int mSelBg = -1;
    protected int mUnSelBg = -1;

    /**
     * Optional; while it is null a selection only restyles the tabs.
     */
    private OnTabSelectListener onTabSelectListener;

    public EnhanceTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // readAttr runs before any tab exists, so the colours it sets are the ones the first tabs
        // are built with.
        readAttr(context);
        // The custom view draws its own indicator.
        setSelectedTabIndicatorHeight(0);
        // Scrollable, so many tabs scroll sideways instead of being squeezed into the width.
        setTabMode(MODE_SCROLLABLE);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                onTabSel(tab);
                // Restyling happens first, so the listener runs with the new look already in
                // place.
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabSel(tab.getPosition());
                }
            }

            // Unselect and reselect do nothing: the restyle on select covers every tab, and
            // tapping the current tab reports nothing.
            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    protected void readAttr(Context context) {
        mTvSelColor = ContextCompat.getColor(context, R.color.color_navigation_item_sel);
        mTvUnSelColor = ContextCompat.getColor(context, R.color.text_color_normal);
    }

    /**
     * One tab per title, the first one selected.
     */
    public void addTab(List<String> titles) {
        // An empty list adds nothing and selects nothing. New titles are appended after any
        // existing tabs, and the first of this batch is selected.
        for (int i = 0; i < titles.size(); i++) {
            addTab(titles.get(i), i == 0);
        }
    }

    public void addTab(String title, boolean isSel) {
        // The view is styled for isSel up front. Passing isSel to addTab also makes TabLayout
        // select the tab, which fires onTabSelected, so a listener set beforehand hears that
        // position.
        addTab(newTab().setCustomView(getTabView(mContext, title, isSel)), isSel);
    }

    public View getTabView(Context context, String text, boolean isSel) {
        // Inflated with a null parent, so the layout params on the XML root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_enhance_tab_item, null);
        TextView tvText = view.findViewById(R.id.tab_item_text);
        View indicator = view.findViewById(R.id.tab_item_indicator);
        tvText.setText(text);
        styleTab(tvText, indicator, isSel);
        return view;
    }

    /**
     * Restyles every tab for the newly selected one.
     */
    protected void onTabSel(Tab tab) {
        // Every tab is restyled, so no record of the previous selection is needed; a tab without a
        // custom view is skipped.
        for (int i = 0; i < getTabCount(); i++) {
            View view = getTabAt(i).getCustomView();
            if (view == null) {
                continue;
            }
            // Example: selecting position 2 of 4 styles tab 2 as selected and tabs 0, 1 and 3 as
            // unselected.
            styleTab((TextView) view.findViewById(R.id.tab_item_text),
                    view.findViewById(R.id.tab_item_indicator), i == tab.getPosition());
        }
    }

    private void styleTab(TextView tvText, View indicator, boolean isSel) {
        tvText.setTextColor(isSel ? mTvSelColor : mTvUnSelColor);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSel ? mTvSelSize : mTvUnSelSize);
        int bg = isSel ? mSelBg : mUnSelBg;
        // With -1 setBackgroundResource is skipped, and the text keeps whatever background it
        // already has.
        if (bg != -1) {
            tvText.setBackgroundResource(bg);
        }
        // INVISIBLE rather than GONE keeps the indicator's space, so the tab's height does not
        // change with selection.
        indicator.setVisibility(isSel ? VISIBLE : INVISIBLE);
    }

    /**
     * Selects the tab at position, as a tap would.
     */
    public void setSelItem(int position) {
        // getTabAt returns null for a position below 0 or past the last tab, so such a position is
        // ignored.
        Tab tab = getTabAt(position);
        if (tab != null) {
            // select() goes through the same listener as a tap, so restyling and
            // OnTabSelectListener both run; selecting the current tab again runs neither.
            tab.select();
        }
    }

    public int getCount() {
        return getTabCount();
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    /**
     * Setters only store the style; tabs already built keep their look until the next selection
     * restyles them.
     */
    public void setmTvSelColor(int mTvSelColor) {
        this.mTvSelColor = mTvSelColor;
    }

    public void setmTvUnSelColor(int mTvUnSelColor) {
        this.mTvUnSelColor = mTvUnSelColor;
    }

    /**
     * In sp.
     */
    public void setmTvSelSize(int mTvSelSize) {
        this.mTvSelSize = mTvSelSize;
    }

    public void setmTvUnSelSize(int mTvUnSelSize) {
        this.mTvUnSelSize = mTvUnSelSize;
    }

    /**
     * Receives only the selected position; the Tab object stays inside this class.
     */
    public interface OnTabSelectListener {
        void onTabSel(int position);
    }
}
