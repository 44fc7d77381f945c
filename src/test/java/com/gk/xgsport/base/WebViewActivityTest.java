/*
 * Opens WebViewActivity with an intent built as its callers build it, then drives the WebView's
 * client and the back key by hand. Robolectric's shadow of the WebView records the last loaded URL
 * and the reload and go-back calls, and takes pushed history entries, so no page is really
 * fetched.
 */
package com.gk.xgsport.base;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gk.xgsport.AppTest;
import com.gk.xgsport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's web page, opened as its callers open it (WEB_URL and WEB_TITLE). */
public class WebViewActivityTest extends AppTest {

    private static final String URL = "http://m.appsite.example/activity/newuser.html";

    private static WebViewActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.WEB_URL, URL)
                .putExtra(WebViewActivity.WEB_TITLE, title);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void theUrlLoadsUnderItsTitleAndAFailedLoadIsRetried() {
        WebViewActivity activity = open("新用户专享礼包");
        WebView web = activity.findViewById(R.id.f_webview);
        // The extra's URL reaching the shadow's last loaded URL shows that the activity loads what
        // it was given at setup.
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals("新用户专享礼包", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());

        View error = activity.findViewById(R.id.f_base_webview_error);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client is called in the order a failed load reaches it: started, error, finished;
        // the error view is checked only after the finish.
        client.onPageStarted(web, URL, null);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", URL);
        client.onPageFinished(web, URL);
        assertEquals(View.VISIBLE, error.getVisibility());

        // The retry button is expected to hide the error view and reload exactly once, so nothing
        // else has reloaded the page since it opened.
        activity.findViewById(R.id.f_home_http_error_btn).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void backGoesBackInThePageHistoryBeforeClosing() {
        WebViewActivity activity = open("");
        WebView web = activity.findViewById(R.id.f_webview);
        // With two entries pushed, the first back steps back in the WebView and leaves the
        // activity open; the second back, from the first entry, finishes it.
        shadowOf(web).pushEntryToHistory(URL);
        shadowOf(web).pushEntryToHistory(URL + "#rules");

        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
