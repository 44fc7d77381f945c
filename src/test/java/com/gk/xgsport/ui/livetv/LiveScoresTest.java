/*
 * Tests the live-score tab against the store's "matches" table: which rows show, where the sticky
 * date headers sit, which feed requests the app sends and in what order, and which web page a row
 * opens. Before each test the default zone is set to Asia/Shanghai and the store's today is set to
 * that zone's date. After each test the zone, today and a copy of the seed matches are restored,
 * so tests that replace the table with setMatches leave nothing behind. openSport starts the app
 * on link "2", picks a sport tab and waits for the expected number of rows. feedRequests reduces
 * the request log to "status date page lot" strings so the order of calls can be asserted, and
 * allRows forces a tall layout so that every row is a child view.
 */
package com.gk.xgsport.ui.livetv;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gk.xgsport.AppTest;
import com.gk.xgsport.R;
import com.gk.xgsport.Screen;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.livetv.bean.LiveItemListBean;
import com.gk.xgsport.ui.maintab.MainBottonTablayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live-score tab (bottom link "2"): today's and tomorrow's matches of the feed, by day. */
public class LiveScoresTest extends AppTest {

    private static final TimeZone MACHINE_ZONE = TimeZone.getDefault();
    /**
     * BASIC_ISO_DATE gives eight digits, year, month and day, with no separators: the form the
     * feed's match_date parameter and the live page URL carry.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    /**
     * Read after the zone is switched and handed to the store, so the app and the feed agree on
     * which day is today.
     */
    private LocalDate today;
    /**
     * A copy of the seed rows. setMatches clears the store's list in place, which would also empty
     * this list if it were the same object.
     */
    private List<JsonObject> seed;

