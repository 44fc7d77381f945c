/*
 * Robolectric tests for the personal tab of MainActivity, built on PersonalAppTest and the store
 * it exposes through store(). Each test starts the main screen on that tab, taps entries by label
 * or by shown text, and checks which activity, intent extra, dialog or toast follows. The update
 * tests change the first row of the store's versions table through setVersion and put the value
 * back in a finally block, so later tests see the row as it was.
 */
package com.gk.xgsport.ui.personal;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.gk.xgsport.R;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.service.DownAppService;
import com.gk.xgsport.ui.login.LoginActivity;
import com.gk.xgsport.ui.personal.v.MyOrderFragment;
import com.gk.xgsport.ui.personal.v.MyPersonalSecondBaseActivity;
import com.gk.xgsport.ui.personal.v.MyTotalMoneyActivity;
import com.gk.xgsport.widget.dialog.AppUpdateDialog;
import com.gk.xgsport.widget.dialog.CallPhoneDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.gk.xgsport.ui.personal.v.MyPersonalSecondBaseActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalTabTest extends PersonalAppTest {

    /**
     * Member 10001's balance is expected to load as 12.50, and waiting for that text makes sure
     * the account data has arrived before any entry is tapped.
     */
    @Test
    public void eachEntryOpensWhatItsLabelNames() throws Exception {
        logIn("10001");
        MainActivity main = startOnPersonalTab();
        waitFor(() -> "12.50".equals(text(main, R.id.personal_money_total_tv)));
        // labels and types are parallel arrays: labels[i] must open MyPersonalSecondBaseActivity
        // with the extra ACTION_TYPE_SECOND_ plus types[i], so a new entry goes into both at the
        // same index; for i = 4 the bank card label expects ACTION_TYPE_SECOND_MY_BANK_CARD.
        int[] labels = {R.string.my_follow_title, R.string.my_like_title, R.string.my_comment_title, R.string.my_notify_title,
                R.string.personal_bank_card_money, R.string.personal_service_item_txt_2, R.string.personal_setting_item_txt_1,
                R.string.personal_setting_item_txt_2, R.string.personal_setting_item_txt_3, R.string.personal_about_item_txt_2};
        String[] types = {"MY_FOLLOW", "MY_LIKE", "MY_COMMENT", "MY_NOTIFY", "MY_BANK_CARD", "MY_FEED_BACK", "MY_INFO",
                "MY_ADDRESS", "SYSTEM_SETTING", "MY_ABOUT"};
        for (int i = 0; i < labels.length; i++) {
            tap(main, labels[i]);
            // The extra is compared with a built literal string, which ties the test to the
            // constants' values and not only to their names.
            assertEquals("ACTION_TYPE_SECOND_" + types[i], started(main, MyPersonalSecondBaseActivity.class).getStringExtra(ACTION_TYPE_SECOND_FRAGMENT));
        }
        // The order title and the four order item labels all open the same order screen, and each
        // label's position here is the tab index that screen must receive, so the title gives 0
        // and personal_order_item_txt_3 gives 3.
        int[] orderLabels = {R.string.personal_order_my_order_content_title, R.string.personal_order_item_txt_1,
                R.string.personal_order_item_txt_2, R.string.personal_order_item_txt_3, R.string.personal_order_item_txt_4};
        for (int tab = 0; tab < orderLabels.length; tab++) {
            tap(main, orderLabels[tab]);
            Intent orders = started(main, MyPersonalSecondBaseActivity.class);
            assertEquals(ACTION_TYPE_SECOND_MY_ORDER, orders.getStringExtra(ACTION_TYPE_SECOND_FRAGMENT));
            // The default of -1 makes a missing ACTION_SEL_TYPE extra fail the check even for tab
            // 0.
            assertEquals(tab, orders.getIntExtra(MyOrderFragment.ACTION_SEL_TYPE, -1));
        }
        // The nickname and the balance are found by their shown text under the root view, so they
        // must still read 绿茵小将 and 12.50 at this point.
        tap(root(main), "绿茵小将");
        assertEquals(ACTION_TYPE_SECOND_MY_INFO, started(main, MyPersonalSecondBaseActivity.class).getStringExtra(ACTION_TYPE_SECOND_FRAGMENT));
        tap(root(main), "12.50");
        started(main, MyTotalMoneyActivity.class);
        // The first service item opens no screen; it shows CallPhoneDialog.
        tap(main, R.string.personal_service_item_txt_1);
        shown(CallPhoneDialog.class);
    }

    /**
     * Starts with nobody logged in: the header shows the login label and hint, hides level and
     * avatar and shows a 0.00 balance, and both that label and an order item lead to
     * LoginActivity.
     */
    @Test
    public void theHeaderFollowsEachAccountState() throws Exception {
        MainActivity main = startOnPersonalTab();
        assertEquals(main.getString(R.string.personal_top_login_label), text(main, R.id.ly_personal_nickname));
        assertEquals(main.getString(R.string.personal_top_no_login_content_txt), text(main, R.id.ly_personal_sign));
        assertFalse(main.findViewById(R.id.ly_personal_level).isShown());
        assertFalse(main.findViewById(R.id.ly_personal_headimg).isShown());
        assertEquals("0.00", text(main, R.id.personal_money_total_tv));
        tap(main, R.string.personal_top_login_label);
        started(main, LoginActivity.class);
        tap(main, R.string.personal_order_item_txt_1);
        started(main, LoginActivity.class);

        // After logging in and returning, the same activity is expected to refresh its header from
        // the stored account.
        logIn("10001");
        backToMain();
        assertEquals("绿茵小将", text(main, R.id.ly_personal_nickname));
        assertEquals("热爱足球，每场必看", text(main, R.id.ly_personal_sign));
        assertTrue(main.findViewById(R.id.ly_personal_headimg).isShown());
        waitFor(() -> "12.50".equals(text(main, R.id.personal_money_total_tv)));

        // Blanking the nickname and resume in the saved account checks the fallbacks: member 10001
        // shows as XG10001 and the sign line shows the personal_info_hint_sign text.
        Account account = AccountManager.getAccount();
        account.setNick_name("");
        account.setIndividual_resume("");
        AccountManager.saveAccount(account);
        backToMain();
        assertEquals("XG10001", text(main, R.id.ly_personal_nickname));
        assertEquals(main.getString(R.string.personal_info_hint_sign), text(main, R.id.ly_personal_sign));
    }

    /**
     * Changes one property of the first versions row, which the update check reads, while holding
     * the store's monitor.
     */
    private static void setVersion(String key, String value) {
        synchronized (store()) {
            store().table("versions").get(0).addProperty(key, value);
        }
    }

    /** Taps the update check, then the offered update's button. */
    private static View update(MainActivity main) throws Exception {
        tap(main, R.string.personal_about_item_txt_1);
        // The dialog can appear only after the check has run, so the test waits until the latest
        // dialog is a showing AppUpdateDialog before searching inside it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        View dialog = shown(AppUpdateDialog.class);
        // The dialog must show the versionUpdateExplain text of the same row that setVersion
        // edits.
        assertNotNull(find(dialog, store().table("versions").get(0).get("versionUpdateExplain").getAsString(), true));
        tap(dialog, main.getString(R.string.dialog_update_ok_txt));
        return dialog;
    }

    @Test
    public void anotherVersionIsOfferedOptionallyByTheServiceOrForcedInTheDialogThenInstalled() throws Exception {
        MainActivity main = startOnPersonalTab();
        Application app = RuntimeEnvironment.getApplication();
        // With isForceUpdate at its default the cancel button stays visible, and tapping OK hands
        // the download to DownAppService with the API.getRequest URL of the v1.2.0 package.
        assertTrue(update(main).findViewById(R.id.dialog_update_cancel).isShown());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownAppService.class.getName(), start.getComponent().getClassName());
        assertEquals(API.getRequest("/download/xgsport_v1.2.0.apk"), start.getStringExtra(DownAppService.ACTION_DOWN_URL));
        // Robolectric only records started services, so the captured intent is run by hand, with a
        // v0.9.0 URL that is expected to end in the down_apk_fail toast.
        start.putExtra(DownAppService.ACTION_DOWN_URL, API.getRequest("/download/xgsport_v0.9.0.apk"));
        Robolectric.buildService(DownAppService.class, start).create().startCommand(0, 1);
        waitFor(() -> app.getString(R.string.down_apk_fail).equals(toast()));
        // Closing the optional dialog keeps the next update() from being satisfied by the old
        // dialog still showing.
        shown(AppUpdateDialog.class).findViewById(R.id.dialog_update_cancel).performClick();

        // With isForceUpdate set to 1 the cancel button is hidden and no service starts: the
        // dialog downloads by itself, fills its progress bar to 100 and starts an install activity
        // with the package-archive MIME type.
        setVersion("isForceUpdate", "1");
        try {
            View dialog = update(main);
            assertFalse(dialog.findViewById(R.id.dialog_update_cancel).isShown());
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertNull(shadowOf(app).getNextStartedService());
            assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.update_pro)).getProgress());
            assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
            // 64 * 1024 is 65536 bytes, the size the downloaded file in the app's files directory
            // must have.
            assertEquals(64 * 1024, new File(app.getFilesDir(), "体育资讯-12.apk").length());
        } finally {
            // Restored in finally so a failed assertion does not leave later tests with a forced
            // update.
            setVersion("isForceUpdate", "0");
        }
    }

    /**
     * With the served version number set to 1, the check reports the newest version in a toast and
     * opens no update dialog; the finally block puts 12 back.
     */
    @Test
    public void theAppsOwnVersionHasNothingToDo() throws Exception {
        setVersion("appVersionNumber", "1");
        try {
            MainActivity main = startOnPersonalTab();
            tap(main, R.string.personal_about_item_txt_1);
            waitFor(() -> main.getString(R.string.personal_update_newest).equals(toast()));
            assertFalse(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        } finally {
            setVersion("appVersionNumber", "12");
        }
    }
}
