/*
 * Checks the news search screen, reached through the home tab's search icon, against the store's
 * "news" and "popularWords" tables. openSearch returns only once the popular-word chips exist.
 * search types a word, taps the search button and runs the looper. holding works out from the
 * store which news ids a search for a word should list, and in what order. shownIds reads the ids
 * shown in the screen's homeItemFragment. Most tests compare these two lists exactly, so both
 * membership and newest-first order count.
 */
package com.gk.xgsport.ui.commom.search;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.Screen;
import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.home.NewsAppTest;
import com.gk.xgsport.ui.home.bean.NewsBean;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The news search: popular words, searching by a word or a chip, its empty and no-result cases and back. */
public class SearchTest extends NewsAppTest {

    /**
     * The search request path; tests count requests to it to tell whether a search reached the
     * server.
     */
    private static final String SEARCH = "/rest/news/infoApi/querySearch";

    /** The search screen as the home tab's search icon opens it, with its popular words shown. */
    private static SearchActivity openSearch() throws InterruptedException {
        MainActivity main = startApp();
        main.findViewById(R.id.fragment_home_tab_search_img).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        ViewGroup chips = search.findViewById(R.id.search_label_ly);
        // The chips come from a network response; returning before any exist would break the tests
        // that click chip 0.
        waitFor(() -> chips.getChildCount() > 0);
        return search;
    }

    private static void search(SearchActivity search, String word) throws InterruptedException {
        ((EditText) search.findViewById(R.id.activity_search_search_ev)).setText(word);
        search.findViewById(R.id.activity_search_search_btn).performClick();
        // Gives the click's work a short run on the main looper before the caller checks the
        // screen.
        Screen.runLooper(100);
    }

    /** The ids of the stored news that hold the word, newest first, as a search should list them. */
    private static List<String> holding(String word) {
        // A news item matches when the word is a substring of its title, label and content joined
        // end to end. Items are ordered by sendTime compared as strings and reversed, so the
        // latest comes first.
        return store().table("news").stream()
                .filter(n -> (n.get("title").getAsString() + n.get("label").getAsString() + n.get("content").getAsString()).contains(word))
                .sorted(Comparator.comparing((JsonObject n) -> n.get("sendTime").getAsString()).reversed())
                .map(n -> n.get("newsId").getAsString()).collect(Collectors.toList());
    }

    private static List<String> shownIds(SearchActivity search) {
        return rows(search.homeItemFragment).stream().map(NewsBean::getNewsId).collect(Collectors.toList());
    }

    @Test
    public void popularWordsAreChipsAndAChipSearchesAtOnce() throws Exception {
        SearchActivity search = openSearch();
        ViewGroup chips = search.findViewById(R.id.search_label_ly);
        List<JsonObject> words = store().table("popularWords");
        // There is one chip per popular word, in the store's table order.
        assertEquals(words.size(), chips.getChildCount());
        for (int i = 0; i < words.size(); i++) {
            assertEquals(words.get(i).get("name").getAsString(), ((TextView) chips.getChildAt(i)).getText().toString());
        }

        // A chip tap searches straight away without the search button, and puts the chip's word
        // into the edit box.
        chips.getChildAt(0).performClick();
        waitFor(() -> rows(search.homeItemFragment).size() > 0);
        assertEquals(holding("欧冠"), shownIds(search));
        assertEquals("欧冠", ((EditText) search.findViewById(R.id.activity_search_search_ev)).getText().toString());
        // search_choose_item is the panel holding the popular words; it is hidden once results are
        // shown.
        assertFalse(search.findViewById(R.id.search_choose_item).isShown());
    }

    @Test
    public void anEmptyWordShowsTheHintAndSearchesNothing() throws Exception {
        SearchActivity search = openSearch();
        int asked = requests(SEARCH);
        // A word made only of spaces counts as empty.
        search(search, "   ");
        // Extra looper time lets the toast appear before it is read.
        Screen.runLooper(300);
        assertEquals(search.getString(R.string.search_hint), toast());
        // The request count is unchanged, so no search was sent for the blank word.
        assertEquals(asked, requests(SEARCH));
        assertTrue(search.findViewById(R.id.search_choose_item).isShown());
    }

