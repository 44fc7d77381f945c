/*
 * Hosts a tab strip above a pager of LiveItemListFragment pages for one parentType, which is read
 * from the fragment arguments and passed to each page it creates. Tab taps and page swipes drive
 * each other: a tab selection moves the pager, and a page selection marks the tab. On either
 * event, if the index is above zero and page 0 already holds a non-empty live data map, that map
 * is handed to the selected page so it can reuse what the first page loaded. The adapter keeps
 * each page it creates, indexed by position.
 */
package com.gk.xgsport.ui.livetv;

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
import com.gk.xgsport.ui.data.DataTabItemLy;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;
import com.gk.xgsport.widget.HomeViewPager;

import java.util.ArrayList;
import java.util.List;

public class LiveItemFragment extends BaseFragment {

    /**
     * getInstance writes the value under this same key; it stays 0 if the argument is absent.
     */
    @BindData("ACTON_TAB_TOOLBARTYPR_TYPE")
    protected int parentType = 0;

    @BindView(R.id.fragment_livetv_item_tab_ly)
    protected DataTabItemLy mTabLayout;
    @BindView(R.id.fragment_livetv_viewpage)
    protected HomeViewPager viewPager;
    private LiveTvFragmentAdapter adapter;

    /**
     * Factory that puts parentType into the argument bundle read by the field above.
     */
    public static LiveItemFragment getInstance(int parentType){
        LiveItemFragment fragment = new LiveItemFragment();
        Bundle args = new Bundle();
        args.putInt("ACTON_TAB_TOOLBARTYPR_TYPE", parentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_livetv_item_layout;
    }

    @Override
    public void initialView(View view, Bundle args) {
        mTabLayout.setOnTabSelectListener(new EnhanceTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSel(int index) {
                viewPager.setCurrentItem(index);
                // Page 0 is the source of the shared map, so it never copies into itself;
                // adapter.fgList must already hold entries for both 0 and index.
                if(index > 0  && adapter.fgList.get(0).getmLiveDataMap() != null && adapter.fgList.get(0).getmLiveDataMap().size() > 0){
                    adapter.fgList.get(index).setmLiveDataMap(adapter.fgList.get(0).getmLiveDataMap());
                }
            }
        });
        // Creates the adapter whose fgList the tab listener above reads.
        initViewpager();
    }

    protected void initViewpager() {
        adapter = new LiveTvFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side alive, so their views and loaded data survive
        // swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                mTabLayout.setSelItem(index);
                // Same hand-off from page 0 as in the tab listener, for swipes instead of taps.
                if(index > 0  && adapter.fgList.get(0).getmLiveDataMap() != null && adapter.fgList.get(0).getmLiveDataMap().size() > 0){
                    adapter.fgList.get(index).setmLiveDataMap(adapter.fgList.get(0).getmLiveDataMap());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Returns a new empty list on each call; nothing shown here fills it.
     */
    public List<String> getItemTabData(){
        List<String> list = new ArrayList<>();
        return list;
    }

    class LiveTvFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Indexed by pager position; a slot whose page has not been made yet holds null.
         */
        private List<LiveItemListFragment> fgList = new ArrayList<>();

        public LiveTvFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
              // A cached page is returned as is, so each position keeps one instance.
              if(fgList.size() > position){
                  LiveItemListFragment cacheFg = fgList.get(position);
                  if(cacheFg != null) return cacheFg;
              }
                // Pads with nulls so set(position) is in range; e.g. position 2 on an empty list
                // adds three nulls, then slot 2 is replaced.
                while (position >= fgList.size()){
                    fgList.add(null);
                }

            LiveItemListFragment liveItemListFragment = LiveItemListFragment.getInstance(parentType,position);
             fgList.set(position,liveItemListFragment);
            return liveItemListFragment;
        }

        @Override
        public int getCount() {
            // The pager shows a single page, at position 0.
            return 1;
        }
    }
}
