/*
 * Drives the login screen against the test server: opening it from the personal tab's header, the
 * two terms pages, requesting a code, checking the phone and the code, and the resend countdown.
 * The code typed in is read from store().verifyCode, so it is always the one the server issued.
 * Counts of logged requests show whether a click reached the server at all.
 */
package com.gk.xgsport.ui.login;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.Screen;
import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.personal.PersonalAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends PersonalAppTest {

    /**
     * Eleven digits starting with 13; the refused numbers below differ from it in length or in the
     * second digit.
     */
    private static final String PHONE = "13912345678";

    @Test
    public void aNewUserLogsInFromTheHeaderWithTheCodeTheServerSent() throws Exception {
        MainActivity main = startOnPersonalTab();
        tap(main, R.string.personal_top_login_label);
        LoginActivity login = next(main, LoginActivity.class);
        click(login.findViewById(R.id.login_http_user));
        // next() takes the started intent, so the second link's check sees only the activity that
        // link started.
        assertEquals("file:///android_asset/web/user.html", shadowOf(next(login, UserHttpActivity.class).webView).getLastLoadedUrl());
        click(login.findViewById(R.id.login_http_hide));
        assertEquals("file:///android_asset/web/user_hide.html", shadowOf(next(login, UserHttpActivity.class).webView).getLastLoadedUrl());

        type(login, R.id.activity_login_name, PHONE);
        click(login.findViewById(R.id.login_get_verify_code));
        // The button is disabled once the server has answered and the countdown has begun, so the
        // code is read only after that.
        waitFor(() -> !login.findViewById(R.id.login_get_verify_code).isEnabled());
        type(login, R.id.activity_login_pw, store().verifyCode(PHONE));
        click(login.findViewById(R.id.login_btn));
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The account saved on login holds the token that the server keeps for this member.
        assertEquals(store().memberByPhone(PHONE).get("token").getAsString(), AccountManager.getAccount().getToken());
        backToMain();
        // The new member's nickname ends in the last four digits of PHONE, and it shows once main
        // resumes.
        assertEquals("球迷5678", text(main, R.id.ly_personal_nickname));
    }

    @Test
    public void aCodeIsSentOnlyToAMobileNumberAndLoginNeedsTheOneSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Counted before any click, so the comparison below proves that neither the empty number
        // nor the malformed ones sent a request.
        int sent = requests("sendIdentifyingCode");
        // The phone field is still empty at this point.
        click(login.findViewById(R.id.login_get_verify_code));
        for (String wrong : new String[]{"1391234567", "12345678901"}) {
            // Clearing first makes the assertion see only the toast from this click.
            clearToast();
            type(login, R.id.activity_login_name, wrong);
            click(login.findViewById(R.id.login_get_verify_code));
            assertEquals(login.getString(R.string.take_goods_new_address_phone_error), toast());
        }
        // Gives any request that did go out time to reach the server before counting.
        Screen.runLooper(300);
        assertEquals(sent, requests("sendIdentifyingCode"));

        type(login, R.id.activity_login_name, "");
        click(login.findViewById(R.id.login_btn));
        assertEquals(login.getString(R.string.login_please_write_phone), toast());
        type(login, R.id.activity_login_name, PHONE);
        click(login.findViewById(R.id.login_btn));
        assertEquals(login.getString(R.string.login_please_write_verify_code), toast());
        click(login.findViewById(R.id.login_get_verify_code));
        waitFor(() -> !login.findViewById(R.id.login_get_verify_code).isEnabled());
        // A six-digit code that is sure to differ from the one the server issued.
        type(login, R.id.activity_login_pw, store().verifyCode(PHONE).equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.login_btn));
        // The server's refusal arrives as a toast; the screen stays open and no account is saved.
        waitFor(() -> toast().equals("验证码错误或已失效"));
        assertFalse(login.isFinishing());
        assertNull(AccountManager.getAccount());
    }

    @Test
    public void theCodeButtonCountsDownTheServersExpiryThenComesBack() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView getCode = login.findViewById(R.id.login_get_verify_code);
        String label = getCode.getText().toString();
        type(login, R.id.activity_login_name, PHONE);
        click(getCode);
        waitFor(() -> !getCode.isEnabled());
        assertEquals(login.getString(R.string.verify_code_count_down, 60), getCode.getText().toString());
        // 58 s into the 60 s count the button is still disabled; 3 more seconds (61 in all) pass
        // the expiry, and the button comes back with its original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(getCode.isEnabled());
        assertEquals(label, getCode.getText().toString());
    }
}
