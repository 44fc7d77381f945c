/*
 * Exercises the logged-in member's personal pages against the test server. These cover profile
 * edits with head uploads from the gallery and the camera, the balance, bank cards, orders, the
 * follow, like and notice lists with paging after a failure, comments, feedback, settings,
 * addresses and the about page. Each test opens its page from the personal tab, drives the views
 * directly and checks both the screen and the server's tables. Tests that add or change rows copy
 * the table with rows() first and put it back with restore() in finally. Both steps hold the
 * store's lock, since requests being handled can touch the same tables at the same time.
 */
package com.gk.xgsport.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.Screen;
import com.gk.xgsport.base.BaselistFragment;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.addnewaddress.AddNewsTakeGoodsActivity;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.pay.PayResultActivity;
import com.gk.xgsport.ui.home.v.HomeDetailsActivity;
import com.gk.xgsport.ui.order.OrderStateActivity;
import com.gk.xgsport.ui.personal.v.MyPersonalSecondBaseActivity;
import com.gk.xgsport.ui.personal.v.MyTotalMoneyActivity;
import com.gk.xgsport.ui.personal.v.UserInfoChangeActivity;
import com.gk.xgsport.ui.shop.v.ShopITemDetailsActivity;
import com.gk.xgsport.widget.dialog.BankAddThanFiveNumDialog;
import com.gk.xgsport.widget.dialog.CleanCacheDialog;
import com.gk.xgsport.widget.dialog.LoginOutDialog;
import com.gk.xgsport.widget.dialog.PhotoChooseDialog;
import com.gk.xgsport.widget.dialog.UnBindBankCardDialog;
import com.gk.xgsport.widget.list.ListRecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static com.gk.xgsport.ui.personal.v.MyPersonalSecondBaseActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalScreensTest extends PersonalAppTest {

    /**
     * Logs in member 10001, then opens the page of the given type from its label on the personal
     * tab.
     */
    private MyPersonalSecondBaseActivity openLoggedIn(int labelRes, String type) throws InterruptedException {
        return open(startLoggedIn(), labelRes, type);
    }

    /**
     * A field of member 10001 as the server holds it, such as nick_name, sex or head_sculpture.
     */
    private static String member(String field) {
        return store().member("10001").get(field).getAsString();
    }

    /**
     * A copy taken under the store's lock, so it cannot change while requests keep being handled.
     */
    private static List<JsonObject> rows(String table) {
        synchronized (store()) {
            return new ArrayList<>(store().table(table));
        }
    }

    /**
     * Clears and refills the table in one locked step, so no request sees a half-restored table.
     */
    private static void restore(String table, List<JsonObject> rows) {
        synchronized (store()) {
            store().table(table).clear();
            store().table(table).addAll(rows);
        }
    }

    /**
     * Native graphics mode makes the bitmaps really encode and decode, which the size and type
     * checks on the uploaded head need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myInfoChangesNicknameSexAndHeadAndTheHeaderShowsThem() throws Exception {
        MainActivity main = startLoggedIn();
        MyPersonalSecondBaseActivity info = open(main, R.string.personal_setting_item_txt_1, ACTION_TYPE_SECOND_MY_INFO);
        // Member 10001 starts out showing the first sex label.
        assertEquals(info.getString(R.string.dialog_choose_sex_1), text(info, R.id.fragment_my_sex_tv));

        click(info.findViewById(R.id.fragment_my_nickname_ly));
        UserInfoChangeActivity change = next(info, UserInfoChangeActivity.class);
        // The change screen opens with the current nickname filled in.
        assertEquals("绿茵小将", text(change, R.id.activity_user_info_ev));
        type(change, R.id.activity_user_info_ev, "看球达人");
        click(change.findViewById(R.id.activity_change_info_save_tv));
        waitFor(change::isFinishing);
        // The info page started the change screen for a result, so that result is handed over
        // here, after which the new nickname shows.
        returnResult(info, change);
        assertEquals("看球达人", text(info, R.id.fragment_my_nickname_tv));
        assertEquals("看球达人", member("nick_name"));

        click(info.findViewById(R.id.fragment_my_sex_ly));
        // Picking the second sex label stores "0" for sex at the server.
        tap(shown(PhotoChooseDialog.class), info.getString(R.string.dialog_choose_sex_2));
        waitFor(() -> info.getString(R.string.dialog_choose_sex_2).equals(text(info, R.id.fragment_my_sex_tv)));
        assertEquals("0", member("sex"));

        click(info.findViewById(R.id.fragment_my_head_ly));
        tap(shown(PhotoChooseDialog.class), info.getString(R.string.dialog_choose_photo_1));
        // The gallery pick intent; the picked file goes back through receiveResult below.
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picture = new File(info.getCacheDir(), "picked.jpg");
        // The picture is much larger than a head needs, so the uploaded copy can be shown to be
        // smaller than what was picked.
        Bitmap big = Bitmap.createBitmap(3264, 2448, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.rgb(30, 136, 229));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            big.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The stored path starts with the member's id, and matching it against the account shows
        // the local account was updated as well.
        waitFor(() -> member("head_sculpture").startsWith("upload/head/10001_")
                && member("head_sculpture").equals(AccountManager.getAccount().getHead_sculpture()));
        byte[] head;
        // The stored head is downloaded from the server through its image URL.
        try (InputStream in = new URL(API.getImgLoadUrl(member("head_sculpture"))).openStream()) {
            head = in.readAllBytes();
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decoding only the bounds gives the mime type and width without loading the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(head, 0, head.length, bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        // The stored image is narrower than 3264 pixels and has fewer bytes than the picked file,
        // so the app shrank it before the upload.
        assertTrue(bounds.outWidth > 0 && bounds.outWidth < 3264 && head.length < picture.length());

        String picked = member("head_sculpture");
        click(info.findViewById(R.id.fragment_my_head_ly));
        tap(shown(PhotoChooseDialog.class), info.getString(R.string.dialog_choose_photo_2));
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera hands its picture back as a bitmap in the "data" extra rather than as a file.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", big));
        // A path that differs from the gallery upload shows that a second upload took place.
        waitFor(() -> !member("head_sculpture").equals(picked)
                && member("head_sculpture").equals(AccountManager.getAccount().getHead_sculpture()));

        // Closing the info page and bringing main to the front again makes the header show the new
        // nickname.
        info.finish();
        backToMain();
        assertEquals("看球达人", text(main, R.id.ly_personal_nickname));
    }

    @Test
    public void balanceShowsTotalAndTodaysIncomeAndWithdrawingItsHint() throws Exception {
        // Seeds an income of 3.2 dated today for the member, under the lock.
        synchronized (store()) {
            store().member("10001").addProperty("newIncome", "3.2");
            store().member("10001").addProperty("incomeDay", LocalDate.now().toString());
        }
        MainActivity main = startLoggedIn();
        tap(main, R.string.personal_total_money_label);
        MyTotalMoneyActivity money = next(main, MyTotalMoneyActivity.class);
        // The total is 12.50, and today's income of 3.2 is shown with two decimals as 3.20.
        waitFor(() -> "12.50".equals(text(money, R.id.f_my_total_money_total_tv)));
        assertEquals(money.getString(R.string.personal_today_money) + ": 3.20", text(money, R.id.f_my_total_money_today_get_tv));
        click(money.findViewById(R.id.f_add_banK_fnish_btn));
        // With a 12.50 balance, the withdraw button only shows its hint as a toast.
        assertEquals(money.getString(R.string.money_no_than_100_hint), toast());
    }

    @Test
    public void aSixthCardIsRefusedALongPressUnbindsAndAnAddedCardShowsOnReturn() throws Exception {
        List<JsonObject> saved = rows("bankCards");
        try {
            synchronized (store()) {
                // Three copies of the second card bring the list to five, so the next add is the
                // sixth and is refused.
                for (int i = 0; i < 3; i++) store().table("bankCards").add(saved.get(1).deepCopy());
            }
            MyPersonalSecondBaseActivity cards = openLoggedIn(R.string.personal_bank_card_money, ACTION_TYPE_SECOND_MY_BANK_CARD);
            LinearLayout list = cards.findViewById(R.id.fragment_bank_list_base_ly);
            waitFor(() -> list.getChildCount() == 5);
            click(cards.findViewById(R.id.fragment_bank_add_ly));
            shown(BankAddThanFiveNumDialog.class);
            // Only the dialog appears; no add screen is started.
            assertNull(shadowOf(cards).getNextStartedActivity());

            // A long press on the first card opens the unbind dialog, where choosing unbind and
            // then confirming removes the card at the server.
            list.getChildAt(0).performLongClick();
            View unbind = shown(UnBindBankCardDialog.class);
            click(unbind.findViewById(R.id.dialog_unbind_card_tv));
            click(unbind.findViewById(R.id.dialog_call_phone_ok));
            waitFor(() -> list.getChildCount() == 4);
            // The removed card was the one whose shown number contains 0123.
            assertFalse(Screen.text(list).contains("0123"));
            assertEquals(4, rows("bankCards").size());

            click(cards.findViewById(R.id.fragment_bank_add_ly));
            // Adding a card opens the same activity type with a different fragment type in its
            // extra.
            MyPersonalSecondBaseActivity add = next(cards, MyPersonalSecondBaseActivity.class);
            assertEquals(ACTION_TYPE_SECOND_ADD_MY_BANK_CARD, add.getIntent().getStringExtra(ACTION_TYPE_SECOND_FRAGMENT));
            click(add.findViewById(R.id.fragment_add_bank_type_ly));
            // The bank is chosen in the list dialog by its shown name.
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "招商银行");
            type(add, R.id.fragment_add_bank_name_ev, "张伟");
            type(add, R.id.fragment_add_bank_card_ev, "6225880137654321");
            type(add, R.id.fragment_add_bank_phone_ev, "13800138000");
            click(add.findViewById(R.id.fragment_add_bank_commit_btn));
            waitFor(add::isFinishing);
            returnResult(cards, add);
            waitFor(() -> Screen.text(list).contains("4321"));
            // The new card is added after the four remaining cards, at index 4.
            assertEquals("招商银行", rows("bankCards").get(4).get("cardType").getAsString());
        } finally {
            restore("bankCards", saved);
        }
    }

    @Test
    public void confirmingReceiptMovesTheOrderToTheFinishedTabWhereItsRowOpensTheDetails() throws Exception {
        try {
            MainActivity main = startLoggedIn();
            // Opens the order page from one of the tab's order items; the wait below confirms the
            // orders have loaded.
            tap(main, R.string.personal_order_item_txt_3);
            MyPersonalSecondBaseActivity orders = next(main, MyPersonalSecondBaseActivity.class);
            waitFor(() -> screen(orders).contains("轻量竞速跑鞋"));
            // The third tab lists the paid order with its confirm button.
            tap(orders, R.string.order_tab_txt_3);
            waitFor(() -> find(root(orders), orders.getString(R.string.order_btn_state_3), true) != null);
            tap(orders, R.string.order_btn_state_3);
            // The confirmation reaches the server, which now holds DONE for order 9002.
            waitFor(() -> Store.DONE.equals(store().order("9002").get("orderStatus").getAsString()));
            assertEquals(orders.getString(R.string.order_take_goods_success), toast());
            // The confirmed order leaves the tab it was confirmed on.
            waitFor(() -> !screen(orders).contains("比赛用足球 5号"));
            // The fourth tab now lists it among the finished orders.
            tap(orders, R.string.order_tab_txt_4);
            waitFor(() -> screen(orders).contains("比赛用足球 5号"));
            tap(root(orders), "比赛用足球 5号");
            // Tapping its row there starts the details screen for order 9002.
            assertEquals("9002", started(orders, OrderStateActivity.class).getStringExtra(OrderStateActivity.ACTION_ORDER_ID));
        } finally {
            store().setOrderStatus("9002", Store.PAID);
        }
    }

    @Test
    public void aRecreatedOrderScreenKeepsOnePageSetAndStillMovesAConfirmedOrderToTheFinishedTab() throws Exception {
        try {
            MainActivity main = startLoggedIn();
            tap(main, R.string.personal_order_item_txt_3);
            ActivityController<MyPersonalSecondBaseActivity> screen = Robolectric.buildActivity(MyPersonalSecondBaseActivity.class,
                    started(main, MyPersonalSecondBaseActivity.class)).setup();
            waitFor(() -> screen(screen.get()).contains("轻量竞速跑鞋"));
            // recreate() replaces the activity with a new instance, so orders is read from
            // screen.get() only after it.
            screen.recreate();
            MyPersonalSecondBaseActivity orders = screen.get();
            Screen.runLooper(300);
            // Exactly one fragment sits in the container after recreation, so no second set of
            // pages was stacked on the restored one.
            assertEquals(1, orders.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getId() == R.id.activity_personal_second_base_fly).count());
            waitFor(() -> screen(orders).contains("轻量竞速跑鞋"));
            tap(orders, R.string.order_tab_txt_3);
            waitFor(() -> find(root(orders), orders.getString(R.string.order_btn_state_3), true) != null);
            // Confirming on the recreated screen must still move the order to the finished tab.
            tap(orders, R.string.order_btn_state_3);
            waitFor(() -> Store.DONE.equals(store().order("9002").get("orderStatus").getAsString()));
            tap(orders, R.string.order_tab_txt_4);
            waitFor(() -> screen(orders).contains("比赛用足球 5号"));
        } finally {
            store().setOrderStatus("9002", Store.PAID);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h1800dp")
    public void eachOrderStateHasItsButton() throws Exception {
        MyPersonalSecondBaseActivity orders = openLoggedIn(R.string.personal_order_my_order_content_title, ACTION_TYPE_SECOND_MY_ORDER);
        RecyclerView list = orders.findViewById(R.id.frament_list_recycle_view);
        waitFor(() -> list.getChildCount() == 5);
        for (int i = 0; i < 5; i++) {
            String state = ((TextView) list.getChildAt(i).findViewById(R.id.adapter_order_item_goods_state_tv)).getText().toString();
            // Each state has its own button: unpaid gets pay, paid gets confirm receipt, and any
            // other state gets buy again.
            int button = state.equals(Store.UNPAID) ? R.string.order_buy_type_2
                    : state.equals(Store.PAID) ? R.string.order_btn_state_3 : R.string.order_buy_orgin;
            // The state is the assertion's message, so a failure names the state whose button was
            // wrong.
            assertEquals(state, orders.getString(button),
                    ((TextView) list.getChildAt(i).findViewById(R.id.adapter_order_item_bug_orgin_btn)).getText().toString());
        }
        String number = store().order("9001").get("orderNumber").getAsString();
        // The first pay button found belongs to the unpaid order 9001.
        tap(orders, R.string.order_buy_type_2);
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        String newNumber = store().order("9001").get("orderNumber").getAsString();
        // As on the details screen, paying from the list issues a new order number and keeps the
        // order unpaid.
        assertFalse(number.equals(newNumber));
        assertTrue(started(orders, PayResultActivity.class).getStringExtra("HTML_PAY_DATA").endsWith("orderNo=" + newNumber));
        assertEquals(Store.UNPAID, store().order("9001").get("orderStatus").getAsString());
        // The first buy-again button found opens goods 301.
        tap(orders, R.string.order_buy_orgin);
        assertEquals("301", started(orders, ShopITemDetailsActivity.class).getStringExtra("ACTION_SHOP_ITEM_ID"));
    }

    @Test
    public void followLikeAndNoticeListsShowTheMembersRowsAndOpenThem() throws Exception {
        synchronized (store()) {
            // An extra like for news 1012 is added before the page opens, so it must appear in the
            // list.
            store().table("likes").add(JsonParser.parseString("{memberId:'10001',newsId:'1012',time:'2024-06-01 08:00'}").getAsJsonObject());
        }
        MainActivity main = startLoggedIn();
        MyPersonalSecondBaseActivity follows = open(main, R.string.my_follow_title, ACTION_TYPE_SECOND_MY_FOLLOW);
        waitFor(() -> screen(follows).contains("2024赛季客场球衣") && screen(follows).contains("轻量竞速跑鞋"));
        tap(root(follows), "2024赛季客场球衣");
        // A follow row opens its goods page, here goods 102.
        assertEquals("102", started(follows, ShopITemDetailsActivity.class).getStringExtra("ACTION_SHOP_ITEM_ID"));

        MyPersonalSecondBaseActivity likes = open(main, R.string.my_like_title, ACTION_TYPE_SECOND_MY_LIKE);
        waitFor(() -> screen(likes).contains("篮球周报：本周最佳阵容出炉") && screen(likes).contains("欧冠决赛前瞻"));
        tap(root(likes), "篮球周报：本周最佳阵容出炉");
        // A like row opens its news item, here 1012.
        assertEquals("1012", started(likes, HomeDetailsActivity.class).getStringExtra("ACTION_NEWS_ID"));

        MyPersonalSecondBaseActivity notices = open(main, R.string.my_notify_title, ACTION_TYPE_SECOND_MY_NOTIFY);
        waitFor(() -> screen(notices).contains("欧冠决赛图文直播将于周六晚八点开始，敬请关注。") && screen(notices).contains("商城客服"));
        RecyclerView list = notices.findViewById(R.id.frament_list_recycle_view);
        // Each notice row fills the full width of the list.
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth());
        click(list.getChildAt(0).findViewById(R.id.adapter_my_notify_more_tv));
        // The notice's more link opens its web page in WebViewActivity.
        assertEquals("http://m.appsite.example/notice/20240530.html", started(notices, WebViewActivity.class).getStringExtra("WEB_URL"));
    }

    private static int rows(MyPersonalSecondBaseActivity page) {
        ListRecyclerView list = page.findViewById(R.id.frament_list_recycle_view);
        // The data rows only: the adapter's count minus the list's header views.
        return list.getAdapter().getItemCount() - list.getHeaderViewCount();
    }

    /** A load-more that fails on the network, then one that goes through. */
    private static void loadMoreAfterAFailure(MyPersonalSecondBaseActivity page, String path) throws InterruptedException {
        // The page's list fragment is the one inside the activity's container.
        BaselistFragment list = (BaselistFragment) page.getSupportFragmentManager().findFragmentById(R.id.activity_personal_second_base_fly);
        int asked = requests(path);
        // With the path failing with 500, one load-more goes out and fails; after the failures are
        // cleared, the next load-more must fetch that same page again.
        store().failHttp(path, 500);
        list.onLoading(Gravity.BOTTOM);
        // Waiting for the request count makes sure the failing request was sent before the
        // failures are cleared.
        waitFor(() -> requests(path) == asked + 1);
        Screen.runLooper(300);
        store().clearFailures();
        list.onLoading(Gravity.BOTTOM);
    }

    @Test
    public void aFailedPageOfFollowsOrLikesComesWithTheNextLoadMoreAndLikesFoundLaterHideTheEmptyState() throws Exception {
        List<JsonObject> follows = rows("follows"), likes = rows("likes");
        try {
            synchronized (store()) {
                store().table("likes").clear();
                // With 20 copies added the table holds 22 follows; a page holds 20, so the first
                // load shows 20 and the retried load-more brings the last 2.
                for (int i = 0; i < 20; i++) store().table("follows").add(follows.get(0).deepCopy());
            }
            MainActivity main = startLoggedIn();
            MyPersonalSecondBaseActivity followed = open(main, R.string.my_follow_title, ACTION_TYPE_SECOND_MY_FOLLOW);
            waitFor(() -> rows(followed) == 20);
            loadMoreAfterAFailure(followed, "/rest/members/infoApi/goodsCollectionList");
            waitFor(() -> rows(followed) == 22);

            MyPersonalSecondBaseActivity liked = open(main, R.string.my_like_title, ACTION_TYPE_SECOND_MY_LIKE);
            View empty = liked.findViewById(R.id.framnet_no_data_ly);
            // With the likes cleared, the page shows its empty state.
            waitFor(empty::isShown);
            synchronized (store()) {
                // 22 likes, one for each of the first 22 news items, so each row is a different
                // item.
                for (int i = 0; i < 22; i++) {
                    JsonObject like = likes.get(0).deepCopy();
                    like.addProperty("newsId", store().table("news").get(i).get("newsId").getAsString());
                    store().table("likes").add(like);
                }
            }
            ((BaselistFragment) liked.getSupportFragmentManager().findFragmentById(R.id.activity_personal_second_base_fly)).onLoading(Gravity.TOP);
            // The top refresh loads the first 20 likes, and finding them must hide the empty
            // state.
            waitFor(() -> rows(liked) == 20);
            assertFalse(empty.isShown());
            loadMoreAfterAFailure(liked, "/rest/members/infoApi/fabulousList");
            // As with the follows, the retried load-more brings the remaining 2 of 22.
            waitFor(() -> rows(liked) == 22);
        } finally {
            restore("follows", follows);
            restore("likes", likes);
        }
    }

    @Test
    public void commentsShowTheCommentList() throws Exception {
        RecyclerView list = openLoggedIn(R.string.my_comment_title, ACTION_TYPE_SECOND_MY_COMMENT).findViewById(R.id.frament_list_recycle_view);
        // The adapter holds 20 comments, while only the ones laid out are children of the list.
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void feedbackIsRefusedEmptyThenSentThankedAndClosed() throws Exception {
        MyPersonalSecondBaseActivity feedback = openLoggedIn(R.string.personal_service_item_txt_2, ACTION_TYPE_SECOND_MY_FEED_BACK);
        int sent = rows("feedback").size();
        // Text made only of spaces counts as empty: a toast refuses it and no row reaches the
        // server.
        type(feedback, R.id.fragment_feed_back_ev, "   ");
        click(feedback.findViewById(R.id.fragment_feed_back_commit_btn));
        assertEquals(feedback.getString(R.string.add_address_please_write_toast), toast());
        // Gives any request that did go out time to arrive before the count is checked.
        Screen.runLooper(300);
        assertEquals(sent, rows("feedback").size());
        type(feedback, R.id.fragment_feed_back_ev, "希望增加比赛开始提醒");
        click(feedback.findViewById(R.id.fragment_feed_back_commit_btn));
        waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.my_feed_back_commit_success_txt), toast());
        // The sent feedback is added as a new row at the index that was the old row count.
        assertEquals("希望增加比赛开始提醒", rows("feedback").get(sent).get("content").getAsString());
    }

    @Test
    public void settingsOpenPushAndNetworkPagesClearTheCacheAndLogOutEverywhere() throws Exception {
        MainActivity main = startLoggedIn();
        MyPersonalSecondBaseActivity settings = open(main, R.string.personal_setting_item_txt_3, ACTION_TYPE_SECOND_SYSTEM_SETTING);
        click(settings.findViewById(R.id.activity_syatem_push));
        // The push page and the network check page each open as another personal page with their
        // own views.
        assertTrue(next(settings, MyPersonalSecondBaseActivity.class).findViewById(R.id.push_close_all).isShown());
        click(settings.findViewById(R.id.activity_check_http));
        assertTrue(next(settings, MyPersonalSecondBaseActivity.class).findViewById(R.id.activity_http_ip).isShown());

        click(settings.findViewById(R.id.activity_clecn_cache_ly));
        click(shown(CleanCacheDialog.class).findViewById(R.id.dialog_call_phone_ok));
        // After confirming in the dialog, the cache size reads 0kB.
        waitFor(() -> "0kB".equals(text(settings, R.id.activity_clecn_cache)));

        click(settings.findViewById(R.id.activity_loginout));
        // Confirming logout shows its toast and clears the saved account.
        click(shown(LoginOutDialog.class).findViewById(R.id.dialog_call_phone_ok));
        assertEquals(settings.getString(R.string.login_out_success), toast());
        assertNull(AccountManager.getAccount());
        settings.finish();
        backToMain();
        // Back on main, the header shows the login label again instead of the nickname.
        assertEquals(main.getString(R.string.personal_top_login_label), text(main, R.id.ly_personal_nickname));
    }

    @Test
    public void addressesListTheMembersAndShowANewOneOnReturn() throws Exception {
        MyPersonalSecondBaseActivity addresses = openLoggedIn(R.string.personal_setting_item_txt_2, ACTION_TYPE_SECOND_MY_ADDRESS);
        // Both seeded addresses are listed before one is added.
        waitFor(() -> screen(addresses).contains("张伟") && screen(addresses).contains("李娜"));
        click(addresses.findViewById(R.id.fragment_address_manager_add_btn));
        AddNewsTakeGoodsActivity add = next(addresses, AddNewsTakeGoodsActivity.class);
        type(add, R.id.activity_add_name_ev, "王强");
        type(add, R.id.activity_add_phonenum_ev, "13700137000");
        // The area is set directly as text rather than picked through its selector.
        type(add, R.id.activity_add_area_btn, "四川省成都市武侯区");
        type(add, R.id.activity_add_address_ev, "人民南路四段1号");
        click(add.findViewById(R.id.activity_add_address_finish_btn));
        waitFor(add::isFinishing);
        // The address page started the add screen for a result, so handing that result over makes
        // the list reload and show the new address.
        returnResult(addresses, add);
        waitFor(() -> screen(addresses).contains("王强"));
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() throws Exception {
        // The about page opens without logging in.
        MyPersonalSecondBaseActivity about = open(startOnPersonalTab(), R.string.personal_about_item_txt_2, ACTION_TYPE_SECOND_MY_ABOUT);
        assertEquals(about.getString(R.string.app_name), text(about, R.id.fragment_about_name_tv));
        // The version line is the app's format string filled with "1.0".
        assertEquals(about.getString(R.string.personal_about_version, "1.0"), text(about, R.id.fragment_about_version_tv));
    }
}
