/*
 * Tests the data tab, bottom link "3", against the store's data tables. dataTab opens MainActivity
 * there and finds its DataFragment. Each sport page is a DataItemFragment whose sub-tabs own
 * DataListFragment pages, each holding a RecyclerView grid. grid selects a sub-tab as a user
 * would, finds the child page whose mType equals that tab's title, and waits until its adapter
 * holds the expected number of rows. A row click is read back as the next intent the application
 * started. requests parses the store's request log so tests can check the query parameters the app
 * sent.
 */
package com.gk.xgsport.ui.data;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gk.xgsport.AppTest;
import com.gk.xgsport.R;
import com.gk.xgsport.Screen;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.data.bean.DateItemBean;
import com.gk.xgsport.ui.data.v.DataScendListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.gk.xgsport.ui.livetv.LiveScoresTest.allRows;
import static com.gk.xgsport.ui.livetv.LiveScoresTest.pullDown;
import static com.gk.xgsport.ui.livetv.LiveScoresTest.startAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data tab (bottom link "3"): league grids per sport and sub-tab, and a region's league list. */
public class DataTabTest extends AppTest {

    private static final String EU_GAMING = "/rest/football/EUGaming";
    private static final String REGION = "/rest/football/region";
    /**
     * The football hot-league names, in the order the first football sub-tab must show them.
     */
    private static final List<String> HOT = Arrays.asList("韩k联", "日职联", "西甲", "法甲", "德甲", "意甲", "中超", "巴甲", "英超", "阿甲");