    /** The app's clock, the feed's "today" and the start times are read in one zone, whatever the machine's. */
    @Before
    public void oneDayForAppAndFeed() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        today = LocalDate.now();
        store().setToday(today);
        seed = new ArrayList<>(store().table("matches"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(MACHINE_ZONE);
        // Undoes the one-day shift that a test may give the feed's today.
        store().setToday(today);
        setMatches(seed);
    }

    /** Starts the app and taps the bottom tab with this link. */
    public static MainActivity startAt(String link) throws InterruptedException {
        MainActivity activity = startApp();
        MainBottonTablayout bar = activity.findViewById(R.id.navigation_bar);
        List<JsonObject> tabs = store().table("navTabs");
        // The bar is built from the navTabs table, so it is ready once it has one child per table
        // row; the child at the matching index is clicked.
        waitFor(() -> bar.getChildCount() == tabs.size());
        for (int i = 0; i < tabs.size(); i++) {
            if (link.equals(tabs.get(i).get("link").getAsString())) {
                // If no tab has the link, nothing is clicked and the app stays on its first tab.
                bar.getChildAt(i).performClick();
            }
        }
        Screen.runLooper(100);
        return activity;
    }

    /** A finger drawn down from the top of the view, once the last load's "complete" state is over. */
    public static void pullDown(View view) throws InterruptedException {
        pull(view, 10, 1000);
    }

    /** A finger drawn from one height to another over the view, once the last load's "complete" state is over. */
    private static void pull(View view, int fromY, int toY) throws InterruptedException {
        Screen.runLooper(400);
        // Every event carries the same time t. The 24 moves step evenly by integer division; for
        // 10 to 1000 the first lands at 10 + 990 / 24 = 51, and the last lands exactly on toY.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 24; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 24, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Lays the list out tall enough for every row and returns the rows. */
    public static List<View> allRows(RecyclerView list) {
        // The 1080 x 30000 exact size lets the RecyclerView bind and lay out every row in one
        // pass; rows below 30000 pixels would not be children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private LiveItemListFragment openSport(int sport, int rows) throws InterruptedException {
        MainActivity activity = startAt("2");
        // Stays null if no LiveItemTThdFragment is attached, in which case the next line throws.
        LiveItemTThdFragment tab = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveItemTThdFragment) tab = (LiveItemTThdFragment) f;
        }
        // The sport number is both the tab position and the list page's parentType: 0 football, 1
        // basketball.
        tab.mTably.getTabAt(sport).select();
        Screen.runLooper(100);
        LiveItemListFragment page = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // The cast assumes every child fragment of the tab is a LiveItemListFragment.
            if (((LiveItemListFragment) f).parentType == sport) page = (LiveItemListFragment) f;
        }
        RecyclerView list = page.listRecyclerView;
        // Waits for an exact count, so the caller must pass the number of rows it expects after
        // the first load.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        Screen.runLooper(300);
        return page;
    }

    /** Opens football showing the given rows, then drags up at the last of them until 14 rows show. */
    private LiveItemListFragment openAndDragUpToFourteenRows(int shown) throws InterruptedException {
        LiveItemListFragment page = openSport(0, shown);
        // The last shown row is scrolled into view, then a drag from 1000 up to 0 asks for more
        // rows.
        page.listRecyclerView.scrollToPosition(shown - 1);
        pull(page.refreshSlideLayout, 1000, 0);
        waitFor(() -> page.listRecyclerView.getAdapter().getItemCount() == 14);
        return page;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds one feed row. "day" is an offset from the store's today: -1 yesterday, 0 today, 1
     * tomorrow. The away name is the home name plus a suffix, and both logos derive from the id.
     * Empty scoreHalf and score stand for a match that has not started.
     */
    private static JsonObject match(String sport, int day, String time, String id, String home, String scoreHalf, String score) {
        JsonObject m = new JsonObject();
        m.addProperty("sport", sport);
        m.addProperty("day", day);
        m.addProperty("time", time);
        m.addProperty("ccNumber", id);
        m.addProperty("league", "中超");
        m.addProperty("home", home);
        m.addProperty("away", home + "客");
        m.addProperty("homeLogo", "upload/team/" + id + ".png");
        m.addProperty("awayLogo", "upload/team/" + id + "b.png");
        m.addProperty("scoreHalf", scoreHalf);
        m.addProperty("score", score);
        return m;
    }

    private static void setMatches(List<JsonObject> matches) {
        // Clear and addAll run under the store's lock, so other code that locks the store never
        // sees the table empty between the two calls.
        synchronized (store()) {
            store().table("matches").clear();
            store().table("matches").addAll(matches);
        }
    }

    /** The seed's matches of the sport on the days, in the order of their start. */
    private List<JsonObject> seeded(String sport, int... days) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : seed) {
            int day = m.get("day").getAsInt();
            if (sport.equals(m.get("sport").getAsString()) && Arrays.stream(days).anyMatch(d -> d == day)) out.add(m);
        }
        // Sorts by day, then by the time string; "HH:mm:ss" strings sort in clock order, so
        // "09:00:00" comes before "20:00:00".
        out.sort(Comparator.comparing((JsonObject m) -> m.get("day").getAsInt()).thenComparing(m -> m.get("time").getAsString()));
        return out;
    }

    /** The feed's requests since the given log size: "match_status match_date current_page lot_code". */
    private static List<String> feedRequests(int from) {
        List<String> out = new ArrayList<>();
        List<String> log = store().requestLog();
        // Only entries logged after index from are read, so a test first records the log size and
        // then sees just the calls its own actions caused.
        for (String line : log.subList(from, log.size())) {
            if (line.contains("/api/instantscore")) {
                // Each log line holds the URL after its first space. Missing parameters appear as
                // "null", so a football call for page 1 of today's finished matches reads "1
                // <date> 1 9".
                Uri uri = Uri.parse(line.substring(line.indexOf(' ') + 1));
                out.add(uri.getQueryParameter("match_status") + " " + uri.getQueryParameter("match_date") + " "
                        + uri.getQueryParameter("current_page") + " " + uri.getQueryParameter("lot_code"));
            }
        }
        return out;
    }

    private Uri clickRow(LiveItemListFragment page, int row) {
        allRows(page.listRecyclerView).get(row).performClick();
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // A row opens WebViewActivity with the toolbar hidden; the URL extra is returned for the
        // caller to check.
        assertTrue(next.getBooleanExtra(WebViewActivity.WEB_HIDE_TOOLBAR, false));
        return Uri.parse(next.getStringExtra(WebViewActivity.WEB_URL));
    }

    /** Rows that get the space of a sticky date header above them. */
    private static List<Integer> headed(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        List<View> rows = allRows(list);
        for (int i = 0; i < rows.size(); i++) {
            // A row gets a top decoration only when the sticky date header is drawn above it, so a
            // height above 0 marks the first row of a day.
            if (list.getLayoutManager().getTopDecorationHeight(rows.get(i)) > 0) out.add(i);
        }
        return out;
    }

    @Test
    public void footballMatchesOfTodayAndTomorrowShowByDayAndOpenTheirLivePage() throws Exception {
        List<JsonObject> expected = seeded("football", 0, 1);
        LiveItemListFragment page = openSport(0, expected.size());
        List<View> rows = allRows(page.listRecyclerView);
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).get("home").getAsString(), text(rows.get(i), R.id.adapter_live_home_item_team_one_name));
            assertEquals(expected.get(i).get("away").getAsString(), text(rows.get(i), R.id.adapter_live_home_item_team_two_name));
        }
        // The number of today's football matches is also the index of the first tomorrow row.
        int firstTomorrow = seeded("football", 0).size();
        assertEquals(Arrays.asList(0, firstTomorrow), headed(page.listRecyclerView));
        ImageView logo = rows.get(0).findViewById(R.id.adapter_live_home_item_team_one_img);
        waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);

        View row = allRows(page.listRecyclerView).get(firstTomorrow);
        JsonObject m = expected.get(firstTomorrow);
        // The first five characters of "20:00:00" give "20:00", followed by the league.
        assertEquals(m.get("time").getAsString().substring(0, 5) + " " + m.get("league").getAsString(), text(row, R.id.adapter_live_item_name));
        assertEquals("未开赛", text(row, R.id.adapter_live_home_item_score_half));
        Uri url = clickRow(page, firstTomorrow);
        // A tomorrow match has not started, so the page gets match_status=-1 and tomorrow's date.
        assertEquals("http://app.livetv.example/pplive?cc_number=" + m.get("ccNumber").getAsString()
                + "&match_date=" + today.plusDays(1).format(DAY) + "&match_status=-1", url.toString());
    }

    @Test
    public void afterAVisitToBasketballAPullReloadsFromTodaysFinishedMatchesWithoutRepeatingRows() throws Exception {
        List<JsonObject> expected = seeded("football", 0, 1);
        LiveItemListFragment page = openSport(0, expected.size());
        LiveItemTThdFragment tab = (LiveItemTThdFragment) page.getParentFragment();
        int opened = store().requestLog().size();
        tab.mTably.getTabAt(1).select();
        // Basketball feed calls end in lot code 10; four of them are awaited before switching
        // back.
        waitFor(() -> feedRequests(opened).stream().filter(r -> r.endsWith(" 10")).count() == 4);
        Screen.runLooper(300);
        tab.mTably.getTabAt(0).select();
        Screen.runLooper(100);
        // Returning to football keeps its rows without reloading them.
        assertEquals(expected.size(), page.listRecyclerView.getAdapter().getItemCount());
        List<JsonObject> more = new ArrayList<>(seed);
        // One extra tomorrow match, late in the day, so it becomes the last row.
        more.add(match("football", 1, "23:00:00", "F99", "新增主队", "", ""));
        setMatches(more);
        int logged = store().requestLog().size();

        pullDown(page.refreshSlideLayout);
        waitFor(() -> feedRequests(logged).stream().filter(r -> r.endsWith(" 9")).count() == 4);
        Screen.runLooper(300);
        // A pull starts over from today's finished matches, page 1, with football's lot code 9.
        assertEquals("1 " + today.format(DAY) + " 1 9", feedRequests(logged).get(0));
        RecyclerView list = page.listRecyclerView;
        // Only the new match is added: the reload replaces the old rows instead of appending
        // copies, and the headers stay where they were.
        assertEquals(expected.size() + 1, list.getAdapter().getItemCount());
        List<View> rows = allRows(list);
        assertEquals("新增主队", text(rows.get(rows.size() - 1), R.id.adapter_live_home_item_team_one_name));
        assertEquals(Arrays.asList(0, seeded("football", 0).size()), headed(list));
    }

    @Test
    public void theListsChainFromFinishedToNotStartedAndFromTodayToTomorrow() throws Exception {
        // Given out of order on purpose. Yesterday's match is never requested, so only three rows
        // are expected.
        setMatches(Arrays.asList(
                match("football", 1, "20:00:00", "F3", "明天队", "", ""),
                match("football", 0, "23:59:59", "F2", "今晚队", "", ""),
                match("football", 0, "00:00:00", "F1", "完场队", "1,0", "2,1"),
                match("football", -1, "20:00:00", "F0", "昨天队", "0,0", "0,0")));
        int logged = store().requestLog().size();
        LiveItemListFragment page = openSport(0, 3);

        String d0 = today.format(DAY);
        String d1 = today.plusDays(1).format(DAY);
        // The feed is walked as today finished, today not started, tomorrow finished, tomorrow not
        // started, one page each.
        assertEquals(Arrays.asList("1 " + d0 + " 1 9", "-1 " + d0 + " 1 9", "1 " + d1 + " 1 9", "-1 " + d1 + " 1 9"),
                feedRequests(logged));
        List<View> rows = allRows(page.listRecyclerView);
        assertEquals("完场队", text(rows.get(0), R.id.adapter_live_home_item_team_one_name));
        // scoreHalf "1,0" is shown after the half label as "1:0", and score "2,1" splits into the
        // main score and the second score.
        assertEquals("半场 1:0", text(rows.get(0), R.id.adapter_live_home_item_score_half));
        assertEquals("2", text(rows.get(0), R.id.adapter_live_home_item_score_main));
        assertEquals("1", text(rows.get(0), R.id.adapter_live_home_item_score_two));
        assertEquals("今晚队", text(rows.get(1), R.id.adapter_live_home_item_team_one_name));
        assertEquals("未开赛", text(rows.get(1), R.id.adapter_live_home_item_score_half));
        assertEquals("明天队", text(rows.get(2), R.id.adapter_live_home_item_team_one_name));
        // Finished rows open with match_status=1 and not-started rows with -1, each with its own
        // day's date.
        assertEquals("cc_number=F1&match_date=" + d0 + "&match_status=1", clickRow(page, 0).getQuery());
        assertEquals("cc_number=F2&match_date=" + d0 + "&match_status=-1", clickRow(page, 1).getQuery());
        assertEquals("cc_number=F3&match_date=" + d1 + "&match_status=-1", clickRow(page, 2).getQuery());
    }

    @Test
    public void aDragUpAtTheEndOfTenPlayedMatchesLoadsTheRestThenTheMatchesStillToStartAndTomorrowsAgainAfterARefresh() throws Exception {
        List<JsonObject> day = new ArrayList<>();
        // Twelve finished matches F10 to F21, at "00:00:10" to "00:00:21", sort in number order.
        for (int i = 10; i < 22; i++) day.add(match("football", 0, "00:00:" + i, "F" + i, "完场队" + i, "1,0", "2,1"));
        day.add(match("football", 0, "23:59:59", "F2", "今晚队", "", ""));
        day.add(match("football", 1, "20:00:00", "F3", "明天队", "", ""));
        setMatches(day);
        int logged = store().requestLog().size();
        // The first page shows 10 rows. The drag loads page 2 (2 more rows), then tonight's match
        // and tomorrow's: 10 + 2 + 1 + 1 = 14.
        LiveItemListFragment page = openAndDragUpToFourteenRows(10);
        RecyclerView list = page.listRecyclerView;
        Screen.runLooper(300);

        String d0 = today.format(DAY);
        String d1 = today.plusDays(1).format(DAY);
        List<String> wholeDay = Arrays.asList("1 " + d0 + " 1 9", "1 " + d0 + " 2 9", "-1 " + d0 + " 1 9", "1 " + d1 + " 1 9", "-1 " + d1 + " 1 9");
        assertEquals(wholeDay, feedRequests(logged));
        List<View> rows = allRows(list);
        assertEquals("完场队21", text(rows.get(11), R.id.adapter_live_home_item_team_one_name));
        assertEquals("今晚队", text(rows.get(12), R.id.adapter_live_home_item_team_one_name));
        assertEquals("明天队", text(rows.get(13), R.id.adapter_live_home_item_team_one_name));
        // Headers at 0 and 13: today's finished and not-started rows share one header, and
        // tomorrow's single row starts the second.
        assertEquals(Arrays.asList(0, 13), headed(list));

        int refreshed = store().requestLog().size();
        pullDown(page.refreshSlideLayout);
        // A pull down goes back to a single request and the first 10 rows; dragging up again must
        // replay the same five-request sequence.
        waitFor(() -> feedRequests(refreshed).size() == 1 && list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        pull(page.refreshSlideLayout, 1000, 0);
        waitFor(() -> feedRequests(refreshed).contains("-1 " + d1 + " 1 9"));
        Screen.runLooper(300);
        assertEquals(wholeDay, feedRequests(refreshed));
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void aDragUpAtTheEndOfTomorrowsTenPlayedMatchesLoadsTheRestOfThemThenTheMatchesStillToStart() throws Exception {
        store().setToday(today.plusDays(1)); // the feed's day runs one ahead, so the app's tomorrow has played matches
        List<JsonObject> day = new ArrayList<>();
        // With the feed shifted, day -1 is the app's today, so today has one finished match and
        // tomorrow has the twelve.
        day.add(match("football", -1, "20:00:00", "F0", "今天队", "0,0", "1,0"));
        for (int i = 10; i < 22; i++) day.add(match("football", 0, "00:00:" + i, "F" + i, "完场队" + i, "1,0", "2,1"));
        day.add(match("football", 0, "23:59:59", "F2", "今晚队", "", ""));
        setMatches(day);
        int logged = store().requestLog().size();
        // The first load shows 11 rows (1 today plus the first 10 of tomorrow); the drag adds 2
        // more and tonight's match, reaching 14.
        LiveItemListFragment page = openAndDragUpToFourteenRows(11);
        RecyclerView list = page.listRecyclerView;

        String d0 = today.format(DAY);
        String d1 = today.plusDays(1).format(DAY);
        assertEquals(Arrays.asList("1 " + d0 + " 1 9", "-1 " + d0 + " 1 9", "1 " + d1 + " 1 9", "1 " + d1 + " 2 9", "-1 " + d1 + " 1 9"),
                feedRequests(logged));
        List<View> rows = allRows(list);
        // Row 0 is today's match, rows 1 to 12 are F10 to F21, and row 13 is the match still to
        // start.
        assertEquals("完场队21", text(rows.get(12), R.id.adapter_live_home_item_team_one_name));
        assertEquals("今晚队", text(rows.get(13), R.id.adapter_live_home_item_team_one_name));
    }

    @Test
    public void rowsOfOneDayFromBothListsShareOneHeaderLabelledWithTheDay() throws Exception {
        setMatches(Arrays.asList(
                match("football", 0, "00:00:00", "F1", "完场队", "1,0", "2,1"),
                match("football", 0, "23:59:58", "F2", "今晚队", "", ""),
                match("football", 0, "23:59:59", "F3", "午夜队", "", ""),
                match("football", 1, "00:30:00", "F4", "明晨队", "", "")));
        LiveItemListFragment page = openSport(0, 4);

        // Three rows of today, from the finished and not-started lists, share the header at 0, and
        // tomorrow's row starts a new one at 3.
        assertEquals(Arrays.asList(0, 3), headed(page.listRecyclerView));
        // Each row's cached bean holds its day label, formatted as "yyyy-MM-dd" followed by the
        // weekday name in the Chinese locale.
        DateTimeFormatter label = DateTimeFormatter.ofPattern("yyyy-MM-dd EEEE", Locale.CHINA);
        List<String> labels = new ArrayList<>();
        for (LiveItemListBean bean : page.dataCacheList) labels.add(bean.getTime());
        String d0 = today.format(label);
        String d1 = today.plusDays(1).format(label);
        assertEquals(Arrays.asList(d0, d0, d0, d1), labels);
    }

    @Test
    public void aBasketballMatchShowsItsQuarterAndOpensTheBasketballPage() throws Exception {
        // Basketball scoreHalf lists quarter scores separated by "|"; three of them give the
        // quarter label asserted below, and "61,64" splits into the two team scores.
        setMatches(Arrays.asList(match("basketball", 0, "00:00:00", "B1", "广东宏远", "20-18|22-25|19-21", "61,64")));
        LiveItemListFragment page = openSport(1, 1);

        View row = allRows(page.listRecyclerView).get(0);
        assertEquals("第三节", text(row, R.id.adapter_live_home_item_score_half));
        assertEquals("61", text(row, R.id.adapter_live_home_item_score_main));
        assertEquals("64", text(row, R.id.adapter_live_home_item_score_two));
        // Basketball rows open the Livebasketball page in place of pplive; a finished match gets
        // match_status=1.
        assertEquals("http://app.livetv.example/Livebasketball?cc_number=B1&match_date=" + today.format(DAY)
                + "&match_status=1", clickRow(page, 0).toString());
    }
}
