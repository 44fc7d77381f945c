/*
 * Hosts a two-tab header whose tabs swap child fragments inside one container. Each tab's
 * DataItemFragment is created with its tab index on first selection and then kept, so later
 * switches hide and show it instead of replacing it. mFragments caches the children by tab index
 * and mSelectedIndex tracks the shown one; changeFragment is the only method that updates either.
 * Tab 0 is shown as soon as the view is initialised, before any tab is tapped.
 */
package com.gk.xgsport.ui.data;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据
 */
public class DataFragment extends BaseFragment {

    public static DataFragment getInstance(){
        return new DataFragment();
    }

    @BindView(R.id.f_data_base_y)
    protected LinearLayout lyBase;

    @BindView(R.id.fragment_data_tab_ly)
    protected EnhanceTabLayout mTably;//标题栏

    private int mSelectedIndex = 0;
    /**
     * Indexed by tab position; its length of 2 must match the two labels from getTabData, or a
     * selected index would fall outside the array.
     */
    protected BaseFragment[] mFragments;

    public DataFragment(){
        mFragments = new BaseFragment[2];
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_data_main_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        mTably.addTab(getTabData());
        initDataFragment();
    }

    protected void initDataFragment(){
        mTably.setOnTabSelectListener(new EnhanceTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSel(int selPosition) {
                // A cached child is reused; only the first visit to a tab creates a new one for
                // that index.
                BaseFragment baseFragment= mFragments[selPosition];
                if(baseFragment == null){
                    baseFragment = DataItemFragment.getInstance(selPosition);
                }
                changeFragment(selPosition,baseFragment);
            }
        });
        // At this point mFragments[0] is still null, so changeFragment adds the new child, has
        // nothing to hide and shows it.
        changeFragment(0, DataItemFragment.getInstance(0));
    }

    /**
     * 切换Fragment
     *
     * @param labelPosition
     */
    protected void changeFragment(int labelPosition, BaseFragment baseFragment) {
        BaseFragment curFragment = mFragments[mSelectedIndex];
        // Reselecting the shown tab passes the same instance, so nothing happens.
        if (baseFragment == null || curFragment == baseFragment) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // A fragment is added to the container only the first time its slot is filled; afterwards
        // it is only shown or hidden.
        if (mFragments[labelPosition] == null) {
            ft.add(R.id.fragment_data_base_ly, baseFragment);
        }
        if (curFragment != null) {
            ft.hide(curFragment);
        }
        mFragments[labelPosition] = baseFragment;
        mSelectedIndex = labelPosition;
        ft.show(baseFragment).commit();
    }

    protected List<String> getTabData(){
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.data_tab_1_txt));
        list.add(getString(R.string.data_tab_2_txt));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mTably != null) {
            mTably.setBackgroundColor(Color.WHITE);
        }
        if (lyBase != null) {
            lyBase.setBackgroundColor(Color.WHITE);
        }
    }
}