    /** The data tab's sport page, its sub-tab selected as a user taps it, once its grid holds rows. */
    private static RecyclerView grid(DataItemFragment sport, int subTab, int rows) throws InterruptedException {
        sport.mTabLayout.getTabAt(subTab).select();
        Screen.runLooper(100);
        // Matching on mType rather than on position picks this tab's page whatever order the
        // fragment manager keeps pages in.
        String title = sport.getItemTabData().get(subTab);
        DataListFragment page = null;
        for (Fragment f : sport.getChildFragmentManager().getFragments()) {
            // Every child fragment is cast to DataListFragment; any other type throws
            // ClassCastException. If no title matches, page stays null and the next line throws
            // NullPointerException.
            if (title.equals(((DataListFragment) f).mType)) page = (DataListFragment) f;
        }
        RecyclerView list = page.getView().findViewById(R.id.frament_list_recycle_view);
        // The count must match exactly; zero is allowed, and the failure test uses it.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static DataFragment dataTab() throws InterruptedException {
        MainActivity activity = startAt("3");
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataFragment) return (DataFragment) f;
        }
        // Null when no DataFragment is found; callers dereference the result directly.
        return null;
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : allRows(list)) {
            out.add(((TextView) row.findViewById(R.id.f_data_adapter_item_name)).getText().toString());
        }
        return out;
    }

    private static List<String> names(List<JsonObject> rows) {
        List<String> out = new ArrayList<>();
        for (JsonObject row : rows) out.add(row.get("itemName").getAsString());
        return out;
    }

    private static List<JsonObject> regions(String continent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store().table("dataRegions")) {
            if (continent.equals(r.get("continent").getAsString())) out.add(r);
        }
        return out;
    }

    private static Intent click(RecyclerView list, int row) {
        allRows(list).get(row).performClick();
        // getNextStartedActivity takes the intent off the queue, so each click reads the intent it
        // started. It returns null if the click started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String webUrl(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The target must be WebViewActivity before its URL extra means anything.
        return intent.getStringExtra(WebViewActivity.WEB_URL);
    }

    /** The requests the server saw on the path, in order. */
    private static List<Uri> requests(String path) {
        List<Uri> out = new ArrayList<>();
        for (String line : store().requestLog()) {
            // Only lines containing the path followed by "?" count, so requests without a query
            // string are skipped. The URI is the text after the first space in the line.
            if (line.contains(path + "?")) out.add(Uri.parse(line.substring(line.indexOf(' ') + 1)));
        }
        return out;
    }

    private static Uri last(List<Uri> requests) {
        // Throws IndexOutOfBoundsException when no request was seen.
        return requests.get(requests.size() - 1);
    }

    @Test
    public void hotLeaguesAndInternationalCompetitionsOpenTheirDetailsPage() throws Exception {
        DataItemFragment football = (DataItemFragment) dataTab().mFragments[0];
        RecyclerView hot = grid(football, 0, HOT.size());
        // Hot leagues are laid out three to a row.
        assertEquals(3, ((GridLayoutManager) hot.getLayoutManager()).getSpanCount());
        assertEquals(HOT, names(hot));
        ImageView icon = allRows(hot).get(0).findViewById(R.id.f_data_adapter_item_img);
        // The icon loads asynchronously; the test waits until a bitmap is actually set.
        waitFor(() -> icon.isShown() && icon.getDrawable() instanceof BitmapDrawable);
        Intent details = click(hot, 0);
        // The details URL carries the row's id and its URL-encoded name; the page also opens with
        // its toolbar hidden.
        assertEquals("http://app.sportdata.example/CompetitionDetails?id=data.leisu.comzuqiu-8850&name=" + Uri.encode("韩k联"), webUrl(details));
        assertTrue(details.getBooleanExtra(WebViewActivity.WEB_HIDE_TOOLBAR, false));

        // Unlike the fixed hot list, the international sub-tab shows whatever the store serves, in
        // the same order.
        List<JsonObject> served = store().table("dataInternational");
        RecyclerView international = grid(football, 1, served.size());
        assertEquals(names(served), names(international));
        JsonObject first = served.get(0);
        assertEquals("http://app.sportdata.example/CompetitionDetails?id=" + first.get("id").getAsString() + "&name="
                + Uri.encode(first.get("itemName").getAsString()), webUrl(click(international, 0)));
    }

    @Test
    public void aContinentsRegionOpensItsLeagueListTitledWithTheRegion() throws Exception {
        DataItemFragment football = (DataItemFragment) dataTab().mFragments[0];
        // The expected regions are the store's regions for this continent, kept in table order.
        List<JsonObject> europe = regions("欧洲");
        // Sub-tab 2 is expected to hold the European regions.
        RecyclerView grid = grid(football, 2, europe.size());
        assertEquals(names(europe), names(grid));
        Intent next = click(grid, 0);
        assertEquals(DataScendListActivity.class.getName(), next.getComponent().getClassName());

        // The league list screen is built from the intent the grid click produced, so it receives
        // the same region data.
        DataScendListActivity second = Robolectric.buildActivity(DataScendListActivity.class, next).setup().get();
        RecyclerView list = second.findViewById(R.id.activity_ball_lisview);
        List<JsonObject> leagues = new ArrayList<>();
        // A region's leagues are nested in its "leagues" array; they are the rows the second
        // screen should show.
        europe.get(0).getAsJsonArray("leagues").forEach(l -> leagues.add(l.getAsJsonObject()));
        waitFor(() -> list.getAdapter().getItemCount() == leagues.size());
        // The toolbar title is the region's name followed by "赛事".
        assertEquals(europe.get(0).get("itemName").getAsString() + "赛事",
                ((TextView) second.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals(names(leagues), names(list));
        // League rows hide their image container, unlike the grid rows.
        assertEquals(View.GONE, allRows(list).get(0).findViewById(R.id.f_data_adapter_item_img_ly).getVisibility());

        // The count is taken before the pull so the refresh's own request can be told apart.
        int asked = requests(REGION).size();
        pullDown(second.findViewById(R.id.activity_ball_refresh));
        waitFor(() -> requests(REGION).size() == asked + 1);
        Screen.runLooper(300);
        // The refresh asks for the region by its continent and its indexs value.
        assertEquals("欧洲", last(requests(REGION)).getQueryParameter("Continent"));
        assertEquals("1", last(requests(REGION)).getQueryParameter("indexs"));
        // After the refresh the list shows the same leagues, with nothing appended twice.
        assertEquals(names(leagues), names(list));
        // League details open on a different host from the grid's details pages.
        assertEquals("http://app.matchcenter.example/CompetitionDetails?id=" + leagues.get(0).get("id").getAsString()
                + "&name=" + Uri.encode(leagues.get(0).get("itemName").getAsString()), webUrl(click(list, 0)));
    }

    @Test
    public void basketballShowsNbaAndCbaWhichOpenTheirDetailsPage() throws Exception {
        DataFragment data = dataTab();
        // Tab 1 of the data fragment's sport tabs is the page checked here, and it shows two rows.
        data.mTably.getTabAt(1).select();
        Screen.runLooper(100);
        RecyclerView grid = grid((DataItemFragment) data.mFragments[1], 0, 2);
        assertEquals(Arrays.asList("NBA", "CBA"), names(grid));
        assertEquals("http://app.sportdata.example/BasketballDetails?id=1", webUrl(click(grid, 0)));
    }

    @Test
    public void eachContinentSubTabAsksForTheContinentInItsTitle() throws Exception {
        DataItemFragment football = (DataItemFragment) dataTab().mFragments[0];
        for (String continent : Arrays.asList("欧洲", "美洲", "亚洲", "非洲", "大洋洲")) {
            // Tabs are found by title (continent plus "赛事"), so the loop does not depend on where
            // each continent sits.
            int tab = football.getItemTabData().indexOf(continent + "赛事");
            RecyclerView grid = grid(football, tab, regions(continent).size());
            // The latest continent-list request must name this continent; grid has already waited
            // for its rows, so that request has been made.
            assertEquals(continent, last(requests(EU_GAMING)).getQueryParameter("Continent"));
            assertEquals(names(regions(continent)), names(grid));
            // The clicked region travels as a Serializable DateItemBean under ACTION_DATA_BEAN,
            // and it carries its continent and indexs "1".
            DateItemBean region = (DateItemBean) click(grid, 0).getSerializableExtra(DataScendListActivity.ACTION_DATA_BEAN);
            assertEquals(continent, region.getContinent());
            assertEquals("1", region.getIndexs());
        }
    }

    @Test
    public void anInternationalItemNamedNbaIsLeftOut() throws Exception {
        List<JsonObject> served = store().table("dataInternational");
        JsonObject nba = new JsonObject();
        nba.addProperty("id", "199");
        nba.addProperty("itemName", "NBA");
        synchronized (store()) {
            // Placed at index 0, the NBA item is the first served row, so the expected grid is the
            // served list without it.
            served.add(0, nba);
        }
        try {
            DataItemFragment football = (DataItemFragment) dataTab().mFragments[0];
            // One row fewer than the table holds: the NBA item is dropped.
            RecyclerView grid = grid(football, 1, served.size() - 1);
            assertEquals(names(served.subList(1, served.size())), names(grid));
        } finally {
            synchronized (store()) {
                // Removed in finally so later tests see the original table.
                served.remove(nba);
            }
        }
    }

    @Test
    public void aFailedContinentListToastsAndAPullLoadsItAgain() throws Exception {
        // Each continent-list request fails with this message until clearFailures is called.
        store().failWith(EU_GAMING, "服务繁忙");
        DataItemFragment football = (DataItemFragment) dataTab().mFragments[0];
        // Sub-tab 3 is waited for with zero rows, since its load fails; its continent is the one
        // checked after the reload.
        RecyclerView grid = grid(football, 3, 0);
        // The failure shows a custom toast whose text view holds the data_get_fail string.
        waitFor(() -> ShadowToast.showedCustomToast(RuntimeEnvironment.getApplication().getString(R.string.data_get_fail),
                R.id.layout_toast_tv));

        store().clearFailures();
        // The grid's parent is the pull-to-refresh layout; pulling it sends the request again,
        // which now succeeds.
        pullDown((View) grid.getParent());
        waitFor(() -> grid.getAdapter().getItemCount() == regions("美洲").size());
    }
}
