/*
 * Shows the order screen as five tabs over a pager of five order-list pages, one page for each
 * index from 0 to 4, and keeps the tab strip and the pager on the same page. getinstance stores
 * the starting index in the arguments. initialView builds the tabs, the pages and the adapter,
 * applies that index, and then links the two widgets both ways: a tab tap moves the pager, and a
 * swipe moves the tab. The adapter gives each page a back-reference to this fragment.
 * onTakeGoodsSuccessToRefreshFinishOrderList empties every page's cache, so the finished page and
 * the others load again when next shown.
 */
package com.gk.xgsport.ui.personal.v;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment implements EnhanceTabLayout.OnTabSelectListener {
    public static final String ACTION_SEL_TYPE = "ACTION_SEL_TYPE";
    @BindView(R.id.ly_base_order)
    LinearLayout lyBase;

    @BindView(R.id.fragment_order_top_tab_ly)
    EnhanceTabLayout tabLayout;
    @BindView(R.id.fragment_order_viewpage)
    ViewPager viewPager;

    /**
     * Starting page index, filled from the ACTION_SEL_TYPE argument. The default 0 leaves the
     * first tab selected.
     */
    @BindData(ACTION_SEL_TYPE)
    int mSelPosition = 0;
    /**
     * Stays null until initialView runs, so onTakeGoodsSuccessToRefreshFinishOrderList only works
     * after the view has been built.
     */
    MyFragmentAdapter myFragmentAdapter = null;

    public static MyOrderFragment getinstance(int selPosition) {
        MyOrderFragment mFragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        // Stores the index under the same key that the @BindData annotation on mSelPosition names.
        // For example, 2 opens the screen on the third tab.
        bundle.putInt(ACTION_SEL_TYPE, selPosition);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void initialView(View view, Bundle saveInstances) {
        lyBase.setBackgroundColor(Color.WHITE);
        //初始化TopTab
        tabLayout.setmTvUnSelColor(ContextCompat.getColor(getContext(), R.color.color_personal_top_no_login_content));
        tabLayout.setmTvSelColor(ContextCompat.getColor(getContext(), R.color.text_color_normal));
        tabLayout.setmTvSelSize(15);
        tabLayout.setmTvUnSelSize(15);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        List<String> tabNameList = new ArrayList<>();
        tabNameList.add(getString(R.string.order_tab_txt_1));
        tabNameList.add(getString(R.string.order_tab_txt_2));
        tabNameList.add(getString(R.string.order_tab_txt_3));
        tabNameList.add(getString(R.string.order_tab_txt_4));
        tabNameList.add(getString(R.string.order_tab_txt_5));

        // The order of the tab titles must match the order of fragmentList, because tab n pages to
        // the fragment built with OrderListFragment.getinstance(n).
        tabLayout.addTab(tabNameList);

        // All five pages are built up front and kept in this list, so the adapter always returns
        // the same instance for a given position.
        List<OrderListFragment> fragmentList = new ArrayList<>();
        fragmentList.add(OrderListFragment.getinstance(0));
        fragmentList.add(OrderListFragment.getinstance(1));
        fragmentList.add(OrderListFragment.getinstance(2));
        fragmentList.add(OrderListFragment.getinstance(3));
        fragmentList.add(OrderListFragment.getinstance(4));
         myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(myFragmentAdapter);
        // Both widgets already start at index 0, so only a positive index needs applying, and it
        // is applied to the tab strip and the pager alike.
        if (mSelPosition > 0) {
            tabLayout.setSelItem(mSelPosition);
            viewPager.setCurrentItem(mSelPosition);
        }
        // The listeners are attached only after the starting index has been applied to both
        // widgets.
        tabLayout.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Mirrors a swipe onto the tab strip. Together with onTabSel it keeps both widgets
                // on one index in either direction.
                tabLayout.setSelItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onTabSel(int i) {
        // Mirrors a tab tap onto the pager.
        viewPager.setCurrentItem(i);
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_my_order_layout;
    }

    public void onTakeGoodsSuccessToRefreshFinishOrderList() {
        // Every page drops its cached rows, so its next visit loads again from the server.
        for (OrderListFragment orderListFragment : myFragmentAdapter.fgList)
            orderListFragment.mDataList.clear();
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {
        List<OrderListFragment> fgList = new ArrayList<>();

        public MyFragmentAdapter(FragmentManager fm, List<OrderListFragment> fgList) {
            super(fm);
            this.fgList = fgList;
        }

        @Override
        public Fragment getItem(int position) {
            // The back-reference is set on every call, so any page obtained through getItem points
            // at this fragment.
            fgList.get(position).setMyOrderFragment(MyOrderFragment.this);
            return fgList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page restored with a recreated screen is used instead of getItem's, so it takes
            // that page's place and back-reference.
            OrderListFragment page = (OrderListFragment) super.instantiateItem(container, position);
            page.setMyOrderFragment(MyOrderFragment.this);
            fgList.set(position, page);
            return page;
        }

        @Override
        public int getCount() {
            return fgList.size();
        }

    }
}
