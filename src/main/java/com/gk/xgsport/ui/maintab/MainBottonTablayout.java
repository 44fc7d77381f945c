/*
 * Horizontal bar of equally wide bottom tabs built from a BottomTab list. setmBottomTabs clears
 * old views and calls initTabViews, which inflates one item per tab, tags it with its index and
 * selects tab 0. A click reads that index tag and either switches tabs or reports a repeat tap to
 * the listener. updateTabState uses mCurrentTab and mLastClickTabView to return the previous tab
 * to its unselected colour and icon before styling the new one.
 */
package com.gk.xgsport.ui.maintab;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gk.xgsport.R;
import com.gk.xgsport.net.API;

import java.util.ArrayList;
import java.util.List;

public class MainBottonTablayout extends LinearLayout {


    private Context mContext;
    /**
     * Parallel lists: the view at index i shows the tab at index i and carries i as its tag.
     */
    private List<BottomTab> mBottomTabs = new ArrayList<BottomTab>();
    private List<View> mBottomTabViews = new ArrayList<>();


    /**
     * -1 means nothing selected yet; the field still holds the old index while updateTabState
     * runs, which relies on that.
     */
    private int mCurrentTab = -1;

    private OnTabChangeListener mOnTabChangeListener;

    public interface OnTabChangeListener {

        /**
         * 选中一个新的tab时执行（包括初始化时默认选中第一个）
         */
        void onTabSelect(int position, BottomTab tab);

        /**
         * 再次点击当前已选中的tab时执行
         */
        void onTabSelected(int position, BottomTab tab);
    }

    public MainBottonTablayout(Context context) {
        this(context, null);
    }

