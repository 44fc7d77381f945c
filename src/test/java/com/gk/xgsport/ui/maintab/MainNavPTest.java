package com.gk.xgsport.ui.maintab;

import com.amap.api.location.AMapLocation;
import com.gk.xgsport.APP;
import com.gk.xgsport.AppTest;
import com.gk.xgsport.Screen;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.bean.AppIPBean;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * MainNavP's choice of what to send with the tab query: a located city, else a cached city or IP
 * younger than an hour, else the public IP, whose lookup fails here (https goes to the stand-in,
 * which refuses it).
 */
public class MainNavPTest extends AppTest {

    private static final long HOUR = 60 * 60 * 1000;

    @Before
    public void httpsToTheStandIn() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void httpsDirect() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private static IMainNavControl.HomeNavTabV view(List<List<BottomTab>> answers) {
        return new IMainNavControl.HomeNavTabV() {
            @Override
            public void setNavData(List<BottomTab> data) {
                answers.add(data);
            }

            @Override
            public void showloading(boolean isloading) {
            }
        };
    }

    /** Loads the tabs once as MainActivity does; returns the city and IP of each query the server took. */
    private static List<JsonObject> load() throws InterruptedException {
        List<List<BottomTab>> answers = new ArrayList<>();
        int queries = store().table("navQueries").size();
        new MainNavP(view(answers)).requestNavData();
        waitFor(() -> answers.size() == 1);
        // Time for a lookup still running to fail, and for any second query it would send.
        Screen.runLooper(500);
        assertEquals(1, answers.size());
        assertEquals(store().table("navTabs").size(), answers.get(0).size());
        synchronized (store()) {
            List<JsonObject> all = store().table("navQueries");
            return new ArrayList<>(all.subList(queries, all.size()));
        }
    }

    private static void cache(String city, String ip, long age) {
        AppIPBean bean = new AppIPBean();
        bean.setCity(city);
        bean.setIp(ip);
        bean.setSaveTime(System.currentTimeMillis() - age);
        AccountManager.saveAppIPBean(bean);
    }

    private static void assertSent(List<JsonObject> queries, String city, String ip) {
        assertEquals(1, queries.size());
        assertEquals(city, queries.get(0).get("city").getAsString());
        assertEquals(ip, queries.get(0).get("appIp").getAsString());
    }

    @Test
    public void aLocatedCityIsSentAndCachedWithoutAnIpLookup() throws Exception {
        cache("", "198.51.100.7", 0);
        AMapLocation fix = new AMapLocation("lbs");
        fix.setCity("北京市");
        APP.getApp().getAppLocation().onLocationChanged(fix);

        assertSent(load(), "北京市", "");
        AppIPBean cached = AccountManager.getAppIPBean();
        assertEquals("北京市", cached.getCity());
        assertTrue(System.currentTimeMillis() - cached.getSaveTime() < HOUR);
    }

    @Test
    public void withNoFixACachedCityOrIpYoungerThanAnHourIsSent() throws Exception {
        cache("上海市", "", HOUR / 2);
        assertSent(load(), "上海市", "");

        cache("", "198.51.100.7", HOUR / 2);
        assertSent(load(), "", "198.51.100.7");
    }

    @Test
    public void anOlderOrFutureCacheIsNotSentAndTheFailedLookupSendsNeither() throws Exception {
        cache("上海市", "", 2 * HOUR);
        assertSent(load(), "", "");

        cache("", "198.51.100.7", 2 * HOUR);
        assertSent(load(), "", "");

        cache("上海市", "", -HOUR);
        assertSent(load(), "", "");
    }

    @Test
    public void aScreenDestroyedDuringTheIpLookupGetsNoTabsAndSendsNoQuery() throws Exception {
        cache("", "198.51.100.7", 2 * HOUR);
        List<List<BottomTab>> answers = new ArrayList<>();
        int queries = store().table("navQueries").size();
        MainNavP presenter = new MainNavP(view(answers));
        presenter.requestNavData();
        // No fix: the lookup is sent now, and its failure could only arrive through the looper.
        APP.getApp().getAppLocation().onLocationChanged(null);
        presenter.onDestroy();
        Screen.runLooper(1000);
        assertTrue(answers.isEmpty());
        assertEquals(queries, store().table("navQueries").size());
    }
}
