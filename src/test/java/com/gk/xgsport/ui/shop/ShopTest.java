package com.gk.xgsport.ui.shop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.MainActivity;
import com.gk.xgsport.ui.commom.banners.BannersLayout;
import com.gk.xgsport.ui.shop.v.ShopITemDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends ShopAppTest {

    private static final String TAB_LIST = "/rest/news/GoodsinfoApi/goodsNavigationBar";

    private static ShopItemFragment page(MainActivity main, int position) {
        return (ShopItemFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.activity_shop_viewpage + ":" + position);
    }

    private static int rows(ShopItemFragment page) {
        return ((RecyclerView) page.getView().findViewById(R.id.frament_list_recycle_view)).getAdapter().getItemCount();
    }

    @Test
    public void theShopTabShowsTheCategoriesOverTheirGoodsAndTabsAndPagesFollowEachOther() throws Exception {
        MainActivity main = startOnShopTab();
        EnhanceTabLayout tabs = main.findViewById(R.id.shop_top_head_view_tably);
        ViewPager pager = main.findViewById(R.id.activity_shop_viewpage);
        waitFor(() -> tabs.getTabCount() == 4);
        for (int i = 0; i < 4; i++) {
            TextView name = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_item_text);
            assertEquals(store().table("shopCategories").get(i).get("classify_name").getAsString(), name.getText().toString());
        }
        waitFor(() -> screen(main).contains("2024赛季主场球衣") && screen(main).contains("训练服套装"));
        tap(main.findViewById(R.id.shop_top_head_view_tably), "球类");
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> screen(main).contains("室内外通用篮球 7号"));
        pager.setCurrentItem(2);
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void aFailedCategoryLoadShowsTheErrorLayoutWhoseRetryLoadsThem() throws Exception {
        store().failWith(TAB_LIST, "系统繁忙");
        MainActivity main = startOnShopTab();
        View error = main.findViewById(R.id.f_shop_http_error_ly);
        waitFor(error::isShown);
        assertEquals(main.getString(R.string.data_get_fail), toast());
        store().clearFailures();
        main.findViewById(R.id.f_home_http_error_btn).performClick();
        EnhanceTabLayout tabs = main.findViewById(R.id.shop_top_head_view_tably);
        waitFor(() -> tabs.getTabCount() == 4);
        assertFalse(error.isShown());
    }

    @Test
    public void aCategoryShowsItsBannerAndPagesItsGoodsTwentyAtATime() throws Exception {
        List<JsonObject> added = new ArrayList<>();
        synchronized (store()) {
            JsonObject card = store().table("goods").get(7);
            for (int i = 0; i < 21; i++) {
                JsonObject more = card.deepCopy();
                more.addProperty("goodsId", String.valueOf(900 + i));
                more.addProperty("goodsName", "会员卡" + i);
                added.add(more);
            }
            store().table("goods").addAll(added);
        }
        try {
            MainActivity main = startOnShopTab();
            EnhanceTabLayout tabs = main.findViewById(R.id.shop_top_head_view_tably);
            waitFor(() -> tabs.getTabCount() == 4);
            tap(main.findViewById(R.id.shop_top_head_view_tably), "会员卡");
            waitFor(() -> page(main, 3) != null && rows(page(main, 3)) == 21);
            ShopItemFragment cards = page(main, 3);
            BannersLayout banner = cards.getView().findViewById(R.id.layout_banner);
            waitFor(() -> banner.getDataList() != null && banner.getDataList().size() == 1);
            assertEquals("会员日全场包邮", banner.getDataList().get(0).getBannerName());
            cards.onLoading(Gravity.BOTTOM);
            waitFor(() -> rows(cards) == 23);
            cards.onLoading(Gravity.BOTTOM);
            assertEquals(main.getString(R.string.no_more_data), toast());
            cards.onLoading(Gravity.TOP);
            waitFor(() -> rows(cards) == 21);
        } finally {
            synchronized (store()) {
                store().table("goods").removeAll(added);
            }
        }
    }

    @Test
    public void aRowOpensItsGoodsInItsFirstColourAndSizeAndABannerItsPageOrGoods() throws Exception {
        MainActivity main = startOnShopTab();
        waitFor(() -> screen(main).contains("2024赛季客场球衣"));
        tap(root(main), "2024赛季客场球衣");
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopITemDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra(ShopITemDetailsActivity.ACTION_SHOP_ITEM_ID));
        assertEquals("蓝色,  M", details.getStringExtra(ShopITemDetailsActivity.ACTION_SHOP_ITEM_COLOR_STANDARD));

        BannersLayout banner = page(main, 0).getView().findViewById(R.id.layout_banner);
        waitFor(() -> banner.getDataList() != null && banner.getDataList().size() == 2);
        ViewGroup pictures = first(banner, ViewPager.class);
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < pictures.getChildCount(); i++) {
            pictures.getChildAt(i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            opened.add(intent.getComponent().getClassName().replaceAll(".*\\.", "") + " "
                    + (intent.hasExtra("WEB_URL") ? intent.getStringExtra("WEB_URL") : intent.getStringExtra("ACTION_SHOP_ITEM_ID")));
        }
        assertEquals(new HashSet<>(Arrays.asList("ShopITemDetailsActivity 101",
                "WebViewActivity http://m.appsite.example/activity/vipday.html")), opened);
    }
}
