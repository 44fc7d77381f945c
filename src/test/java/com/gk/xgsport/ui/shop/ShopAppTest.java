/*
 * Helpers that shop tests share on top of the personal-tab base: they start MainActivity on the
 * shop tab, open goods details directly by intent, drive the address and area sheets, and walk the
 * view tree. details and confirmScreen build on open, each waiting until the screen has content
 * before returning it, and every sheet step goes through sheet. Time is moved by running or idling
 * the main looper, because the activities are built under Robolectric.
 */
package com.gk.xgsport.ui.shop;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.Screen;
import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.commom.pay.PayResultActivity;
import com.gk.xgsport.ui.maintab.MainBottonTablayout;
import com.gk.xgsport.ui.personal.PersonalAppTest;
import com.gk.xgsport.ui.shop.v.ShopConfirmActivity;
import com.gk.xgsport.ui.shop.v.ShopITemDetailsActivity;
import com.gk.xgsport.widget.dialog.AreadDialog;
import com.gk.xgsport.widget.dialog.ShopAddressChooseDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The shop tests' way in: the app on its tab "4", goods details as a list row opens them, the sheets. */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class ShopAppTest extends PersonalAppTest {

    /**
     * Stores the controller in the inherited main field and returns its activity; the tab bar
     * fills in later, so the loop waits for its tabs and then clicks every tab whose link is "4",
     * relying on tab i being child i of the bar.
     */
    protected MainActivity startOnShopTab() throws InterruptedException {
        Screen.grantPermissions();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainBottonTablayout bar = main.get().findViewById(R.id.navigation_bar);
        waitFor(() -> bar.getmBottomTabs().size() > 0);
        for (int i = 0; i < bar.getmBottomTabs().size(); i++) {
            if ("4".equals(bar.getmBottomTabs().get(i).getLink())) click(bar.getChildAt(i));
        }
        Screen.runLooper(300);
        return main.get();
    }

    /** The goods' details as a list row opens them: its id, and "colour,  size" unless null. */
    protected static ShopITemDetailsActivity open(String goodsId, String standard) {
        // Only the id is required; leaving standard null keeps the extra absent instead of setting
        // it to null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopITemDetailsActivity.class)
                .putExtra(ShopITemDetailsActivity.ACTION_SHOP_ITEM_ID, goodsId);
        if (standard != null) intent.putExtra(ShopITemDetailsActivity.ACTION_SHOP_ITEM_COLOR_STANDARD, standard);
        // setup() takes the activity through create, start and resume, so the returned screen is
        // showing but may not have its goods yet.
        return Robolectric.buildActivity(ShopITemDetailsActivity.class, intent).setup().get();
    }

    protected static ShopITemDetailsActivity details(String goodsId, String standard) throws InterruptedException {
        return loaded(open(goodsId, standard));
    }

    protected static ShopITemDetailsActivity loaded(ShopITemDetailsActivity details) throws InterruptedException {
        // The null check guards the cast in text(), and an empty title means the goods data has
        // not arrived.
        waitFor(() -> details.findViewById(R.id.shop_list_item_details_title_tv) != null
                && !text(details, R.id.shop_list_item_details_title_tv).isEmpty());
        return details;
    }

    /** The goods bought in the colour and size to the member's first address: the confirm screen. */
    protected static ShopConfirmActivity confirmScreen(String goodsId, String standard) throws InterruptedException {
        ShopITemDetailsActivity details = details(goodsId, standard);
        // Picks the address 科技园南路 from the sheet and then submits; the confirm screen is taken
        // from the next activity the details screen started.
        details.findViewById(R.id.test_shop_label_choose_array_address_ly).performClick();
        View sheet = sheet(details, ShopAddressChooseDialog.class);
        waitFor(() -> find(sheet, "科技园南路", false) != null);
        tap(sheet, "科技园南路");
        click(details.findViewById(R.id.activity_shop_commit_order_tv));
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        return next(details, ShopConfirmActivity.class);
    }

    /** The window of the shown sheet of the type. */
    protected static View sheet(FragmentActivity activity, Class<? extends DialogFragment> type) throws InterruptedException {
        Screen.runLooper(100);
        DialogFragment shown = null;
        // If several fragments match the type, the last one in the manager's list is used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) shown = (DialogFragment) f;
        }
        assertNotNull("no " + type.getSimpleName(), shown);
        // Returns the dialog window's decor view so its content can be searched like any other
        // view.
        return shown.getDialog().getWindow().getDecorView();
    }

    /** Taps an area of each level of the shown area picker in turn. */
    protected static void pickArea(FragmentActivity activity, String... names) throws InterruptedException {
        for (String name : names) {
            // The picker is looked up again for each name because a tap moves it to the next
            // level, and the name may appear only after that level loads.
            View picker = sheet(activity, AreadDialog.class);
            waitFor(() -> find(picker, name, true) != null);
            tap(picker, name);
        }
    }

    protected static String text(View view, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if the
        // id is not found.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The shown texts under the view, on one line. */
    protected static String line(View view) {
        // For example, the text "A\nB" becomes "A B".
        return Screen.text(view).replace("\n", " ").trim();
    }

    /** The web view tells the payment page it has loaded its URL. */
    protected static void pageLoaded(PayResultActivity page) {
        WebView web = page.findViewById(R.id.activity_pay_result_webview);
        // Robolectric's WebView loads nothing, so the page's own client is told directly that the
        // last requested URL has finished.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
    }

    protected static void tick(int seconds) {
        // Moves the main looper's clock ahead by that many seconds, running the tasks that fall
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static <V extends View> V first(View view, Class<V> type) {
        // Depth-first, parents before children: the view itself wins, then each child subtree in
        // order; null when nothing under it matches.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
