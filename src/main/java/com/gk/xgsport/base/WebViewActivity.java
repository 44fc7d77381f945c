/*
 * Shows a web page inside a WebBaseFragment, taking its title, URL and toolbar visibility from
 * @BindData fields keyed by the three constants below.
 */
package com.gk.xgsport.base;

import android.os.Bundle;
import android.view.View;

import com.gk.xgsport.R;

public class WebViewActivity extends BaseActivity {

    public static final String WEB_URL = "WEB_URL";
    public static final String WEB_TITLE = "WEB_TITLE";
    public static final String WEB_HIDE_TOOLBAR = "WEB_HIDE_TOOLBAR";
    @BindData(WEB_TITLE)
    String title = "";
    @BindData(WEB_URL)
    String url = "";
    @BindData(WEB_HIDE_TOOLBAR)
    boolean ishideToolBar = false;
    WebBaseFragment webBaseFragment;

    @Override
    protected void init(Bundle savedInstanceState, View content) {
        if (!ishideToolBar) {
            showBackNavigation();
        } else {
            // Both views are set to GONE, so neither takes up space in the layout.
            toolbar.setVisibility(View.GONE);
            toolbarLine.setVisibility(View.GONE);
        }
        setCenterTitle(title);
        webBaseFragment = WebBaseFragment.getInstance(url);
        // commit is asynchronous, so the fragment's views may not exist yet when init returns.
        getSupportFragmentManager().beginTransaction().add(R.id.activity_webview_basely, webBaseFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity only when the fragment's isCanBack returns false; a true result
        // consumes the key press.
        if (!webBaseFragment.isCanBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getContextViewId() {
        return R.layout.activity_web_view;
    }
}
