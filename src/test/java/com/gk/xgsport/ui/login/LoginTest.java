package com.gk.xgsport.ui.login;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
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

    private static final String PHONE = "13912345678";

    private LoginActivity openLogin() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screen.runLooper(200);
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aNewUserLogsInFromTheHeaderWithTheCodeTheServerSent() throws Exception {
        MainActivity main = startOnPersonalTab();
        tap(main, R.string.personal_top_login_label);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.activity_login_name, PHONE);
        click(login.findViewById(R.id.login_get_verify_code));
        waitFor(() -> !login.findViewById(R.id.login_get_verify_code).isEnabled());
        type(login, R.id.activity_login_pw, store().verifyCode(PHONE));
        click(login.findViewById(R.id.login_btn));
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(store().memberByPhone(PHONE).get("token").getAsString(), AccountManager.getAccount().getToken());
        backToMain();
        assertEquals("球迷5678", text(main, R.id.ly_personal_nickname));
    }

    @Test
    public void theCodeIsAskedOnlyForAMobileNumberAndTheButtonColourFollowsItsLength() throws Exception {
        LoginActivity login = openLogin();
        TextView getCode = login.findViewById(R.id.login_get_verify_code);
        int sent = requests("sendIdentifyingCode");
        click(getCode);
        type(login, R.id.activity_login_name, "1391234567");
        assertEquals(login.getColor(R.color.color_verify_no_click), ((ColorDrawable) getCode.getBackground()).getColor());
        click(getCode);
        assertEquals(login.getString(R.string.take_goods_new_address_phone_error), toast());
        type(login, R.id.activity_login_name, "12345678901");
        assertEquals(login.getColor(R.color.color_btn_blue_bg), ((ColorDrawable) getCode.getBackground()).getColor());
        clearToast();
        click(getCode);
        assertEquals(login.getString(R.string.take_goods_new_address_phone_error), toast());
        Screen.runLooper(300);
        assertEquals(sent, requests("sendIdentifyingCode"));
    }

    @Test
    public void loginNeedsAPhoneAndTheCodeTheServerSent() throws Exception {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.login_btn));
        assertEquals(login.getString(R.string.login_please_write_phone), toast());
        type(login, R.id.activity_login_name, PHONE);
        click(login.findViewById(R.id.login_btn));
        assertEquals(login.getString(R.string.login_please_write_verify_code), toast());
        click(login.findViewById(R.id.login_get_verify_code));
        waitFor(() -> store().verifyCode(PHONE) != null);
        type(login, R.id.activity_login_pw, store().verifyCode(PHONE).equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.login_btn));
        waitFor(() -> toast().equals("验证码错误或已失效"));
        assertFalse(login.isFinishing());
        assertNull(AccountManager.getAccount());
    }

    @Test
    public void theCodeButtonCountsDownTheServersExpiryThenComesBack() throws Exception {
        LoginActivity login = openLogin();
        TextView getCode = login.findViewById(R.id.login_get_verify_code);
        String label = getCode.getText().toString();
        type(login, R.id.activity_login_name, PHONE);
        click(getCode);
        waitFor(() -> !getCode.isEnabled());
        assertEquals(login.getString(R.string.verify_code_count_down, 60), getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59500));
        assertEquals(login.getString(R.string.verify_code_count_down, 1), getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(getCode.isEnabled());
        assertEquals(label, getCode.getText().toString());
        assertEquals(login.getColor(R.color.color_btn_blue_bg), ((ColorDrawable) getCode.getBackground()).getColor());
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheirAssets() throws Exception {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.login_http_user));
        UserHttpActivity page = next(login, UserHttpActivity.class);
        assertEquals("file:///android_asset/web/user.html", shadowOf(page.webView).getLastLoadedUrl());
        click(login.findViewById(R.id.login_http_hide));
        page = next(login, UserHttpActivity.class);
        assertEquals("file:///android_asset/web/user_hide.html", shadowOf(page.webView).getLastLoadedUrl());
    }
}
