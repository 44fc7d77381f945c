/*
 * Tests the home tab's news pages. Tabs and pager pages come from the store's "newsMenus" table.
 * The recommend page shows a banner and announcement strip above its news rows. Ads from
 * "operationAds" are placed among the rows at positions set by their operationLocation. Paging
 * goes through onLoading, and the pages are rebuilt when the pager drops them or the activity is
 * recreated. A first recommend page has 20 news plus one ad, 21 rows, and several tests count rows
 * against that. Rows of type 3 are ads; other types follow a row's cover count.
 */
package com.gk.xgsport.ui.home;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.Screen;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.commom.banners.BannersLayout;
import com.gk.xgsport.ui.commom.search.SearchActivity;
import com.gk.xgsport.ui.home.bean.HomeBean;
import com.gk.xgsport.ui.home.bean.NewsBean;
import com.gk.xgsport.ui.home.v.HomeDetailsActivity;
import com.gk.xgsport.ui.maintab.MainBottonTablayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: news tabs from the menu, the news lists under them, and the rules of their rows and pages. */
public class HomeTabTest extends NewsAppTest {

    /**
     * Menu and recommend paths; tests make the first fail and count requests to the second.
     */
    private static final String MENU = "/rest/contentmenu/infoApi/querymenu";
    private static final String RECOMMEND = "/rest/news/infoApi/queryRecommend";

    private static BannersLayout banner(HomeItemFragment page) {
        // The banner sits in the list's header, so it is found through the list view.
        return list(page).findViewById(R.id.layout_banner);
    }

    @Test
    public void menusBecomeTabsInStepWithTheirPagesAndTheSearchIconOpensSearch() throws Exception {
        MainActivity main = startApp();
        TabLayout tabs = main.findViewById(R.id.fragment_home_tab_ly);
        List<JsonObject> menus = store().table("newsMenus");
        // Tabs appear once the menu response arrives: one tab per menu, in table order.
        waitFor(() -> tabs.getTabCount() == menus.size());
        for (int i = 0; i < menus.size(); i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_item_text);
            assertEquals(menus.get(i).get("menuName").getAsString(), title.getText().toString());
        }
        // The pager holds one page per menu, the same count as the tabs.
        assertEquals(menus.size(), pager(main).getAdapter().getCount());

        // Selecting a tab moves the pager, and the page at that index lists only rows carrying
        // that menu's id.
        tabs.getTabAt(2).select();
        assertEquals(2, pager(main).getCurrentItem());
        HomeItemFragment basketball = page(main, 2);
        for (NewsBean row : rows(basketball)) {
            assertEquals(menus.get(2).get("menuId").getAsString(), String.valueOf(row.getMenuId()));
        }
        pager(main).setCurrentItem(1);
        // Moving the pager selects the matching tab, so the two stay in step both ways.
        assertEquals(1, tabs.getSelectedTabPosition());

