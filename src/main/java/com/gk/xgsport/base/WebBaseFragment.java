/*
 * Wraps a web view in a fragment: getInstance puts the address into the arguments, BaseFragment
 * copies it into url, and initialView loads it. A WebViewClient records in isLoadError whether the
 * current load failed and keeps the error view in step with it. clickLoadAgain and isCanBack act
 * on the same web view, and onDestroyView tears it down.
 */
package com.gk.xgsport.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gk.xgsport.R;
import com.gk.xgsport.widget.X5WebView;

/**
 * Shows the web page given as "WEB_URL". A failed page load shows the error view, whose button
 * loads the page again. Back goes back in the page history first.
 */
public class WebBaseFragment extends BaseFragment {

    public static final String WEB_URL = "WEB_URL";

    FrameLayout ly;
    X5WebView webView;
    RelativeLayout lyError;

    /**
     * Filled from the arguments in BaseFragment.onCreate, which runs before initialView loads the
     * page.
     */
    @BindData(WEB_URL)
    String url = "";

    /**
     * Reset when each page starts, set on an error, and read when the page finishes.
     */
    private boolean isLoadError;

    public static WebBaseFragment getInstance(String url) {
        WebBaseFragment fragment = new WebBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_web_base_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isLoadError = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isLoadError = true;
                lyError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also runs after a failed load, so the flag decides whether the
                // error view stays; a later successful reload clears it.
                lyError.setVisibility(isLoadError ? View.VISIBLE : View.GONE);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Handler for the error view's button: it hides the error view first, and a new failure shows
     * it again through onReceivedError.
     */
    void clickLoadAgain(View view) {
        lyError.setVisibility(View.GONE);
        webView.reload();
    }

    @Override
    public boolean isCanBack() {
        // Returns true when the back press went to the page history, so the caller does not close
        // the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The web view is detached from its parent before destroy, and both happen before super,
        // which unbinds the view fields.
        ly.removeView(webView);
        webView.destroy();
        super.onDestroyView();
    }
}
