package com.gk.xgsport.ui.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gk.xgsport.AppTest;
import com.gk.xgsport.R;
import com.gk.xgsport.Screen;
import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.maintab.MainBottonTablayout;
import com.gk.xgsport.ui.personal.v.MyPersonalSecondBaseActivity;


import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import static com.gk.xgsport.ui.personal.v.MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The way in of the personal tests: the app started on its tab "5", taps by label, a seed member logged in. */
public abstract class PersonalAppTest extends AppTest {

    protected ActivityController<MainActivity> main;

    @Before
    public void loggedOut() throws Exception {
        Account.setAccount(null);
        // FileProvider's roots outlive a test in this JVM, unlike on a device (the files folder
        // differs per test).
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected MainActivity startLoggedIn() throws InterruptedException {
        logIn("10001");
        return startOnPersonalTab();
    }

    protected MainActivity startOnPersonalTab() throws InterruptedException {
        Screen.grantPermissions();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainBottonTablayout bar = main.get().findViewById(R.id.navigation_bar);
        waitFor(() -> bar.getmBottomTabs().size() > 0);
        for (int i = 0; i < bar.getmBottomTabs().size(); i++) {
            if ("5".equals(bar.getmBottomTabs().get(i).getLink())) click(bar.getChildAt(i));
        }
        Screen.runLooper(300);
        assertTrue(main.get().findViewById(R.id.personal_top_info_ly).isShown());
        return main.get();
    }

    /** The main screen in front again, as when a screen opened from it closes. */
    protected void backToMain() throws InterruptedException {
        main.pause().resume();
        Screen.runLooper(300);
    }

    /** A tap, then the end of its frame (ButterKnife takes one click a frame). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text (else the first text holding it): the nearest clickable view around it. */
    protected static void tap(View root, String text) throws InterruptedException {
        View view = find(root, text, true);
        if (view == null) view = find(root, text, false);
        assertNotNull("no " + text + " in\n" + Screen.text(root), view);
        while (!view.isClickable()) view = (View) view.getParent();
        click(view);
        Screen.runLooper(300);
    }

    protected static void tap(Activity activity, int textRes) throws InterruptedException {
        tap(root(activity), activity.getString(textRes));
    }

    protected static View find(View view, String text, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, exact);
            if (found != null) return found;
        }
        return null;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The activity the given one started last, checked to be of the type. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** That activity, created and shown. */
    protected static <A extends Activity> A next(Activity from, Class<A> type) throws InterruptedException {
        A activity = Robolectric.buildActivity(type, started(from, type)).setup().get();
        Screen.runLooper(300);
        return activity;
    }

    /** The personal page of the type, opened from its label on the tab. */
    protected static MyPersonalSecondBaseActivity open(MainActivity main, int labelRes, String type) throws InterruptedException {
        tap(main, labelRes);
        MyPersonalSecondBaseActivity page = next(main, MyPersonalSecondBaseActivity.class);
        assertEquals(type, page.getIntent().getStringExtra(ACTION_TYPE_SECOND_FRAGMENT));
        return page;
    }

    /** Hands a closed screen's result to the one that started it for a result. */
    protected static void returnResult(Activity caller, Activity closed) throws InterruptedException {
        assertTrue(closed.isFinishing());
        shadowOf(caller).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        Screen.runLooper(300);
    }

    /** The view of the last dialog of the type still showing. */
    protected static View shown(Class<? extends Dialog> type) {
        Dialog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) last = dialog;
        }
        assertNotNull("no " + type.getSimpleName() + " shown", last);
        return last.getWindow().getDecorView();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static String screen(Activity activity) {
        return Screen.text(root(activity));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static int requests(String path) {
        return (int) store().requestLog().stream().filter(line -> line.contains(path)).count();
    }
}
