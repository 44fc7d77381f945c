/*
 * Switches between two LiveItemFragment children, one per tab, inside a container managed by this
 * fragment's child fragment manager, with the tab index used as parentType. A child is created on
 * the first selection of its tab and added once; later switches only hide the visible child and
 * show the chosen one. mFragments caches the children and mSelectedIndex tracks the visible one,
 * and the first tab's child is shown during view setup.
 */
package com.gk.xgsport.ui.livetv;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;
import com.gk.xgsport.ui.shop.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveTvFragment extends BaseFragment {

    @BindView(R.id.f_livetv_base_ly)
    protected LinearLayout lyBase;
    @BindView(R.id.fragment_livetv_tab_ly)
    protected EnhanceTabLayout mTably;

    /**
     * Index in mFragments of the visible child; it starts at 0 to match the first changeFragment
     * call.
     */
    private int mSelectedIndex = 0;

    /**
     * Indexed by tab; a slot stays null until its tab is first shown.
     */
    protected BaseFragment[] mFragments = new BaseFragment[2];

    public static LiveTvFragment getInstance() {
        return new LiveTvFragment();
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_livete_main_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mTably != null ){
                mTably.setBackgroundColor(Color.WHITE);
        }
        if(lyBase != null ){
            lyBase.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void initialView(View view, Bundle args) {
        mTably.addTab(getTabData());
        initDataFragment();
    }

    protected void initDataFragment(){
        mTably.setOnTabSelectListener(new EnhanceTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSel(int index) {
                BaseFragment fg  = mFragments[index];
                // A new child is made only for a tab not shown before; otherwise the cached one is
                // reused.
                if(fg == null){
                    fg = LiveItemFragment.getInstance(index);
                }
                changeFragment(index, fg);
            }
        });
        changeFragment(0,LiveItemFragment.getInstance(0));
    }

    protected void changeFragment(int selIndex, BaseFragment targetFragment){
        // On the first call every slot is null, so nothing is hidden.
        BaseFragment fragment = mFragments[mSelectedIndex];
        // Reselecting the visible tab passes the same instance, so nothing happens.
        if(targetFragment != null && fragment != targetFragment){
            // Uses this fragment's child fragment manager, so the children live and die with it.
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Adds only when the slot is empty, so a child is never added twice; e.g. going 0 to 1
            // to 0 adds child 1 once and only shows child 0 again.
            if(mFragments[selIndex] == null){
                transaction.add(R.id.fragment_livetv_base_ly, targetFragment);
            }
            if(fragment != null){
                transaction.hide(fragment);
            }
            mFragments[selIndex] = targetFragment;
            mSelectedIndex = selIndex;
            transaction.show(targetFragment).commit();
        }
    }

    protected List<String> getTabData(){
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.data_tab_1_txt));
        list.add(getString(R.string.data_tab_2_txt));
        return list;
    }
}
