/*
 * Hosts the home screen's tab strip and pager, whose pages are built from menu data fetched by the
 * HomeTabDataP presenter. init wires the pager, creates the presenter and starts the fetch.
 * setTabData then adds one tab title per menu entry and hands the entries to the pager adapter.
 * onHttpError shows a retry area whose button starts the fetch again. A page change selects the
 * matching tab and a tab selection moves the pager, and since the page count comes from the tab
 * strip, pages exist only after tabs are added.
 */
package com.gk.xgsport.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.ui.commom.search.SearchActivity;
import com.gk.xgsport.ui.home.bean.TabMainItemBean;
import com.gk.xgsport.ui.home.c.IHomeTabDataControl;
import com.gk.xgsport.ui.home.p.HomeTabDataP;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;
import com.gk.xgsport.widget.HomeViewPager;
import com.gk.xgsport.widget.LoadingDialog;
import com.gk.xgsport.widget.T;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements EnhanceTabLayout.OnTabSelectListener, IHomeTabDataControl.TabV {

    @BindView(R.id.home_base_ly)
    RelativeLayout lyBase;

    @BindView(R.id.fragment_home_tab_ly)
    EnhanceTabLayout mTably;
    @BindView(R.id.activity_comment_head_viewpage)
    HomeViewPager viewPager;
    @BindView(R.id.f_home_http_error_ly)
    RelativeLayout lyError;

    private HomeFragmentAdapter myFragmentAdapter;

    private IHomeTabDataControl.TabP presenter;

    private LoadingDialog loadingDialog;

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        init();
    }

    private void init() {
        lyBase.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        loadingDialog = new LoadingDialog(getContext());
        // The pages belong to this fragment's child manager, so they live and are restored with it.
        myFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(myFragmentAdapter);
        // Keeps up to two pages on each side of the current one alive, so nearby tabs keep their
        // content while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                mTably.setSelItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This fragment is handed over as the view, which receives setTabData, onHttpError and
        // showloading.
        presenter = new HomeTabDataP(this);

        presenter.start();
    }

    @OnClick(R.id.f_home_http_error_btn)
    void loadAgain(View view) {
        // Retry repeats the initial fetch; the error area is hidden only when tab data arrives in
        // setTabData.
        presenter.start();
    }

    @OnClick(R.id.fragment_home_tab_search_img)
    void clickSearch(View view) {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onTabSel(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void setTabData(List<TabMainItemBean> data) {
        // Null or empty data leaves the tabs and error area unchanged and only shows a toast.
        if (data == null || data.size() == 0) {
            T.showShort(R.string.get_main_tab_data_fail);
            return;
        }
        lyError.setVisibility(View.GONE);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            titles.add(data.get(i).getMenuName());
        }
        // Tabs are added before the adapter is notified because getCount reads the page count from
        // the tab strip.
        mTably.addTab(titles);
        myFragmentAdapter.setDataL(data);
        myFragmentAdapter.notifyDataSetChanged();
        // The tab listener is attached only after tabs and pages exist, so a tab tap always has a
        // page to move to.
        mTably.setOnTabSelectListener(this);
    }


    @Override
    public void onHttpError() {
        lyError.setVisibility(View.VISIBLE);
        T.showShort(R.string.data_get_fail);
    }

    @Override
    public void showloading(boolean isShow) {
        if (loadingDialog != null) {
            loadingDialog.setActive(isShow);
        }
    }

    /**
     * Caches one HomeItemFragment per position so getItem returns the same page object instead of
     * building a new one.
     */
    class HomeFragmentAdapter extends FragmentPagerAdapter {
        private List<TabMainItemBean> dataL = new ArrayList<>();

        public void setDataL(List<TabMainItemBean> dataL) {
            this.dataL = dataL;
        }

        private List<HomeItemFragment> list = new ArrayList<>();

        public HomeFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // A cached fragment is reused, with its stored position refreshed.
            if (list.size() > pos) {
                HomeItemFragment fragment = list.get(pos);
                if (fragment != null) {
                    fragment.setCurPosition(pos);
                    return fragment;
                }
            }
            // Pads the cache with nulls so set(pos) is in range. Example: with an empty cache and
            // pos 2, three nulls are added and index 2 is then filled.
            while (pos >= list.size()) {
                list.add(null);
            }
            // dataL must have an entry at pos, which holds while the tab count equals the size of
            // the menu list given to setDataL.
            HomeItemFragment fragment = HomeItemFragment.getInstance(dataL.get(pos).getMenuId(), false, true);
            fragment.setCurPosition(pos);
            list.set(pos, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the tab strip, so adding tabs is what makes pages appear.
            return mTably.getCount();
        }
    }

}
