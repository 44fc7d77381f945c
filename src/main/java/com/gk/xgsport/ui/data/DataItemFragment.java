/*
 * Shows one parent tab's data categories as a tab strip of names and a view pager of
 * DataListFragment pages, kept in step both ways. The parent tab index comes from the arguments
 * set by getInstance and decides the category list: index 0 gets seven names and any other value
 * gets only the first. The pager's page count is read from the tab strip, so the tabs must be
 * added before the adapter is attached. Each page is created with the parent index and its
 * category name.
 */
package com.gk.xgsport.ui.data;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;
import com.gk.xgsport.widget.HomeViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据详情信息
 */
public class DataItemFragment extends BaseFragment {

    public static final String ACTON_TAB_TOOLBARTYPR_TYPE = "ACTON_TAB_TOOLBARTYPR_TYPE";
    public static final int ACTON_TYPE_TAB_1 = 0x00;
    public static final int ACTON_TYPE_TAB_2 = 0x01;

    /**
     * Defaults to the first parent tab; getInstance stores the caller's value under this key.
     */
    @BindData(ACTON_TAB_TOOLBARTYPR_TYPE)
    protected int parentType = ACTON_TYPE_TAB_1;

    @BindView(R.id.fragment_data_item_tab_ly)
    protected DataTabItemLy mTabLayout;
    @BindView(R.id.fragment_data_viewpage)
    protected HomeViewPager viewPager;

    public static DataItemFragment getInstance(int parentType){
        DataItemFragment fragment = new DataItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ACTON_TAB_TOOLBARTYPR_TYPE, parentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_data_item_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        // Must come before initViewpager, because the adapter's getCount asks the tab strip how
        // many tabs it holds.
        mTabLayout.addTab(getItemTabData());
        mTabLayout.setOnTabSelectListener(new EnhanceTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSel(int selPosition) {
                viewPager.setCurrentItem(selPosition);
            }
        });
        initViewpager();
    }

    protected void initViewpager(){
        DataFragmentAdapter adapter = new DataFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive instead of destroying them
        // when off screen.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the tab highlight to match the page; tab taps move the page
                // through the listener above.
                mTabLayout.setSelItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class DataFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Caches created pages by position; unfilled slots hold null.
         */
        private List<DataListFragment> list = new ArrayList<>();

        public DataFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A cached page is returned again, with its position refreshed.
            if (list.size() > position) {
                DataListFragment fragment = list.get(position);
                if (fragment != null) {
                    fragment.setmCurItemPosition(position);
                    return fragment;
                }
            }
            // Pads with nulls so set(position) is valid; for example a first request for position
            // 3 on an empty list adds four nulls, giving size 4.
            while (position >= list.size()) {
                list.add(null);
            }
            // The category name is looked up by the same position in a freshly built list of
            // names.
            DataListFragment fragment = DataListFragment.getInstance(parentType , getItemTabData().get(position));
            list.set(position, fragment);
            fragment.setmCurItemPosition(position);
            return fragment;
        }

        @Override
        public int getCount() {
            // Page count equals tab count: 7 for the first parent tab, 1 for any other.
            return mTabLayout.getCount();
        }
    }

    /**
     * The first name is shared by both parent tabs; only ACTON_TYPE_TAB_1 appends the six others.
     */
    public List<String> getItemTabData(){
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.data_tab_1_item_tab_1_txt));
        if(parentType == ACTON_TYPE_TAB_1){
            list.add(getString(R.string.data_tab_1_item_tab_2_txt));
            list.add(getString(R.string.data_tab_1_item_tab_3_txt));
            list.add(getString(R.string.data_tab_1_item_tab_4_txt));
            list.add(getString(R.string.data_tab_1_item_tab_5_txt));
            list.add(getString(R.string.data_tab_1_item_tab_6_txt));
            list.add(getString(R.string.data_tab_1_item_tab_7_txt));
        }
        return list;
    }
}