    public MainBottonTablayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public MainBottonTablayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        mContext = context;
        init();
    }


    private void init() {
        setBackgroundColor(Color.WHITE);
        setOrientation(HORIZONTAL);
    }

    /**
     * Fills one inflated item with the tab's name, unselected colour and unselected icon, wires
     * its click handler and inserts it at its index.
     */
    private void addChildTab(int position, View view) {

        ImageView icon = view.findViewById(R.id.main_buttom_tab_img);
        TextView textView = view.findViewById(R.id.main_buttom_tab_text);
        textView.setText(mBottomTabs.get(position).getTabName());

        final BottomTab bottomTab = mBottomTabs.get(position);
        textView.setText(bottomTab.getTabName());

        // The unselected colour is applied only when it is set.
        if (!TextUtils.isEmpty(bottomTab.getTabNameUnSelectColor())) {
            textView.setTextColor(Color.parseColor(bottomTab.getTabNameUnSelectColor()));
        }
        int defImg = bottomTab.getTabUnSelectIcon();
        String imgUrl = API.getImgLoadUrl(bottomTab.getTabUnSelectUrl());
        String imgSelectUrl = API.getImgLoadUrl(bottomTab.getTabSelectUrl());
        // A remote icon is used only when both the selected and unselected URLs are present;
        // otherwise the local resource icon is shown, as updateTabState also does.
        if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(imgSelectUrl)) {

            icon.setImageResource(defImg);
        } else {
            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defImg))
                    .into(icon);
        }

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the view's tag, not the method parameter, which this
                // local shadows.
                int position = (int) v.getTag();
                // Tapping a different tab selects it and calls onTabSelect; tapping the current
                // one changes no styling and only calls onTabSelected.
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mOnTabChangeListener != null) {
                        mOnTabChangeListener.onTabSelect(position, mBottomTabs.get(position));
                    }
                } else if (mOnTabChangeListener != null) {
                    mOnTabChangeListener.onTabSelected(position, mBottomTabs.get(position));
                }

            }
        });

        // Width 0 with weight 1 splits the bar evenly, e.g. four tabs each take a quarter.
        LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lp.gravity = Gravity.CENTER;

        addView(view, position, lp);
    }

    public void setmBottomTabs(List<BottomTab> tabs) {
        this.mBottomTabs = tabs;
        removeAllViews();
        this.mBottomTabViews.clear();
        // 旧的tab视图已移除，不再作为上一次选中的tab
        mLastClickTabView = null;
        // A null or empty list leaves the bar empty and fires no listener call; the stored list is
        // still replaced, so getmBottomTabs returns it as given.
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        initTabViews();
    }

    public List<BottomTab> getmBottomTabs() {
        return this.mBottomTabs;
    }

    /**
     * Needs a non-empty mBottomTabs because it selects index 0; setmBottomTabs checks this before
     * calling it.
     */
    public void initTabViews() {
        for (int i = 0; i < mBottomTabs.size(); i++) {
            // Inflated with no parent; the layout params are supplied in addChildTab.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_main_tab_item, null);
            view.setTag(i);
            addChildTab(i, view);
            mBottomTabViews.add(view);
        }
        // Selecting first means the tab is styled before the listener hears about it.
        setCurrentTab(0);
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabSelect(0, mBottomTabs.get(0));

        }
    }

    /**
     * 设置当前tab
     */
    public void setCurrentTab(int position) {
        // updateTabState must run before mCurrentTab changes, because it uses mCurrentTab to look
        // up the previous tab's colours and icons.
        updateTabState(position);
        mCurrentTab = position;
    }

    /**
     * View of the currently selected tab, or null when none has been styled since the tab list was
     * last set.
     */
    private View mLastClickTabView = null;

    /**
     * 切换tab的文字颜色和图标状态
     */
    private void updateTabState(int position) {

        // Returns the previous tab to its unselected colour and icon; skipped on the first
        // selection.
        if (mLastClickTabView != null) {
            BottomTab bt = mBottomTabs.get(mCurrentTab);
            TextView lastTabTextView = mLastClickTabView.findViewById(R.id.main_buttom_tab_text);
            ImageView lastTabImageView = mLastClickTabView.findViewById(R.id.main_buttom_tab_img);


            if (!TextUtils.isEmpty(bt.getTabNameUnSelectColor())) {
                lastTabTextView.setTextColor(Color.parseColor(bt.getTabNameUnSelectColor()));
            }

            if (TextUtils.isEmpty(bt.getTabSelectUrl()) || TextUtils.isEmpty(bt.getTabUnSelectUrl())) {
                lastTabImageView.setImageResource(bt.getTabUnSelectIcon());

            } else {
                Glide.with(mContext)
                        .load(API.getImgLoadUrl(bt.getTabUnSelectUrl()))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(bt.getTabUnSelectIcon()))
                        .into(lastTabImageView);
            }
        }
        View tabView = mBottomTabViews.get(position);
        BottomTab bt = mBottomTabs.get(position);
        TextView currentTabTextView = tabView.findViewById(R.id.main_buttom_tab_text);
        ImageView currentTabImageView = tabView.findViewById(R.id.main_buttom_tab_img);

        if (!TextUtils.isEmpty(bt.getTabNameSelectColor())) {
            currentTabTextView.setTextColor(Color.parseColor(bt.getTabNameSelectColor()));
        }
        // Same rule as for the previous tab: with both URLs present Glide loads the selected
        // image, with the selected resource icon as placeholder.
        if (TextUtils.isEmpty(bt.getTabSelectUrl()) || TextUtils.isEmpty(bt.getTabUnSelectUrl())) {
            currentTabImageView.setImageResource(bt.getTabSelectIcon());
        } else {
            Glide.with(mContext)
                    .load(API.getImgLoadUrl(bt.getTabSelectUrl()))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(bt.getTabSelectIcon()))
                    .into(currentTabImageView);
        }


        // Remembered so the next call can revert this tab.
        mLastClickTabView = tabView;
    }

    public void setOnTabChangeListener(OnTabChangeListener mOnTabChangeListener) {
        this.mOnTabChangeListener = mOnTabChangeListener;
    }


}
