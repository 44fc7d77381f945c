/*
 * Robolectric tests of the shop tab. Most tests start MainActivity on that tab, find the shop
 * fragment's view and the pager's page fragments, and drive taps and loads, polling with waitFor
 * because the pages fill in asynchronously from the served store. One test binds the two goods
 * adapters directly instead. The paging test adds goods to the store and removes them in a finally
 * block, so later tests see the original table.
 */
package com.gk.xgsport.ui.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.shop.adapter.ShopDeiMoreRecommendAdapter;
import com.gk.xgsport.ui.shop.adapter.ShopListAdapter;
import com.gk.xgsport.ui.shop.bean.ShopListBean;
import com.gk.xgsport.ui.shop.v.ShopITemDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.gk.xgsport.ui.shop.v.ShopITemDetailsActivity.ACTION_SHOP_ITEM_COLOR_STANDARD;
import static com.gk.xgsport.ui.shop.v.ShopITemDetailsActivity.ACTION_SHOP_ITEM_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

public class ShopTest extends ShopAppTest {

    private static View shop(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /**
     * FragmentPagerAdapter tags each page fragment as "android:switcher:<pager id>:<position>".
     * This lookup gives null until the pager has created that page, which is why the paging test
     * checks for null before counting rows.
     */
    private static ShopItemFragment page(MainActivity main, int position) {
        return (ShopItemFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.activity_shop_viewpage + ":" + position);
    }

    /** The rows of the page's list, its banner included. */
    private static int rows(ShopItemFragment page) {
        return ((RecyclerView) page.getView().findViewById(R.id.frament_list_recycle_view)).getAdapter().getItemCount();
    }

    /**
     * The tab bar is returned only after all four categories have loaded. The retry test calls
     * this just for that wait.
     */
    private static EnhanceTabLayout tabs(MainActivity main) throws InterruptedException {
        EnhanceTabLayout tabs = shop(main).findViewById(R.id.shop_top_head_view_tably);
        waitFor(() -> tabs.getTabCount() == 4);
        return tabs;
    }

    @Test
    public void theCategoriesAreTabsOverTheirGoodsWhoseRowsAndBannersOpenWhatTheyShow() throws Exception {
        MainActivity main = startOnShopTab();
        EnhanceTabLayout tabs = tabs(main);
        assertEquals("球衣 球类 运动鞋 会员卡", line(tabs));
        waitFor(() -> screen(main).contains("2024赛季客场球衣"));
        tap(root(main), "2024赛季客场球衣");
        Intent details = started(main, ShopITemDetailsActivity.class);
        // The row passes its goods id and its colour and size as two extras. The expected string
        // joins them with one space, so the id is 102 and the standard keeps its comma and two
        // spaces.
        assertEquals("102 蓝色,  M", details.getStringExtra(ACTION_SHOP_ITEM_ID) + " " + details.getStringExtra(ACTION_SHOP_ITEM_COLOR_STANDARD));
        ViewPager banner = first(page(main, 0).getView().findViewById(R.id.layout_banner), ViewPager.class);
        waitFor(() -> banner.getChildCount() == 2);
        banner.getChildAt(0).performClick();
        // The first banner page opens the details of a goods item, while the second opens the web
        // view with its address as WEB_URL.
        assertEquals("101", started(main, ShopITemDetailsActivity.class).getStringExtra(ACTION_SHOP_ITEM_ID));
        banner.getChildAt(1).performClick();
        assertEquals("http://m.appsite.example/activity/vipday.html", started(main, WebViewActivity.class).getStringExtra("WEB_URL"));

        // Tabs and pager follow each other both ways: tapping the second tab moves the pager to
        // item 1, and moving the pager to item 2 selects tab 2.
        tap(tabs, "球类");
        ViewPager pager = shop(main).findViewById(R.id.activity_shop_viewpage);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> screen(main).contains("室内外通用篮球 7号"));
        pager.setCurrentItem(2);
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aRecycledGoodsRowWithoutAPictureDropsTheEarlierRowsPicture() {
        ShopListBean bare = new Gson().fromJson("{\"goodsId\":\"1\",\"goodsName\":\"球\",\"goodsPic\":\"\",\"goodsMoney\":\"9.90\"}", ShopListBean.class);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        // Adapters and picture view ids are matched by index. The red drawable stands for what a
        // recycled row still shows, and binding a goods without a picture must replace it.
        BaseRecyclerAdapter[] adapters = {new ShopListAdapter(), new ShopDeiMoreRecommendAdapter()};
        int[] pictures = {R.id.shop_list_item_imgview, R.id.activity_shop_detail_recommend_item_img};
        Drawable earlier = new ColorDrawable(Color.RED);
        for (int i = 0; i < adapters.length; i++) {
            adapters[i].setData(Collections.singletonList(bare));
            RecyclerView.ViewHolder row = adapters[i].onCreateViewHolder(parent, 0);
            ImageView picture = row.itemView.findViewById(pictures[i]);
            picture.setImageDrawable(earlier);
            adapters[i].onBindViewHolder(row, 0);
            assertNotSame(earlier, picture.getDrawable());
        }
    }

    @Test
    public void aFailedCategoryLoadShowsTheErrorLayoutWhoseRetryLoadsThem() throws Exception {
        store().failWith("/rest/news/GoodsinfoApi/goodsNavigationBar", "系统繁忙");
        MainActivity main = startOnShopTab();
        View error = shop(main).findViewById(R.id.f_shop_http_error_ly);
        waitFor(error::isShown);
        assertEquals(main.getString(R.string.data_get_fail), toast());
        store().clearFailures();
        // Once failures are cleared, the retry button loads the categories again, and the error
        // layout must be hidden after the four tabs appear.
        click(shop(main).findViewById(R.id.f_home_http_error_btn));
        tabs(main);
        assertFalse(error.isShown());
    }

    @Test
    public void goodsComeTwentyAPageWithMoreOnLoadingAtTheBottomAgainAfterAFailureAndPageOneAgainOnRefresh() throws Exception {
        List<JsonObject> added = new ArrayList<>();
        // There are 21 copies of the goods at index 7, with ids "900" to "9020". Together with the
        // original, they put 22 goods in the card category.
        for (int i = 0; i < 21; i++) {
            added.add(store().table("goods").get(7).deepCopy());
            added.get(i).addProperty("goodsId", "90" + i);
        }
        // The shared store is changed only while holding its lock, both here and in the finally
        // block.
        synchronized (store()) {
            store().table("goods").addAll(added);
        }
        try {
            MainActivity main = startOnShopTab();
            tap(tabs(main), "会员卡");
            // The 21 rows are the first page's 20 goods plus the banner.
            waitFor(() -> page(main, 3) != null && rows(page(main, 3)) == 21);
            ShopItemFragment cards = page(main, 3);
            // A failed bottom load toasts data_get_fail and does not advance the page. The retry
            // therefore brings the 2 remaining goods: 20 + 2 + banner = 23 rows.
            store().failHttp("/rest/news/GoodsinfoApi/goodsData", 500);
            cards.onLoading(Gravity.BOTTOM);
            waitFor(() -> main.getString(R.string.data_get_fail).equals(toast()));
            store().clearFailures();
            cards.onLoading(Gravity.BOTTOM);
            waitFor(() -> rows(cards) == 23);
            cards.onLoading(Gravity.BOTTOM);
            assertEquals(main.getString(R.string.no_more_data), toast());
            // A top load refreshes to page one, which drops the list back to 21 rows.
            cards.onLoading(Gravity.TOP);
            waitFor(() -> rows(cards) == 21);
        } finally {
            synchronized (store()) {
                store().table("goods").removeAll(added);
            }
        }
    }
}
