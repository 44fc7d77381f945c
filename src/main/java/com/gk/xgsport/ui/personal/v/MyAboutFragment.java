/*
 * Shows the app name from resources and the installed version name, read from the package manager,
 * on a white background. The version line is formatted through a string resource that takes the
 * version name as its argument.
 */
package com.gk.xgsport.ui.personal.v;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;

/**
 * About us: the app's name and installed version.
 */
public class MyAboutFragment extends BaseFragment {

    public static MyAboutFragment getinstance() {
        return new MyAboutFragment();
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_my_about_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        view.setBackgroundColor(Color.WHITE);
        TextView tvName = view.findViewById(R.id.fragment_about_name_tv);
        TextView tvVersion = view.findViewById(R.id.fragment_about_version_tv);
        tvName.setText(getString(R.string.app_name));
        // Stays an empty string if the lookup below throws, so the version line then shows an
        // empty version instead of the screen failing.
        String versionName = "";
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText(getString(R.string.personal_about_version, versionName));
    }
}