    @Test
    public void noResultShowsTheNoDataView() throws Exception {
        SearchActivity search = openSearch();
        // No stored news holds this word, so the search returns nothing.
        search(search, "冰壶");
        View noData = search.findViewById(R.id.framnet_no_data_ly);
        waitFor(noData::isShown);
        assertEquals(search.getString(R.string.search_home_nodata_hint), ((TextView) search.findViewById(R.id.framnet_no_data_tv)).getText().toString());
        // The no-data view replaces the list; no rows are left over.
        assertEquals(0, rows(search.homeItemFragment).size());
    }

    @Test
    public void backBringsThePopularWordsBackBeforeLeaving() throws Exception {
        SearchActivity search = openSearch();
        View words = search.findViewById(R.id.search_choose_item);
        search(search, "英超");
        waitFor(() -> rows(search.homeItemFragment).size() > 0);
        assertFalse(words.isShown());

        // The first back tap restores the popular-words panel instead of leaving the screen.
        search.findViewById(R.id.activity_search_back_btn).performClick();
        assertTrue(words.isShown());
        assertFalse(search.isFinishing());
        Screen.runLooper(100);
        // With the panel already showing, a second back tap finishes the screen.
        search.findViewById(R.id.activity_search_back_btn).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void aWordSearchedBeforeAChipCanBeSearchedAgain() throws Exception {
        SearchActivity search = openSearch();
        search(search, "英超");
        // The test waits for the exact expected list rather than any rows, so the later searches
        // are known to replace it.
        waitFor(() -> shownIds(search).equals(holding("英超")));
        // Back brings the chip panel back so chip 0 can be tapped.
        search.findViewById(R.id.activity_search_back_btn).performClick();
        ((ViewGroup) search.findViewById(R.id.search_label_ly)).getChildAt(0).performClick();
        waitFor(() -> shownIds(search).equals(holding("欧冠")));
        Screen.runLooper(100);
        // Repeating a word used before the chip must send a fresh search and list that word's
        // results again.
        search(search, "英超");
        waitFor(() -> shownIds(search).equals(holding("英超")));
    }

    @Test
    public void aNewSearchAfterLoadingMoreStartsAgainFromItsFirstPage() throws Exception {
        // Twenty-five extra matches give a first page of 20 rows and a second page of 5.
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            // Copying a stored row keeps its other fields, sendTime included, so the copies pass
            // as ordinary news and differ only in the fields set below.
            JsonObject n = store().table("news").get(0).deepCopy();
            n.addProperty("newsId", "s" + i);
            n.addProperty("title", "冰球快讯" + i);
            n.addProperty("label", "冰球");
            n.addProperty("content", "<p>冰球</p>");
            added.add(n);
        }
        // The shared table is changed under the store's lock, here and when it is restored.
        synchronized (store()) {
            store().table("news").addAll(added);
        }
        try {
            SearchActivity search = openSearch();
            search(search, "冰球");
            waitFor(() -> rows(search.homeItemFragment).size() == 20);
            // Calling onLoading(BOTTOM) directly stands in for scrolling to the end of the list.
            search.homeItemFragment.onLoading(Gravity.BOTTOM);
            waitFor(() -> rows(search.homeItemFragment).size() == 25);

            search(search, "英超");
            // Waiting for s0 to disappear shows that the old list was replaced, not appended to.
            waitFor(() -> !shownIds(search).contains("s0"));
            Screen.runLooper(300);
            // Exact equality proves the new search started from its first page; if it had kept the
            // page reached by the earlier search, the listed results would differ.
            assertEquals(holding("英超"), shownIds(search));
        } finally {
            synchronized (store()) {
                store().table("news").removeAll(added);
            }
        }
    }
}
