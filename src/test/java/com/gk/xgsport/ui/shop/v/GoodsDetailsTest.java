/*
 * Robolectric tests of the goods details screen and of the order confirm screen it opens. They
 * open details for a goods id and a standard string, check what the served store makes it show,
 * and drive following, the colour and size sheet, the address sheets and buying. The follow and
 * buy tests try the logged-out path before calling logIn. Two tests change the store, and the
 * stock test undoes its change in finally. The pay test reads the sent payment fields back from
 * the log.
 */
package com.gk.xgsport.ui.shop.v;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.commom.AccountManager;
import com.gk.xgsport.ui.commom.bean.AppIPBean;
import com.gk.xgsport.ui.commom.img.ImageSetActivity;
import com.gk.xgsport.ui.login.LoginActivity;
import com.gk.xgsport.ui.shop.ShopAppTest;
import com.gk.xgsport.ui.shop.bean.OrderConfirmBean;
import com.gk.xgsport.widget.dialog.AccountUserAddressDialog;
import com.gk.xgsport.widget.dialog.CallPhoneDialog;
import com.gk.xgsport.widget.dialog.ShopAddressChooseDialog;
import com.gk.xgsport.widget.dialog.ShopStandardChooseDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailsTest extends ShopAppTest {

    private static void buy(ShopITemDetailsActivity details) {
        click(details.findViewById(R.id.activity_shop_commit_order_tv));
    }

    /** Opens the colour and size sheet and taps the options, until the stock of a pair is asked. */
    private static View chooseStandard(ShopITemDetailsActivity details, String... options) throws InterruptedException {
        // The sheet's options load after it opens, so the first option is awaited before any tap.
        // Callers must pass at least one option, since options[0] is read.
        details.findViewById(R.id.shop_list_item_details_choose_standard_ly).performClick();
        View sheet = sheet(details, ShopStandardChooseDialog.class);
        waitFor(() -> find(sheet, options[0], true) != null);
        // The stock request count is taken before the taps, and the method returns only once it
        // has grown. This means the server has been asked about the tapped pair before the caller
        // goes on.
        int asked = requests("colorAndSpecifications");
        for (String option : options) tap(sheet, option);
        waitFor(() -> requests("colorAndSpecifications") > asked);
        return sheet;
    }

    @Test
    public void detailsShowTheGoodsWhosePicturesAndRecommendationsOpenAndServiceCanBeCalled() throws Exception {
        ShopITemDetailsActivity details = details("101", "红色,  S");
        assertEquals("2024赛季主场球衣", text(details, R.id.shop_list_item_details_title_tv));
        // The expected money text has the sign, the whole amount and the fraction as separate
        // pieces.
        assertEquals("￥ 299 .00", line(details.findViewById(R.id.sctivity_shop_details_money_ly)));
        assertEquals("正品 球衣 足球", line(details.findViewById(R.id.test_shop_label_ly)));
        assertEquals("正品保证 七天无理由退换 全国包邮", line(details.findViewById(R.id.test_shop_label_2_ly)));
        assertEquals("红色,  S", text(details, R.id.shop_list_item_details_choose_standard_tv));
        // The description arrives after the screen, so it is awaited.
        waitFor(() -> text(details, R.id.shop_item_choose_details_webview).contains("新赛季主场球衣，采用速干面料"));

        ViewPager pictures = first(details.findViewById(R.id.shop_details_layout_banner), ViewPager.class);
        assertEquals(3, pictures.getAdapter().getCount());
        pictures.getChildAt(0).performClick();
        started(details, ImageSetActivity.class);
        // Recommendations load later. Tapping one opens another details screen, carrying id 201
        // and that goods' own standard.
        waitFor(() -> find(root(details), "比赛用足球 5号", false) != null);
        tap(root(details), "比赛用足球 5号");
        Intent other = started(details, ShopITemDetailsActivity.class);
        assertEquals("201", other.getStringExtra(ShopITemDetailsActivity.ACTION_SHOP_ITEM_ID));
        assertEquals("白蓝,  5号", other.getStringExtra(ShopITemDetailsActivity.ACTION_SHOP_ITEM_COLOR_STANDARD));
        // The phone permission's answer reaching a screen recreated while the prompt was shown.
        details.onRequestPermissionsResult(0x30, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        click(details.findViewById(R.id.activity_shop_item_details_call_ly));
        shown(CallPhoneDialog.class);
    }

    @Test
    public void followAsksForLoginWhenLoggedOutThenFollowsAndUnfollows() throws Exception {
        // Follow rows are counted first, so the test checks a change of exactly one without
        // depending on the store's initial contents.
        int follows = store().table("follows").size();
        ShopITemDetailsActivity details = details("104", "");
        TextView follow = details.findViewById(R.id.shop_list_item_follow_tv);
        assertEquals(details.getString(R.string.follow_no), follow.getText().toString());
        // While logged out, following opens the login screen instead.
        follow.performClick();
        started(details, LoginActivity.class);

        logIn("10001");
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals(details.getString(R.string.follow)));
        assertEquals(details.getString(R.string.follow_success), toast());
        // A successful follow also sets the screen's result to RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals(follows + 1, store().table("follows").size());
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals(details.getString(R.string.follow_no)));
        assertEquals(details.getString(R.string.follow_cancel_success), toast());
        assertEquals(follows, store().table("follows").size());
    }

    @Test
    public void theStandardSheetShowsTheServersTitlesAndBuysOnlyAStockedPair() throws Exception {
        // The goods at index 4 gets a stock map giving the pair "白红,4号" a stock of 0. The key has
        // no spaces, unlike the "colour,  size" text the screen shows. The test relies on this
        // being item 201.
        JsonObject ball = store().table("goods").get(4);
        JsonObject stock = new JsonObject();
        stock.addProperty("白红,4号", 0);
        synchronized (store()) {
            ball.add("stock", stock);
        }
        try {
            ShopITemDetailsActivity details = details("201", "白蓝,  5号");
            View sheet = chooseStandard(details, "白红");
            assertEquals("颜色 规格", text(sheet, R.id.dialog_shop_standard_choose_color_title_tv) + " "
                    + text(sheet, R.id.dialog_shop_standard_choose_shop_size_tv));
            TextView buy = sheet.findViewById(R.id.dialog_shop_standard_choose_shop_buy_tv);
            // With 白红 picked, 4号 is out of stock: the buy button stops being clickable and shows
            // the no-stock text. 5号 has no entry in the map and becomes buyable.
            tap(sheet, "4号");
            waitFor(() -> !buy.isClickable());
            assertEquals(details.getString(R.string.dialog_shop_standrad_checked_no_data), buy.getText().toString());
            tap(sheet, "5号");
            waitFor(buy::isClickable);
            assertEquals(details.getString(R.string.shop_list_item_buging), buy.getText().toString());
            buy.performClick();
            // Buying from the sheet writes the chosen pair back to the details screen in its
            // "colour,  size" form.
            assertEquals("白红,  5号", text(details, R.id.shop_list_item_details_choose_standard_tv));
        } finally {
            synchronized (store()) {
                // Dropping the stock map restores the item for later tests, under the store's lock
                // as when it was added.
                ball.remove("stock");
            }
        }
    }

    @Test
    public void buyChecksTheDetailsTheLoginTheStandardInStockAndTheAddressInThatOrder() throws Exception {
        // Order requests are counted first. The test ends by checking that none was sent, because
        // every check below stops the buy before an order.
        int orders = requests("increaseOrder");
        store().failWith("/rest/news/GoodsinfoApi/goodsParticulars", "系统繁忙");
        ShopITemDetailsActivity details = open("101", "白色,  XL");
        waitFor(details.findViewById(R.id.ly_error)::isShown);
        assertEquals(details.getString(R.string.data_get_fail), toast());
        // With the details request failed, buying starts nothing.
        buy(details);
        assertNull(shadowOf(details).getNextStartedActivity());
        store().clearFailures();
        // Once failures are cleared, retrying loads the details and hides the error layout. The
        // standard given at opening is not kept, so the standard text ends up empty.
        click(details.findViewById(R.id.bt_load_again));
        loaded(details);
        assertFalse(details.findViewById(R.id.ly_error).isShown());
        waitFor(() -> text(details, R.id.shop_list_item_details_choose_standard_tv).isEmpty());

        // Each buy stops at the first unmet check. Logged out, it opens login. Logged in without a
        // standard, it toasts choose_standard. With 红色 M bought from the sheet but no address, it
        // toasts choose_address and starts nothing.
        buy(details);
        started(details, LoginActivity.class);
        logIn("10001");
        buy(details);
        assertEquals(details.getString(R.string.shop_details_order_choose_standard), toast());
        chooseStandard(details, "红色", "M");
        tap(sheet(details, ShopStandardChooseDialog.class), details.getString(R.string.shop_list_item_buging));
        buy(details);
        assertEquals(details.getString(R.string.shop_details_order_choose_address), toast());
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals(orders, requests("increaseOrder"));
    }

    @Test
    public void aSizeWithoutAColourIsOrderedAsThatSize() throws Exception {
        logIn("10001");
        // A standard of only "M" has no comma, so the order carries an empty colour with M as the
        // size, giving "/M".
        ShopConfirmActivity confirm = confirmScreen("102", "M");
        OrderConfirmBean order = (OrderConfirmBean) confirm.getIntent().getSerializableExtra(ShopConfirmActivity.ACTION_ORDER_BEAN);
        assertEquals("/M", order.getColor() + "/" + order.getSpecifications());
    }

    @Test
    public void theAddressSheetTicksTheChosenAndOtherPicksAnAreaWhoseOrderAsksForTheAddressOnConfirm() throws Exception {
        logIn("10001");
        ShopITemDetailsActivity details = details("101", "红色,  M");
        View row = details.findViewById(R.id.test_shop_label_choose_array_address_ly);
        row.performClick();
        View sheet = sheet(details, ShopAddressChooseDialog.class);
        waitFor(() -> find(sheet, "文三路", false) != null);
        // Picking a saved address fills the address row with it and shows the three_day label.
        tap(sheet, "文三路");
        assertEquals("浙江省杭州市西湖区文三路99号3单元502", text(details, R.id.test_shop_label_choose_array_address_tv));
        assertTrue(details.findViewById(R.id.test_shop_label_choose_array_address_three_day_tv).isShown());
        row.performClick();
        View again = sheet(details, ShopAddressChooseDialog.class);
        waitFor(() -> find(again, "文三路", false) != null);
        // When the sheet is reopened, the chosen address is drawn in the navigation selection
        // colour and the other entries are not.
        int ticked = details.getColor(R.color.color_navigation_item_sel);
        assertEquals(ticked, ((TextView) find(again, "文三路", false)).getCurrentTextColor());
        assertNotEquals(ticked, ((TextView) find(again, "科技园南路", false)).getCurrentTextColor());

        // The sheet's OK button leads to an area picker. Picking a province, city and district
        // puts only those three into the address row.
        again.findViewById(R.id.dialog_shop_address_choose_ok_btn).performClick();
        pickArea(details, "广东省", "深圳市", "南山区");
        assertEquals("广东省深圳市南山区", text(details, R.id.test_shop_label_choose_array_address_tv));
        buy(details);
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        ShopConfirmActivity confirm = next(details, ShopConfirmActivity.class);
        // An address made only of an area gives the confirm screen an empty address text, and
        // paying then toasts a request for an address.
        assertEquals("", text(confirm, R.id.activity_shop_confirm_address_msg_tv));
        click(confirm.findViewById(R.id.activity_shop_confirm_pay_btn));
        assertEquals(confirm.getString(R.string.order_confirm_choose_address_hint), toast());
    }

    @Test
    public void buyingOpensTheConfirmScreenWithItsAddressGoodsAndMoneyWhoseAddressCanBeChangedAndPaysAsTheAccount() throws Exception {
        logIn("10001");
        ShopConfirmActivity confirm = confirmScreen("102", "黑色,  L");
        // The confirm screen opens on an account address, with the contact's phone masked to its
        // first three and last four digits.
        assertEquals("张伟   138****8000", text(confirm, R.id.activity_shop_confirm_name_msg_tv));
        assertEquals("广东省深圳市南山区科技园南路18号体育大厦1201", text(confirm, R.id.activity_shop_confirm_address_msg_tv));
        assertTrue(screen(confirm).contains("2024赛季客场球衣"));
        assertEquals("黑色  L", text(confirm, R.id.activity_shop_confirm_goods_standard_ty));
        // Goods at 329.00 plus 10.00 freight give the 339.00 to pay.
        assertEquals("商品金额 ￥329.00 运费 + ￥10.00", line(confirm.findViewById(R.id.activity_confirm_instruction_money_ly)));
        assertEquals("￥ 339 .00", line(confirm.findViewById(R.id.activity_confirm_need_pay_money_ly)));

        click(confirm.findViewById(R.id.activity_shop_confirm_address_choose_ly));
        View sheet = sheet(confirm, AccountUserAddressDialog.class);
        waitFor(() -> find(sheet, "李娜", false) != null);
        // Choosing another address in the account sheet replaces both the contact line and the
        // address.
        tap(sheet, "李娜");
        assertEquals("李娜   139****9000", text(confirm, R.id.activity_shop_confirm_name_msg_tv));
        assertEquals("浙江省杭州市西湖区文三路99号3单元502", text(confirm, R.id.activity_shop_confirm_address_msg_tv));

        AppIPBean ip = new AppIPBean();
        ip.setIp("203.0.113.9");
        AccountManager.saveAppIPBean(ip);
        click(confirm.findViewById(R.id.activity_shop_confirm_pay_btn));
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // The payment fields come from log lines tagged "11" that start with "key", joined with
        // spaces. The whole text serves as the failure message.
        String paid = ShadowLog.getLogsForTag("11").stream().map(log -> log.msg).filter(msg -> msg.startsWith("key")).collect(Collectors.joining(" "));
        // The expected name and full phone belong to the logged-in account, not to the chosen
        // address's contact. The IP is the one saved above.
        assertTrue(paid, paid.contains("userName=绿茵小将") && paid.contains("userPhone=13800138000") && paid.contains("payerIp=203.0.113.9"));
    }
}
