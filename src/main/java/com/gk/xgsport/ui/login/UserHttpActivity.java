/*
 * Shows one of two local HTML asset pages in a WebView, choosing both the page and the title from
 * the int passed under ACTION_TYPE_USER_HTTP.
 */
package com.gk.xgsport.ui.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.base.BindData;

public class UserHttpActivity extends BaseActivity {
    public static final int ACTION_TYPE_USER_HTTP_USER = 0;
    public static final int ACTION_TYPE_USER_HTTP_HIDE = 1;
    public static final String ACTION_TYPE_USER_HTTP = "ACTION_TYPE_USER_HTTP";

    @BindView(R.id.webview)
    WebView webView;
    @BindData(ACTION_TYPE_USER_HTTP)
    int mType = ACTION_TYPE_USER_HTTP_USER;

    @Override
    protected int getContextViewId() {
        return R.layout.activity_user_http;
    }

    @Override
    protected void init(Bundle saveInstanceState, View contentView) {
        showBackNavigation();
        setCenterTitle(getString(ACTION_TYPE_USER_HTTP_USER == mType ? R.string.user_http : R.string.user_hide_http));
        // Title and URL test the same condition, so the page shown always matches its title.
        String url = ACTION_TYPE_USER_HTTP_USER == mType ? "file:///android_asset/web/user.html" : "file:///android_asset/web/user_hide.html";
        webView.loadUrl(url);
    }
}
