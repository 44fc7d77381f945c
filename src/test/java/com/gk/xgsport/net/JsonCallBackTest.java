/*
 * Checks how JsonCallBack turns the server's answer into callbacks, by posting the nav-tab request
 * through OkGo and recording which callbacks ran into a Result. Each test first changes the store
 * or the proxy port, then reads the Result once onFinish has set done. The store's rows and the
 * port are put back in finally blocks, so later tests in the same JVM see the seed data and reach
 * the server.
 */
package com.gk.xgsport.net;

import com.gk.xgsport.APP;
import com.gk.xgsport.AppTest;
import com.gk.xgsport.R;
import com.gk.xgsport.ui.maintab.BottomTab;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The envelope rules of JsonCallBack, through the OkGo stand-in against the stand-in server. */
public class JsonCallBackTest extends AppTest {

    /**
     * Filled by the callbacks of one request; the test reads it only after waitFor has seen done.
     */
    static class Result {
        boolean done, success;
        String msg, wng;
        List<BottomTab> data;
    }

    private Result requestTabs() throws InterruptedException {
        Result result = new Result();
        OkGo.<List<BottomTab>>post(API.getRequest(API.GET_NAV_TAB_DATA)).execute(new JsonCallBack<List<BottomTab>>() {
            @Override
            public void onSuccess(ExtraData extraData, List<BottomTab> data) {
                result.success = true;
                result.msg = extraData.msg;
                result.data = data;
            }

            @Override
            protected void onError(boolean isFromNet, String wng) {
                result.wng = wng;
            }

            @Override
            public void onFinish() {
                // done is set after super.onFinish(), so whatever the base class does on finishing
                // has run before waitFor lets the test go on.
                super.onFinish();
                result.done = true;
            }
        });
        waitFor(() -> result.done);
        return result;
    }

    @Test
    public void okWithDataIsParsedIntoTheType() throws Exception {
        Result result = requestTabs();
        assertTrue(result.success);
        assertEquals("ok", result.msg);
        assertEquals(store().table("navTabs").size(), result.data.size());
        // The first seed tab's link and selected colour come through Gson into BottomTab's fields.
        assertEquals("1", result.data.get(0).getLink());
        assertEquals("#1E88E5", result.data.get(0).getTabNameSelectColor());
    }

    @Test
    public void anErrorMsgReachesOnErrorWithWng() throws Exception {
        // failWith makes the server answer this path with the message; it is expected to reach
        // onError as wng, with onSuccess never called.
        store().failWith(API.GET_NAV_TAB_DATA, "服务繁忙");
        Result result = requestTabs();
        assertFalse(result.success);
        assertEquals("服务繁忙", result.wng);
    }

    @Test
    public void emptyListDataIsNull() throws Exception {
        List<JsonObject> tabs = store().table("navTabs");
        List<JsonObject> saved = new ArrayList<>(tabs);
        // Changes to the shared list are made under the store's lock, and the rows are put back in
        // finally even if an assertion fails.
        synchronized (store()) {
            tabs.clear();
        }
        try {
            Result result = requestTabs();
            assertTrue(result.success);
            // An ok answer with an empty list still reaches onSuccess, but with data null rather
            // than an empty list.
            assertNull(result.data);
        } finally {
            synchronized (store()) {
                tabs.addAll(saved);
            }
        }
    }

    @Test
    public void aFailedConnectionShowsTheToastAndReachesOnError() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so calls through the proxy at that port are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // Waiting for running calls to end and evicting pooled connections makes the next request
        // open a new connection to the closed port instead of reusing one to the server.
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        client.connectionPool().evictAll();
        try {
            Result result = requestTabs();
            assertFalse(result.success);
            // A failed connection gives onError an empty wng, and the message the user sees is the
            // connect-failure string as an ordinary toast.
            assertEquals("", result.wng);
            assertEquals(APP.getApp().getString(R.string.error_connect_failure), ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
