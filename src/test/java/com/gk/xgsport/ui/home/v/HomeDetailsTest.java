/*
 * Checks the news details screen against the test store. open builds HomeDetailsActivity from a
 * news id and waits for its title, news reads the matching row of the store's news table, and
 * assertLikeShows checks the like label, colour and left icon together. Most tests compare what
 * the screen shows with that row. They also count matching lines in the store's request log before
 * and after a tap, to prove whether a call reached the server. Tests that call logIn act as member
 * "10001"; the others run logged out through the base class's @Before.
 */
package com.gk.xgsport.ui.home.v;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.Screen;
import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.home.HomeItemFragment;
import com.gk.xgsport.ui.home.NewsAppTest;
import com.gk.xgsport.ui.login.LoginActivity;
import com.gk.xgsport.widget.dialog.ShareDialog;
import com.gk.xgsport.widget.list.ListRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news details: the article from its row, share, likes, the related news, the read reward and the error layout. */
public class HomeDetailsTest extends NewsAppTest {

    /**
     * Used only by the failure test, to make the store answer the details request with status 500.
     */
    private static final String DETAILS = "/rest/news/infoApi/queryDetails";

    private static HomeDetailsActivity open(String newsId) throws InterruptedException {
        Intent intent = new Intent().putExtra(HomeDetailsActivity.ACTION_NEWS_ID, newsId);
        HomeDetailsActivity details = Robolectric.buildActivity(HomeDetailsActivity.class, intent).setup().get();
        // The details arrive asynchronously, so a non-empty title is the sign the article is
        // bound; reading the views earlier would see empty text.
        waitFor(() -> text(details, R.id.layout_home_details_head_title).length() > 0);
        return details;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Where the first picture of the article's text is drawn. */
    private static Rect picture(HomeDetailsActivity details) {
        TextView body = details.findViewById(R.id.layout_home_details_head_webview);
        // Indexing [0] assumes the body already holds at least one ImageSpan; the bounds are those
        // the drawable was given when laid into the text.
        return ((Spanned) body.getText()).getSpans(0, body.length(), ImageSpan.class)[0].getDrawable().getBounds();
    }

    private static JsonObject news(String id) {
        // Matches on the string newsId; get() throws NoSuchElementException when no row has that
        // id.
        return store().table("news").stream().filter(n -> n.get("newsId").getAsString().equals(id)).findFirst().get();
    }

    private static void assertLikeShows(HomeDetailsActivity details, boolean liked, long count) {
        TextView like = details.findViewById(R.id.layout_home_details_head_like);
        // The label is the like string with the count appended, so a count of 12 shows as that
        // string followed by "12".
        assertEquals(details.getString(R.string.home_details_like) + count, like.getText().toString());
        // Blue text marks a liked article and the normal text colour an unliked one; the icon
        // check below reads the left compound drawable, index 0.
        assertEquals(ContextCompat.getColor(details, liked ? R.color.color_btn_blue_bg : R.color.text_color_normal), like.getCurrentTextColor());
        assertEquals(liked ? R.mipmap.ic_home_details_like : R.mipmap.ic_home_details_nolike,
                shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void aRowOpensItsArticleWithRelatedNewsAndLikeAsksForALogin() throws Exception {
        MainActivity main = startApp();
        HomeItemFragment page = page(main, 0);
        tapRow(list(page), 0);
        HomeDetailsActivity details = next(main, HomeDetailsActivity.class);
        // next only runs the looper briefly, so the title is awaited again before it is read.
        waitFor(() -> text(details, R.id.layout_home_details_head_title).length() > 0);

        JsonObject article = news("1001");
        assertEquals(article.get("title").getAsString(), text(details, R.id.layout_home_details_head_title));
        // The head line is the send time, two spaces, the browse count, then the look label.
        assertEquals(article.get("sendTime").getAsString() + "  " + article.get("browseVolumeNumber").getAsLong()
                + details.getString(R.string.home_item_look_label), text(details, R.id.layout_home_details_head_content));
        waitFor(() -> text(details, R.id.layout_home_details_head_webview).contains("两支球队均以不败战绩闯入决赛"));
        // The body is rendered from HTML: the sentence must appear and no raw paragraph tag may
        // remain.
        assertFalse(text(details, R.id.layout_home_details_head_webview).contains("<p>"));
        // The 160x100 picture is widened to the screen, its height alike.
        waitFor(() -> picture(details).width() > 0);
        // Widening keeps the picture's proportions: 160 / 100 = 1.6, allowing 0.05 for pixel
        // rounding.
        assertEquals(1.6, picture(details).width() / (double) picture(details).height(), 0.05);
        assertTrue(details.findViewById(R.id.ly_news_base).isShown());
        assertLikeShows(details, false, article.get("praiseNumber").getAsLong());
        // Snapshot of like requests so far; the final assertion shows that a logged-out tap on
        // like sent none.
        int asked = requests("Fabulous");
        details.findViewById(R.id.layout_home_details_head_like).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.findViewById(R.id.layout_home_details_head_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());

        ListRecyclerView related = details.findViewById(R.id.activity_details_listview);
        // The related list holds exactly one news row beyond its header views.
        waitFor(() -> related.getAdapter().getItemCount() == related.getHeaderViewCount() + 1);
        tapRow(related, 0);
        Intent other = shadowOf(details).getNextStartedActivity();
        assertEquals("1028", other.getStringExtra(HomeDetailsActivity.ACTION_NEWS_ID));
        assertEquals(asked, requests("Fabulous"));
    }

    @Test
    public void aLikeCountsAndShowsForALoggedInReader() throws Exception {
        logIn("10001");
        HomeDetailsActivity details = open("1002");
        long count = news("1002").get("praiseNumber").getAsLong();
        assertLikeShows(details, false, count);

        details.findViewById(R.id.layout_home_details_head_like).performClick();
        waitFor(() -> text(details, R.id.layout_home_details_head_like).endsWith(String.valueOf(count + 1)));
        // After the like, the label shows count + 1, the colour turns blue and the icon switches
        // to the liked one.
        assertLikeShows(details, true, count + 1);
        assertEquals(count + 1, news("1002").get("praiseNumber").getAsLong());
        // RESULT_OK tells the caller that the like state changed.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void aSecondTapTakesTheLikeBackAndAReloadShowsIt() throws Exception {
        logIn("10001");
        HomeDetailsActivity details = open("1001");
        long count = news("1001").get("praiseNumber").getAsLong();
        // Member 10001 has already liked article 1001 in the store, so it opens liked.
        assertLikeShows(details, true, count);
        int asked = requests("deletFabulous");

        details.findViewById(R.id.layout_home_details_head_like).performClick();
        waitFor(() -> text(details, R.id.layout_home_details_head_like).endsWith(String.valueOf(count - 1)));
        assertLikeShows(details, false, count - 1);
        // Taking the like back goes through the deletFabulous path, exactly once per tap.
        assertEquals(asked + 1, requests("deletFabulous"));
        // A fresh screen reads the like state back from the server, which proves the change was
        // stored and not only drawn.
        assertLikeShows(open("1001"), false, count - 1);
    }

    @Test
    public void theReadRewardComesAfterTheArticlesReadingTime() throws Exception {
        logIn("10001");
        // Kept as BigDecimal so that adding 0.50 is exact; double arithmetic could miss by a
        // fraction.
        BigDecimal balance = new BigDecimal(store().member("10001").get("balance").getAsString());
        int asked = requests("/reward");
        open("1002");
        Screen.runLooper(300);
        // No reward request is sent while the article's reading time is still running.
        assertEquals(asked, requests("/reward"));

        // Advances the main looper's clock by the article's "time" value in seconds, which lets
        // the reward timer fire.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(news("1002").get("time").getAsLong()));
        waitFor(() -> requests("/reward") == asked + 1);
        waitFor(() -> ShadowToast.getLatestToast() != null && Screen.text(ShadowToast.getLatestToast().getView()).contains("0.50元"));
        // The stored balance grows by exactly the 0.50 shown in the toast.
        assertEquals(balance.add(new BigDecimal("0.50")), new BigDecimal(store().member("10001").get("balance").getAsString()));
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndRetryLoadsTheArticle() throws Exception {
        store().failHttp(DETAILS, 500);
        HomeDetailsActivity details = Robolectric.buildActivity(HomeDetailsActivity.class,
                new Intent().putExtra(HomeDetailsActivity.ACTION_NEWS_ID, "1003")).setup().get();
        View error = details.findViewById(R.id.ly_error);
        // With the details request failing, the error layout becomes visible instead of the
        // article.
        waitFor(error::isShown);

        // Failures must be cleared before the retry tap, otherwise the retry would hit the 500
        // again.
        store().clearFailures();
        details.findViewById(R.id.f_home_http_error_btn).performClick();
        waitFor(() -> news("1003").get("title").getAsString().equals(text(details, R.id.layout_home_details_head_title)));
        assertFalse(error.isShown());
    }
}
