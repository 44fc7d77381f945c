/*
 * Restyles the shared tab strip for the data category tabs, so that each tab is a custom view
 * whose text colour and background drawable switch between a selected pair and an unselected pair.
 * readAttr swaps the inherited colours and backgrounds for the data-tab resources, getTabView
 * builds a single tab with the matching pair, and onTabSel restyles all tabs when the selection
 * moves.
 */
package com.gk.xgsport.ui.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;

public class DataTabItemLy extends EnhanceTabLayout {
    public DataTabItemLy(@NonNull Context context) {
        super(context);
    }

    public DataTabItemLy(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DataTabItemLy(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void readAttr(Context context) {
        // The inherited setup runs first, then its colours and backgrounds are overwritten with
        // the data-tab values.
        super.readAttr(context);
        mTvSelColor = ContextCompat.getColor(mContext , R.color.white);
        mTvUnSelColor = ContextCompat.getColor(mContext , R.color.text_color_normal);
        mSelBg = R.drawable.shape_data_item_sel_bg;
        mUnSelBg = R.drawable.shape_data_item_un_sel_bg;
    }

    @Override
    public View getTabView(Context context, String text, boolean isSel) {
        // Every tab inflates its own layout, and the text view inside it carries both the colour
        // and the background.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_data_base_tab_item , null);
        TextView tvText = view.findViewById(R.id.tab_data_item_tv);
        tvText.setText(text);
        tvText.setTextColor(isSel ? mTvSelColor : mTvUnSelColor);
        if(isSel){
            // A value of -1 means no drawable is configured, so the text view's current background
            // is kept.
            if(mSelBg != -1){
                tvText.setBackgroundResource(mSelBg);
            }
        }else{
            if(mUnSelBg != -1){
                tvText.setBackgroundResource(mUnSelBg);
            }
        }
        return view;
    }

    @Override
    protected void onTabSel(TabLayout.Tab tab) {
        int tabCount = getTabCount();
        View view;
        TextView tv;
        for (int i = 0; i < tabCount; i++) {
            // The loop returns at the first tab without a custom view, leaving that tab and all
            // later ones as they were.
            view = getTabAt(i).getCustomView();
            if (view == null) {
                return;
            }
            tv = view.findViewById(R.id.tab_data_item_tv);
            // Only the newly selected tab takes the selected colour and background; every other
            // tab is reset to the unselected pair.
            if (i == tab.getPosition()) {
                tv.setTextColor(mTvSelColor);
                if(mSelBg != -1){
                    tv.setBackgroundResource(mSelBg);
                }
            } else {
                tv.setTextColor(mTvUnSelColor);
                if(mUnSelBg != -1){
                    tv.setBackgroundResource(mUnSelBg);
                }
            }
        }
    }
}
