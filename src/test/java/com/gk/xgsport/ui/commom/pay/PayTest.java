/*
 * Drives checkout through the app's screens under Robolectric, with the stub Store standing in for
 * the server. A logged-in user's confirm screen opens the payment page. That page loads a cashier
 * URL for the order into a WebView. Only after the page reports it has loaded does it begin
 * sending "rotation" requests, one for each tick(3). Once the store marks the order paid, the page
 * finishes and opens the success screen. The tests count "rotation" requests to show when polling
 * starts and stops, and tick to move the poll timer forward.
 */
package com.gk.xgsport.ui.commom.pay;

import android.app.Activity;
import android.webkit.WebView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.ui.order.OrderStateActivity;
import com.gk.xgsport.ui.shop.ShopAppTest;
import com.gk.xgsport.ui.shop.bean.OrderConfirmBean;
import com.gk.xgsport.ui.shop.v.ShopConfirmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends ShopAppTest {

    /** Pays on the confirm screen: the payment page it opens. */
    private static PayResultActivity payPage(ShopConfirmActivity confirm) throws InterruptedException {
        click(confirm.findViewById(R.id.activity_shop_confirm_pay_btn));
        // The click starts the next screen asynchronously. peek, unlike get, leaves the started
        // intent in place so next can still take it.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return next(confirm, PayResultActivity.class);
    }

    private static OrderConfirmBean order(PayResultActivity page) {
        // The order reaches the payment page as a Serializable extra under HTML_PAY_BEAN; a
        // different type stored there would make this cast throw ClassCastException.
        return (OrderConfirmBean) page.getIntent().getSerializableExtra(PayResultActivity.HTML_PAY_BEAN);
    }

    @Test
    public void payingShowsThePaymentPageUntilTheOrderIsPaidThenSuccessWithItsAdAndTheOrder() throws Exception {
        logIn("10001");
        ShopConfirmActivity confirm = confirmScreen("101", "红色,  M");
        PayResultActivity page = payPage(confirm);
        // The confirm screen finishes as it hands over to payment, so going back from the payment
        // page does not return to it.
        assertTrue(confirm.isFinishing());
        OrderConfirmBean bean = order(page);
        WebView web = page.findViewById(R.id.activity_pay_result_webview);
        // The cashier URL is built from the order number, not the order id that the store lookup
        // below uses.
        assertEquals("http://manager.appsite.example/pay/cashier?orderNo=" + bean.getOrderNumber(), shadowOf(web).getLastLoadedUrl());
        assertEquals("301", store().order(bean.getOrderId()).get("addressId").getAsString());
        // Polling only begins after this. Marking the order paid earlier would go unseen until the
        // first poll after load.
        pageLoaded(page);
        store().setOrderPaid(bean.getOrderNumber());
        // One tick(3) is one poll interval: the second test shows that each tick(3) after loading
        // adds exactly one rotation request.
        tick(3);
        waitFor(page::isFinishing);
        PaySuccessActivity success = next(page, PaySuccessActivity.class);
        // The ad block fills in asynchronously; clicking its image before it is shown would act on
        // an empty view.
        waitFor(success.findViewById(R.id.ly_news_base)::isShown);
        click(success.findViewById(R.id.adapter_home_type_news_img));
        assertEquals("http://m.appsite.example/activity/coupon.html", started(success, WebViewActivity.class).getStringExtra("WEB_URL"));
        click(success.findViewById(R.id.activity_pay_success_look_order_details_btn));
        OrderStateActivity details = next(success, OrderStateActivity.class);
        // The details screen shows the store's PAID text followed by "...", and it updates after
        // its own request returns.
        waitFor(() -> text(details, R.id.activity_order_details_state_tv).equals(Store.PAID + "..."));
        click(success.findViewById(R.id.activity_pay_success_back_home_btn));
        assertTrue(success.isFinishing());
        // Going home finishes the success screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());
    }

    @Test
    public void thePollStartsOnceThePageHasLoadedGoesOnWhileUnpaidAndEndsOnPaid() throws Exception {
        logIn("10001");
        PayResultActivity page = payPage(confirmScreen("104", "灰色,  M"));
        // Earlier steps may already have sent rotation requests, so counts are taken relative to
        // this baseline.
        int before = requests("rotation");
        tick(6);
        // Six ticks, two poll intervals, pass before the page loads and send no rotation request.
        assertEquals(before, requests("rotation"));
        pageLoaded(page);
        // Each pass expects exactly one more request, so the count reads before+1, then +2, then
        // +3. polls is a final copy because the lambda can only capture effectively final values.
        for (int i = 1; i <= 3; i++) {
            final int polls = before + i;
            tick(3);
            waitFor(() -> requests("rotation") == polls);
        }
        assertFalse(page.isFinishing());
        store().setOrderPaid(order(page).getOrderNumber());
        tick(3);
        waitFor(page::isFinishing);
        int last = requests("rotation");
        // Nine more ticks, three intervals, add no request: polling has to stop once the order is
        // paid.
        tick(9);
        assertEquals(last, requests("rotation"));
    }

    @Test
    public void comingBackFromPayingInAnotherAppPollsAgainAndSeesThePayment() throws Exception {
        logIn("10001");
        ShopConfirmActivity confirm = confirmScreen("102", "黑色,  L");
        click(confirm.findViewById(R.id.activity_shop_confirm_pay_btn));
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // The test builds its own controller instead of using next so it can drive pause, stop,
        // restart and resume itself.
        ActivityController<PayResultActivity> controller = Robolectric.buildActivity(PayResultActivity.class, started(confirm, PayResultActivity.class)).setup();
        PayResultActivity page = controller.get();
        pageLoaded(page);
        // Stopping the page stands in for leaving to pay in another app; the order becomes paid
        // while the page is stopped.
        controller.pause().stop();
        store().setOrderPaid(order(page).getOrderNumber());
        // After restart and resume, the next poll sees the paid order and finishes the page.
        controller.restart().resume();
        tick(3);
        waitFor(page::isFinishing);
        next(page, PaySuccessActivity.class);
    }
}
