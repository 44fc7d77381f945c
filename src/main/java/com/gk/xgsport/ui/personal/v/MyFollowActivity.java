/*
 * Hosts MyFollowFragment in activity_personal_my_follow_ly, below a back button and the
 * follow-list title. The fragment is added only on a first launch, so the container never holds
 * two copies.
 */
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

        // A recreated activity keeps the fragment restored into the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.activity_personal_my_follow_ly,MyFollowFragment.getInstance())
                                       .commit();
        }

    }
}
