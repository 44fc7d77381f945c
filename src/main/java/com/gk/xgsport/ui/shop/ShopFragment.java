/*
 * Hosts the shop's category tabs: a tab strip above a paging view with one product page per
 * category. View setup wires the pager adapter and a page listener, then starts the tab presenter,
 * which answers through setShopTabList, onHttpError and showloading. The received categories are
 * kept in tabList for the adapter to build pages from, while the page count comes from the name
 * list, so both are set together. Tab and pager selection follow each other through two listeners.
 * The error layout's retry button starts the presenter again.
 */
package com.gk.xgsport.ui.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.ui.shop.bean.ShopTabBean;
import com.gk.xgsport.ui.shop.c.IShopHomeMainTabControl;
import com.gk.xgsport.ui.shop.p.ShopHomeMainTabP;
import com.gk.xgsport.widget.HomeViewPager;
import com.gk.xgsport.widget.T;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements IShopHomeMainTabControl.IShopHomeMainTabV {

    @BindView( R.id.shop_top_head_view_tably)
    protected EnhanceTabLayout mTably;
    @BindView(R.id.activity_shop_viewpage)
    HomeViewPager viewPager;//分类判断页
    @BindView( R.id.f_shop_base_ly)
    protected RelativeLayout lyBase;

    private ShopFragmentAdapter myFragmentAdapter;
    /**
     * Category beans in tab order; getItem reads this by page position, so it must hold at least
     * as many entries as the adapter's name list.
     */
    private List<ShopTabBean> tabList= new ArrayList<>();
    private IShopHomeMainTabControl.IShopHomeMainTabP presenterTab;

    @BindView( R.id.f_shop_http_error_ly)
    RelativeLayout lyError;

    public static ShopFragment getInstance() {
        return new ShopFragment();
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_shop_main_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        addHeadTabItem();
    }

    protected void addHeadTabItem() {

        // The adapter gets the hosting activity's fragment manager, so page fragments are added to
        // the activity rather than nested in this fragment.
        myFragmentAdapter = new ShopFragmentAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(myFragmentAdapter);
        // Keeps two pages on each side of the current one, so nearby categories are not rebuilt
        // when the user swipes back.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab highlight when the page changes by swiping.
                mTably.setSelItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The presenter reports back through the view methods below.
        presenterTab = new ShopHomeMainTabP(this);
        presenterTab.onStart();
    }

    @Override
    public void setShopTabList(List<ShopTabBean> list) {
        // A null or empty answer leaves the screen as it was, including an error layout that is
        // already showing.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        lyError.setVisibility(View.GONE);
        // Must be replaced before notifyDataSetChanged so that new pages read category ids from
        // the new list.
        tabList = list;

        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            tabs.add(list.get(i).getClassify_name());
        }
        // The same names go to the tab strip and the adapter, so the tab count always equals the
        // page count.
        mTably.addTab(tabs);
        myFragmentAdapter.setDataL(tabs);

        myFragmentAdapter.notifyDataSetChanged();
        // Tab clicks move the pager; with onPageSelected this keeps tabs and pages in step both
        // ways.
        mTably.setOnTabSelectListener(new EnhanceTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSel(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    public void onHttpError(boolean isRefresh) {
        // The error layout stays until a later non-empty tab list hides it.
        lyError.setVisibility(View.VISIBLE);
        T.showShort(R.string.data_get_fail);
    }

    @OnClick( R.id.f_home_http_error_btn)
    void loadAgain(View view) {
        presenterTab.onStart();
    }

    @Override
    public void showloading(boolean isShow) {
        showLoadDialog(isShow);
    }

    /**
     * Caches each created page by position in list, so asking for the same position again returns
     * the same fragment instead of building a new one.
     */
    class ShopFragmentAdapter extends FragmentPagerAdapter {

        private List<ShopItemFragment> list = new ArrayList<>();
        private List<String> dataL = new ArrayList<>();

        public ShopFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void setDataL(List<String> dataL) {
            this.dataL = dataL;
        }

        @Override
        public Fragment getItem(int position) {

            if (list.size() > position) {
                ShopItemFragment fragment = list.get(position);
                if (fragment != null) {
                    return fragment;
                }
            }

            // Pads the cache with nulls so the set below is in range; for example, a first request
            // for position 3 on an empty list adds four nulls (0 to 3) and then fills slot 3.
            while (position >= list.size()) {
                list.add(null);
            }

            // The page is created with the category id found at the same index in tabList.
            ShopItemFragment fragment = ShopItemFragment.getInstance(tabList.get(position).getClassify_id());
            list.set(position, fragment);
            return fragment;

        }

        @Override
        public int getCount() {
            // Empty until setShopTabList passes names, so the pager shows no pages before tabs
            // arrive.
            return dataL.size();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the tab request, so no answer reaches the views being torn down.
        if (presenterTab != null) {
            presenterTab.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because unbinding sets the bound view fields to null.
        if (lyBase != null) {
            lyBase.setBackgroundColor(Color.WHITE);
        }
    }
}
