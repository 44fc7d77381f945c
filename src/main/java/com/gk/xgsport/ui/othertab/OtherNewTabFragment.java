/*
 * A WebBaseFragment subclass whose only addition is getInstance, which puts the given URL into the
 * fragment arguments under "WEB_URL".
 */
package com.gk.xgsport.ui.othertab;

import android.os.Bundle;

import com.gk.xgsport.base.WebBaseFragment;

public class OtherNewTabFragment extends WebBaseFragment {

    public static OtherNewTabFragment getInstance(String url) {
        OtherNewTabFragment tabFragment = new OtherNewTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", url);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }
}
