/*
 * Shows a two-tab strip over a pager of LiveItemListFragment pages, one per tab, where the page
 * position becomes parentType and type is fixed at 0. Selecting a tab moves the pager, and swiping
 * marks the matching tab. onResume sets the base layout's background to white whenever the view is
 * bound.
 */
package com.gk.xgsport.ui.livetv;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;
import com.gk.xgsport.widget.HomeViewPager;

import java.util.ArrayList;
import java.util.List;

public class LiveItemTThdFragment extends BaseFragment {


    @BindView(R.id.fragment_livetv_tthd_tab_ly)
    protected EnhanceTabLayout mTably;
    @BindView(R.id.fragment_livetv_tthd_viewpage)
    protected HomeViewPager viewPager;

    @BindView(R.id.f_livetv_base_ly)
    LinearLayout lyBase;
    private LiveTvTThdFragmentAdapter adapter;

    public static LiveItemTThdFragment getInstance(){
        return new LiveItemTThdFragment();
    }

    @Override
    public int fragmentView() {
        return R.layout.f_livetv_tthd_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the view is not bound and lyBase is null.
        if(lyBase != null ){
            lyBase.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void initialView(View view, Bundle args) {
        // getTabData supplies two labels, matching the adapter's count of 2.
        mTably.addTab(getTabData());
        mTably.setOnTabSelectListener(new EnhanceTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSel(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        adapter = new LiveTvTThdFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both alive at once.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                mTably.setSelItem(index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    protected List<String> getTabData(){
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.data_tab_1_txt));
        list.add(getString(R.string.data_tab_2_txt));
        return list;
    }

    class LiveTvTThdFragmentAdapter extends FragmentPagerAdapter {

        public LiveTvTThdFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls this only when it has no fragment for the position; position 0 gives
            // parentType 0 and position 1 gives 1, which the list shows in basketball style.
            return LiveItemListFragment.getInstance(position, 0);//0 表示直播
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of labels from getTabData.
            return 2;
        }
    }
}
