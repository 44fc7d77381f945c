package com.gk.xgsport;

import android.os.Looper;
import android.widget.TextView;

import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.commom.Account;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.widget.T;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.Store;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the stand-in server as the JVM's proxy, and the app started from its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        server.useAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Also sets back statics that outlive a test in this JVM, unlike on a device: the toast's
     * one-in-2.6-s clock and its text, and ButterKnife's one-click-a-frame flag (its re-enabling
     * post dies with the test's looper).
     */
    @Before
    public void clearFailures() throws ReflectiveOperationException {
        store().clearFailures();
        Field curTime = T.class.getDeclaredField("curTime");
        curTime.setAccessible(true);
        curTime.setLong(null, 0);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        clearToast();
    }

    protected static Store store() {
        return server.getStore();
    }

    /** Saves a seed member (with its real token) as the app's account, as a login does. */
    protected static Account logIn(String memberId) {
        Account account = new Gson().fromJson(store().member(memberId), Account.class);
        AccountManager.saveAccount(account);
        Account.setAccount(account);
        return account;
    }

    /** The latest text of the app's shared toast (T), which shows it on its own view. */
    protected static String toast() {
        return toastView().getText().toString();
    }

    protected static void clearToast() {
        toastView().setText("");
    }

    private static TextView toastView() {
        try {
            Field field = T.class.getDeclaredField("tvContext");
            field.setAccessible(true);
            return (TextView) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher activity as a user who allows the permissions asked for. */
    protected static MainActivity startApp() throws InterruptedException {
        Screen.grantPermissions();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.runLooper(300);
        return activity;
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
