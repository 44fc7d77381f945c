package com.gk.xgsport.ui.personal.v;

import android.os.Bundle;
import android.view.View;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;

public class MyFollowActivity extends BaseActivity {



    @Override
    protected int getContextViewId() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {

        showBackNavigation();
        setCenterTitle(getString(R.string.my_follow_title));

        // Adds a new fragment each time init runs, with no check for one already in the container.
        getSupportFragmentManager().beginTransaction()
                                   .add(R.id.activity_personal_my_follow_ly,MyFollowFragment.getInstance())
                                   .commit();

    }
}