        main.findViewById(R.id.fragment_home_tab_search_img).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedMenuShowsTheErrorLayoutAndItsRetryLoadsTheTabs() throws Exception {
        // Every menu request gets HTTP 500 until clearFailures.
        store().failHttp(MENU, 500);
        MainActivity main = startApp();
        View error = main.findViewById(R.id.f_home_http_error_ly);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        TabLayout tabs = main.findViewById(R.id.fragment_home_tab_ly);
        // On failure no tabs are made; only the error layout shows.
        assertEquals(0, tabs.getTabCount());

        store().clearFailures();
        main.findViewById(R.id.f_home_http_error_btn).performClick();
        waitFor(() -> tabs.getTabCount() == store().table("newsMenus").size());
        // A successful retry builds the tabs and hides the error layout again.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void theRecommendListShowsBannerStripRowsAndTheAdAtItsSlot() throws Exception {
        MainActivity main = startApp();
        HomeItemFragment page = page(main, 0);
        // The banner data arrives asynchronously; until then getDataList is null.
        waitFor(() -> banner(page).getDataList() != null);
        BannersLayout banner = banner(page);
        assertEquals("欧冠决赛前瞻：两强相遇谁能捧杯", banner.getDataList().get(0).getBannerName());
        assertEquals(3, banner.getDataList().size());
        assertTrue(page.bannerNewsLy.isShown());
        assertTrue(Screen.text(page.bannerNewsLy).contains("【公告】本周六晚八点欧冠决赛全程图文直播"));

        List<NewsBean> rows = rows(page);
        // 20 news plus one ad at row 10 make 21 rows.
        assertEquals(21, rows.size());
        assertEquals("1001", rows.get(0).getNewsId());
        // The row at index 10 is the ad: type 3 and carrying the ad's link.
        assertEquals(3, rows.get(10).getType());
        assertEquals("http://m.appsite.example/activity/guess.html", rows.get(10).getNewsLink());

        // A news row opens the details screen with its id; the ad row at 10 opens a web page
        // instead.
        tapRow(list(page), 0);
        assertEquals("1001", shadowOf(main).getNextStartedActivity().getStringExtra(HomeDetailsActivity.ACTION_NEWS_ID));
        tapRow(list(page), 10);
        assertEquals(WebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPageThePagerLetGoComesBackWithItsHeaderAndRows() throws Exception {
        MainActivity main = startApp();
        HomeItemFragment first = page(main, 0);
        page(main, 3);
        // Moving two or more pages away lets the pager destroy the first page's view.
        assertEquals(null, first.getView());

        pager(main).setCurrentItem(0);
        // Returning rebuilds the view; the wait lasts until the header banner is rebuilt and its
        // data is set again.
        waitFor(() -> first.getView() != null && banner(first) != null && banner(first).getDataList() != null);
        assertEquals(3, banner(first).getDataList().size());
        assertEquals(1, list(first).getHeaderViewCount());
        assertEquals(View.VISIBLE, first.bannerNewsLy.getVisibility());
        // Exactly one header and 21 rows come back, so rebuilding neither drops nor repeats them.
        assertEquals(21, list(first).getAdapter().getItemCount() - 1);
    }

    @Test
    public void theBannerOpensItsNewsAndTheStripRotatesOpensItsPageAndCloses() throws Exception {
        MainActivity main = startApp();
        HomeItemFragment page = page(main, 0);
        waitFor(() -> banner(page).getDataList() != null);
        BannersLayout banner = banner(page);
        // Auto-play is stopped so the banner stays on picture 0 for the click.
        banner.stopAutoPlay();
        ViewPager pictures = (ViewPager) banner.getChildAt(0);
        assertEquals(0, pictures.getCurrentItem());
        pictures.getChildAt(0).performClick();
        assertEquals("1001", shadowOf(main).getNextStartedActivity().getStringExtra(HomeDetailsActivity.ACTION_NEWS_ID));

        TextSwitcher strip = page.bannerNewsLy.findViewById(R.id.layout_banner_news_text);
        List<JsonObject> notes = store().table("announcements");
        assertEquals(notes.get(0).get("announcementContent").getAsString(), ((TextView) strip.getCurrentView()).getText().toString());
        // Four seconds of main-looper time move the strip on to the second announcement; its click
        // then opens that announcement's link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        strip.performClick();
        assertEquals(notes.get(1).get("link").getAsString(), shadowOf(main).getNextStartedActivity().getStringExtra("WEB_URL"));

        page.bannerNewsLy.findViewById(R.id.layout_banner_news_cancel).performClick();
        // The close button hides the strip.
        assertFalse(page.bannerNewsLy.isShown());
    }

    @Test
    public void loadMoreAddsPagesUntilTotalPagesAndRefreshStartsAgain() throws Exception {
        MainActivity main = startApp();
        HomeItemFragment page = page(main, 0);
        // Counts every recommended news item in the store; paging should end with all of them plus
        // the one ad.
        long news = store().table("news").stream().filter(n -> n.get("recommend").getAsBoolean()).count();
        assertEquals(20 + 1, rows(page).size());
        int asked = requests(RECOMMEND);

        // The first bottom load fetches the rest. The second finds no more pages, so it sends no
        // request and shows the no_more_data toast instead.
        page.onLoading(Gravity.BOTTOM);
        waitFor(() -> rows(page).size() == news + 1);
        page.onLoading(Gravity.BOTTOM);
        Screen.runLooper(300);
        // asked+1 across two bottom loads shows the second one never reached the server.
        assertEquals(asked + 1, requests(RECOMMEND));
        assertEquals(main.getString(R.string.no_more_data), toast());

        // A top load refreshes: it sends a request and cuts the list back to the first page's 21
        // rows.
        page.onLoading(Gravity.TOP);
        waitFor(() -> requests(RECOMMEND) == asked + 2);
        Screen.runLooper(300);
        assertEquals(21, list(page).getAdapter().getItemCount() - list(page).getHeaderViewCount());
        assertEquals(21, rows(page).size());
    }

    @Test
    public void adsAreSortedIntoTheirListSlotsOnce() throws Exception {
        JsonObject ad = new JsonObject();
        ad.addProperty("operationLocation", "74");
        ad.addProperty("operationName", "第二个广告");
        ad.addProperty("operationPic", "upload/ad/list_2.jpg");
        ad.addProperty("link", "http://m.appsite.example/ad2.html");
        synchronized (store()) {
            // The new ad is put first in the table yet lands at row 20, after the existing ad at
            // row 10, so placement follows location and not table order.
            store().table("operationAds").add(0, ad);
        }
        try {
            MainActivity main = startApp();
            HomeItemFragment page = page(main, 0);
            // 20 news plus two ads make 22 rows.
            assertEquals(22, rows(page).size());
            assertEquals("看球竞猜赢好礼", rows(page).get(10).getNewsName());
            assertEquals("第二个广告", rows(page).get(20).getNewsName());

            int asked = requests(RECOMMEND);
            page.onLoading(Gravity.BOTTOM);
            waitFor(() -> requests(RECOMMEND) == asked + 1);
            Screen.runLooper(300);
            // Loading another page does not place the ads again: exactly two type-3 rows remain.
            assertEquals(2, rows(page).stream().filter(row -> row.getType() == 3).count());
        } finally {
            synchronized (store()) {
                store().table("operationAds").remove(ad);
            }
        }
    }

    @Test
    public void anAdSlotReachedByAShortBatchGoesInAtTheBatchsEnd() throws Exception {
        // Slot 31 comes 7 rows into a batch of 8; slot 41 comes 17 rows into a batch of 16.
        assertEquals(32, adRowAfterBatches("75", 8));
        assertEquals(40, adRowAfterBatches("76", 16));
    }

    /** The row of an ad at the given location once the first page, then 3 news and then n more arrive. */
    private static int adRowAfterBatches(String location, int n) throws Exception {
        // The ad is added last to the table and removed in finally, so the table is left as it
        // was.
        JsonObject ad = new JsonObject();
        ad.addProperty("operationLocation", location);
        ad.addProperty("operationName", "第三个广告");
        synchronized (store()) {
            store().table("operationAds").add(ad);
        }
        try {
            HomeItemFragment page = page(startApp(), 0);
            assertEquals(21, rows(page).size());
            // Empty News objects go straight to setNewItemData, simulating batches of 3 and then n
            // rows arriving without any request.
            page.setNewItemData(new Gson().fromJson("{\"News\":[{},{},{}]}", HomeBean.class));
            page.setNewItemData(new Gson().fromJson("{\"News\":[" + String.join(",", Collections.nCopies(n, "{}")) + "]}", HomeBean.class));
            // 21 first-page rows plus 3 give 24; the n-row batch takes indexes 24 to 23+n, and the
            // ad follows it. For n=8 that is 32 news and ad rows plus the ad, 33 = 25+8, with the
            // ad at index 32.
            assertEquals(25 + n, rows(page).size());
            // Returns -1 if the ad was never placed.
            return rows(page).stream().map(NewsBean::getNewsName).collect(Collectors.toList()).indexOf("第三个广告");
        } finally {
            synchronized (store()) {
                store().table("operationAds").remove(ad);
            }
        }
    }

    @Test
    public void aRecreatedActivityShowsItsHomeTabsPages() throws Exception {
        // Permissions are granted first so MainActivity can start without a prompt.
        Screen.grantPermissions();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.runLooper(300);
        page(app.get(), 0);
        // recreate rebuilds the activity and its fragments; the test then reads the new instance
        // through app.get().
        app.recreate();
        MainBottonTablayout bar = app.get().findViewById(R.id.navigation_bar);
        // The bottom bar is rebuilt with one child per "navTabs" entry before the home fragment is
        // looked up.
        waitFor(() -> bar.getChildCount() == store().table("navTabs").size());
        Screen.runLooper(100);
        HomeFragment home = null;
        for (Fragment f : app.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        ViewPager shown = home.viewPager;
        String first = store().table("news").get(0).get("title").getAsString();
        // The recreated home pager must show the first stored news title again, not an empty page.
        waitFor(() -> Screen.text(shown).contains(first));
    }

    @Test
    public void theRowTypeFollowsTheCoverCount() throws Exception {
        MainActivity main = startApp();
        HomeItemFragment page = page(main, 3);
        String json = "{\"News\":[{\"newsId\":\"a\",\"coverPic\":\"\",\"type\":3},{\"newsId\":\"b\",\"coverPic\":\"x.jpg\",\"type\":3},"
                + "{\"newsId\":\"c\",\"coverPic\":\"x.jpg,y.jpg\",\"type\":3},{\"newsId\":\"d\",\"coverPic\":\"x.jpg,y.jpg,z.jpg\",\"type\":3}]}";
        int before = rows(page).size();
        // All four rows come in with type 3; the page must replace that with a type taken from the
        // count of comma-separated covers.
        page.setNewItemData(new Gson().fromJson(json, HomeBean.class));
        List<NewsBean> rows = rows(page).subList(before, before + 4);
        // Expected types: no cover gives 0, one or two covers give 1, three give 2.
        int[] types = {0, 1, 1, 2};
        for (int i = 0; i < 4; i++) {
            assertEquals(rows.get(i).getNewsId(), types[i], rows.get(i).getType());
        }
        // The three covers are split into three image URLs.
        assertEquals(3, rows.get(3).getImgUrlArray().length);
    }
}
