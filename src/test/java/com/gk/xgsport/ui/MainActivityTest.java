/*
 * Starts MainActivity against the StubServer and checks the bottom tabs, switching between pages,
 * the retry after a failed tab load, the ad popup of each tab and the two-press back. Helpers wait
 * for the tab bar to match the store's navTabs table, list the fragments in the container, count
 * popup requests in the server's request log, and find the app's custom toasts by text and text
 * view id. Tests that change the store put it back in finally, so later tests start from the seed
 * rows.
 */
package com.gk.xgsport.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.gk.xgsport.AppTest;
import com.gk.xgsport.R;
import com.gk.xgsport.Screen;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.ui.home.HomeFragment;
import com.gk.xgsport.ui.maintab.MainBottonTablayout;
import com.gk.xgsport.ui.othertab.OtherNewTabFragment;
import com.gk.xgsport.widget.dialog.MainAdsDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's jobs, from the app's start against the stand-in server. */
public class MainActivityTest extends AppTest {

    /**
     * Paths as the server logs them: QUERY_TAB is passed to failWith, and POPUP is matched against
     * the end of each request-log line.
     */
    private static final String QUERY_TAB = "/rest/nav/info/queryTab";
    private static final String POPUP = "/rest/news/popupApi/popup";

    private static MainBottonTablayout tabsShown(MainActivity activity) throws InterruptedException {
        MainBottonTablayout bar = activity.findViewById(R.id.navigation_bar);
        // The bar counts as loaded once it has one child per navTabs row; otherwise waitFor fails
        // after ten seconds.
        waitFor(() -> bar.getChildCount() == store().table("navTabs").size());
        return bar;
    }

    /** The pages added to the main screen's container (Glide adds one fragment of its own). */
    private static List<Fragment> pages(MainActivity activity) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the container count, which the page count of 2 in the first
            // test relies on.
            if (f.getId() == R.id.container) pages.add(f);
        }
        return pages;
    }

    /**
     * At most one page may be unhidden; a second one fails the assertion, and none gives null,
     * which the instanceof checks treat as not yet shown.
     */
    private static Fragment shownPage(MainActivity activity) {
        Fragment shown = null;
        for (Fragment f : pages(activity)) {
            if (!f.isHidden()) {
                assertNull("one page shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    private static boolean toastShown(int text) {
        // A custom toast matches only when both its text, read from the string resource, and the
        // id of its text view agree.
        return ShadowToast.showedCustomToast(RuntimeEnvironment.getApplication().getString(text),
                R.id.layout_toast_tv);
    }

    /**
     * Counts every logged popup request, whichever tab asked.
     */
    private static int popupRequests() {
        int n = 0;
        for (String line : store().requestLog()) {
            if (line.endsWith(POPUP)) n++;
        }
        return n;
    }

    @Test
    public void aWebTabLoadsItsLinkAndEachPageKeepsItsPlace() throws Exception {
        MainActivity activity = startApp();
        MainBottonTablayout bar = tabsShown(activity);
        Fragment home = shownPage(activity);
        assertTrue(home instanceof HomeFragment);

        // Child 4 is the fifth seed tab, a web tab whose link is expected as the page WebView's
        // last loaded URL.
        bar.getChildAt(4).performClick();
        waitFor(() -> shownPage(activity) instanceof OtherNewTabFragment);
        WebView web = shownPage(activity).getView().findViewById(R.id.f_webview);
        assertEquals(store().table("navTabs").get(4).get("link").getAsString(), shadowOf(web).getLastLoadedUrl());

        bar.getChildAt(0).performClick();
        // Going back to tab 0 shows the same HomeFragment instance, and only two pages exist, so
        // switching hides and shows pages instead of making new ones.
        waitFor(() -> shownPage(activity) == home);
        assertEquals(2, pages(activity).size());
    }

    @Test
    public void aTabWithASelectedColourButNoUnselectedOneIsBuiltAndLeft() throws Exception {
        // The fifth tab loses its unselected colour; selecting it and then leaving it must still
        // bring home back without an exception, and finally puts the field back into the shared
        // row.
        JsonObject tab = store().table("navTabs").get(4);
        JsonElement colour = tab.remove("tabNameUnSelectColor");
        try {
            MainActivity activity = startApp();
            MainBottonTablayout bar = tabsShown(activity);
            bar.getChildAt(4).performClick();
            bar.getChildAt(0).performClick();
            waitFor(() -> shownPage(activity) instanceof HomeFragment);
        } finally {
            tab.add("tabNameUnSelectColor", colour);
        }
    }

    @Test
    public void aFailedTabLoadShowsTheRetryWhichLoadsTheTabsOnceTheServerAnswers() throws Exception {
        // The tab query fails first, so the retry view and the fail toast show over an empty bar;
        // once failures are cleared, a click on retry must fill the bar and hide the view.
        store().failWith(QUERY_TAB, "服务繁忙");
        MainActivity activity = startApp();
        View retry = activity.findViewById(R.id.ly_error_main);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertTrue(toastShown(R.string.get_main_tab_data_fail));
        MainBottonTablayout bar = activity.findViewById(R.id.navigation_bar);
        assertEquals(0, bar.getChildCount());

        store().clearFailures();
        retry.performClick();
        tabsShown(activity);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void theAdOfTheSelectedTabShowsAndItsImageOpensItsLink() throws Exception {
        MainActivity activity = startApp();
        tabsShown(activity);
        // The dialog must be both the latest one made and showing, since it can exist before it is
        // shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MainAdsDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();

        // A tap on the ad image is expected to start WebViewActivity with the first popups row's
        // link as URL and its name as title, and to close the dialog.
        dialog.findViewById(R.id.dialog_main_ads_img).performClick();
        JsonObject ad = store().table("popups").get(0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ad.get("link").getAsString(), web.getStringExtra(WebViewActivity.WEB_URL));
        assertEquals(ad.get("popupName").getAsString(), web.getStringExtra(WebViewActivity.WEB_TITLE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTabWithNoAdShowsNone() throws Exception {
        MainActivity activity = startApp();
        MainBottonTablayout bar = tabsShown(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MainAdsDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_main_ads_cancel).performClick();
        // The count taken here lets the wait below tell when the switch to tab 1 has asked for its
        // own popup.
        int asked = popupRequests();

        bar.getChildAt(1).performClick();
        waitFor(() -> popupRequests() == asked + 1);
        // Extra looper time after the answer gives a dialog the chance to appear; the latest
        // dialog still being the closed first one shows that no ad opened for this tab.
        Screen.runLooper(300);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSecondBackWithinTwoSecondsGoesToTheHomeScreen() throws Exception {
        MainActivity activity = startApp();
        tabsShown(activity);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first back is consumed and only shows the press-again toast, starting nothing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(toastShown(R.string.click_again_back_app));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second back with no time run between the presses starts the home screen rather than
        // finishing the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }
}
