/*
 * Opens OrderStateActivity for orders seeded on the test server and checks what it shows in each
 * state and what its main button does. Paying an unpaid order, confirming receipt of a paid one
 * and buying a finished one again are each driven from that button. The last test goes the long
 * way, from the order list through the pay page and back to the list. Tests that change an order's
 * status put it back in a finally block, so later tests see the seeded status.
 */
package com.gk.xgsport.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gk.xgsport.R;
import com.gk.xgsport.Screen;
import com.gk.xgsport.ui.commom.pay.PayResultActivity;
import com.gk.xgsport.ui.commom.pay.PaySuccessActivity;
import com.gk.xgsport.ui.personal.v.MyPersonalSecondBaseActivity;
import com.gk.xgsport.ui.shop.ShopAppTest;
import com.gk.xgsport.ui.shop.v.ShopITemDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import static com.gk.xgsport.ui.personal.v.MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_MY_ORDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderStateTest extends ShopAppTest {

    /** The order's details as the order list opens them: its id, state and goods type. */
    private static OrderStateActivity order(String id) throws InterruptedException {
        // The order's goodsId leads to its goods row, whose goodsType becomes ACTION_GOODS_REAL;
        // get() throws if no goods row matches, which fails the test at this point.
        JsonObject o = store().order(id);
        String goodsType = store().table("goods").stream().filter(g -> g.get("goodsId").equals(o.get("goodsId")))
                .findFirst().get().get("goodsType").getAsString();
        // Id, state and goods type are the three extras the screen is opened with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStateActivity.class)
                .putExtra(OrderStateActivity.ACTION_ORDER_ID, id)
                .putExtra(OrderStateActivity.ACTION_ORDER_STATE, o.get("orderStatus").getAsString())
                .putExtra(OrderStateActivity.ACTION_GOODS_REAL, goodsType);
        OrderStateActivity order = Robolectric.buildActivity(OrderStateActivity.class, intent).setup().get();
        // The state label is filled from the server's answer, so while it is empty the details
        // have not loaded yet.
        waitFor(() -> !text(order, R.id.activity_order_details_state_tv).isEmpty());
        return order;
    }

    @Test
    public void anOrderShowsItsStateAddressGoodsAndRowsAndTheButtonOfItsState() throws Exception {
        logIn("10001");
        OrderStateActivity paid = order("9002");
        // The phone number is shown with its middle four digits masked.
        assertEquals("张伟   138****8000", text(paid, R.id.activity_order_details_name_msg_tv));
        assertEquals("广东省深圳市南山区科技园南路18号体育大厦1201", text(paid, R.id.activity_order_details_address_msg_tv));
        assertEquals("白蓝 5号", text(paid, R.id.activity_order_details_choose_type_name_tv));
        assertTrue(screen(paid).contains("比赛用足球 5号"));
        // The order number, order time and courier number rows are read together as one line.
        assertEquals("订单编号 20240528143000002 下单时间 2024-05-28 14:30:00 快递单号 SF1402845561",
                line(paid.findViewById(R.id.activity_order_details_order_msg_ly)));
        assertEquals("商品金额 239.00 运费 0.00 实付款 239.00 支付方式 微信支付", line(paid.findViewById(R.id.activity_order_details_goodds_msg_ly)));
        // A physical goods order hides the card block; order 9004 below is card goods, so it shows
        // the card number and password along with the goods hint.
        assertFalse(paid.findViewById(R.id.activity_order_details_card_ly).isShown());

        OrderStateActivity card = order("9004");
        assertEquals("卡号: XGVIP20240518001 密码: 8866-2200-5179", line(card.findViewById(R.id.activity_order_details_card_ly)));
        assertTrue(card.findViewById(R.id.activity_order_details_goods_hint_tv).isShown());

        // Each row holds an order id, its state label and its button label; unpaid and paid labels
        // end in "...", while finished and closed ones do not.
        String[][] states = {{"9001", "待付款...", "立即付款"}, {"9002", "待收货...", "确认收货"},
                {"9003", "已完成", "再次购买"}, {"9005", "已关闭", "再次购买"}};
        for (String[] state : states) {
            // The paid order is already open, so it is reused rather than built a second time.
            OrderStateActivity order = state[0].equals("9002") ? paid : order(state[0]);
            assertEquals(state[1], text(order, R.id.activity_order_details_state_tv));
            assertEquals(state[2], text(order, R.id.activity_order_details_buy_btn));
            // Only the unpaid order lacks a courier number row; every other state shows one.
            assertEquals(state[0].equals("9001"), !line(order.findViewById(R.id.activity_order_details_order_msg_ly)).contains("快递单号"));
        }
    }

    @Test
    public void payingAnUnpaidOrderTakesANewNumberAndOpensItsPaymentPage() throws Exception {
        logIn("10001");
        OrderStateActivity order = order("9001");
        // The number before paying, so the check below can show that paying issues a new one.
        String number = store().order("9001").get("orderNumber").getAsString();
        click(order.findViewById(R.id.activity_order_details_buy_btn));
        // The pay page starts only after the server answers, so the test waits for the intent.
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        String newNumber = store().order("9001").get("orderNumber").getAsString();
        assertFalse(number.equals(newNumber));
        // The screen also switches to the new number.
        assertTrue(line(order.findViewById(R.id.activity_order_details_order_msg_ly)).startsWith("订单编号 " + newNumber));
        Intent pay = started(order, PayResultActivity.class);
        // The cashier page gets the new number as its orderNo.
        assertEquals("http://manager.appsite.example/pay/cashier?orderNo=" + newNumber, pay.getStringExtra("HTML_PAY_DATA"));
        // Opening the pay page leaves the order unpaid; only the payment itself changes its
        // status.
        assertEquals(Store.UNPAID, store().order("9001").get("orderStatus").getAsString());
    }

    @Test
    public void confirmingReceiptFinishesTheOrderWhoseBuyAgainOpensItsGoodsInItsColourAndSize() throws Exception {
        try {
            logIn("10001");
            OrderStateActivity order = order("9002");
            click(order.findViewById(R.id.activity_order_details_buy_btn));
            // Confirming makes the screen reload, and its state label then reads Store.DONE.
            waitFor(() -> text(order, R.id.activity_order_details_state_tv).equals(Store.DONE));
            assertEquals(order.getString(R.string.order_buy_orgin), text(order, R.id.activity_order_details_buy_btn));
            assertEquals(order.getString(R.string.order_take_goods_success), toast());
            // RESULT_OK tells the screen that opened the details that the order changed.
            assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
            assertEquals(Store.DONE, store().order("9002").get("orderStatus").getAsString());

            click(order.findViewById(R.id.activity_order_details_buy_btn));
            // Counted before the goods page is built, so the wait below sees the page's own colour
            // and size request.
            int checks = requests("colorAndSpecifications");
            ShopITemDetailsActivity details = loaded(next(order, ShopITemDetailsActivity.class));
            waitFor(() -> requests("colorAndSpecifications") > checks);
            // Gives the answer to the colour and size request time to be applied to the selection.
            Screen.runLooper(300);
            assertEquals("201", details.getIntent().getStringExtra(ShopITemDetailsActivity.ACTION_SHOP_ITEM_ID));
            // Goods 201 opens with the order's colour and size already chosen.
            assertEquals("白蓝,  5号", text(details, R.id.shop_list_item_details_choose_standard_tv));
        } finally {
            store().setOrderStatus("9002", Store.PAID);
        }
    }

    /** The order list's row of the goods, or null while the list shows none. */
    private static View row(RecyclerView list, String goodsName) {
        // Only the rows laid out as children are searched, so a row scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (line(list.getChildAt(i)).contains(goodsName)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void payingFromAnOrdersDetailsClosesThemOnBackHomeAndTheListShowsTheOrderPaid() throws Exception {
        try {
            // Entering through the personal tab's order page makes that list the screen that
            // receives the details' result.
            MyPersonalSecondBaseActivity orders = open(startLoggedIn(), R.string.personal_order_my_order_content_title, ACTION_TYPE_SECOND_MY_ORDER);
            RecyclerView list = orders.findViewById(R.id.frament_list_recycle_view);
            waitFor(() -> row(list, "2024赛季主场球衣") != null);
            click(row(list, "2024赛季主场球衣"));
            OrderStateActivity details = next(orders, OrderStateActivity.class);
            waitFor(() -> text(details, R.id.activity_order_details_state_tv).equals(Store.UNPAID + "..."));
            click(details.findViewById(R.id.activity_order_details_buy_btn));
            waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
            // Only peeked, so next() can still take it, and it is kept as the request that the
            // success screen's result answers.
            Intent payIntent = shadowOf(details).peekNextStartedActivity();
            PayResultActivity page = next(details, PayResultActivity.class);
            pageLoaded(page);
            // Marks the order paid at the server by its new number; after tick(3), the pay page is
            // expected to see the payment and finish.
            store().setOrderPaid(store().order("9001").get("orderNumber").getAsString());
            tick(3);
            waitFor(page::isFinishing);
            PaySuccessActivity success = next(page, PaySuccessActivity.class);
            click(success.findViewById(R.id.activity_pay_success_back_home_btn));
            // The pay page forwarded its result: the success screen answers the details' request.
            shadowOf(details).receiveResult(payIntent, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
            Screen.runLooper(300);

            // The details have finished with the payment's result; handing their own result to the
            // list makes it reload and show the order as paid.
            returnResult(orders, details);
            waitFor(() -> text(row(list, "2024赛季主场球衣"), R.id.adapter_order_item_goods_state_tv).equals(Store.PAID));
        } finally {
            store().setOrderStatus("9001", Store.UNPAID);
        }
    }
}
