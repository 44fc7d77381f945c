/*
 * One category's product list page with an optional banner header, created by ShopFragment with a
 * category id and a header flag as arguments. lazyLoad does the first setup: it adds the header,
 * creates the banner and list presenters and starts a refresh; later calls redraw from listData. A
 * refresh clears the list and asks both presenters again, while loading more appends. Results come
 * back through setShopDataList and setBannerData, taps open a details or web page, and banner
 * auto-play follows resume, pause and stopLoad.
 */
package com.gk.xgsport.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.gk.xgsport.APP;
import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.base.BaselistFragment;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.ui.commom.banners.BannerBean;
import com.gk.xgsport.ui.commom.banners.BannersLayout;
import com.gk.xgsport.ui.commom.banners.c.IBannerControl;
import com.gk.xgsport.ui.commom.banners.listener.OnBannerListener;
import com.gk.xgsport.ui.commom.banners.p.BannerP;
import com.gk.xgsport.ui.shop.adapter.ShopListAdapter;
import com.gk.xgsport.ui.shop.bean.ShopListBean;
import com.gk.xgsport.ui.shop.c.IShopHomeItemListControl;
import com.gk.xgsport.ui.shop.p.ShopHomeItemListP;
import com.gk.xgsport.ui.shop.v.ShopITemDetailsActivity;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.list.ListRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopItemFragment extends BaselistFragment implements IShopHomeItemListControl.IShopHomeItemListV,
        IBannerControl.IBannerV, OnBannerListener {

    protected static final String ACTION_TYPE = "ACTION_TYPE";
    protected static final String ACTION_ADD_HEAD = "ACTION_ADD_HEAD";

    @BindData(ACTION_TYPE)
    protected String mTypeId = "";
    @BindData(ACTION_ADD_HEAD)
    protected boolean isAddHead = true;

    protected ShopListAdapter shopListAdapter;

    private IShopHomeItemListControl.IShopHomeItemListP presenterData;

    private IBannerControl.IBannerP bannerP;
    private BannersLayout bannerLayout;//轮播页

    public static ShopItemFragment getInstance(String action) {
        return getInstance(action, true);
    }

    /**
     * Values go into the arguments bundle, which Android keeps when the fragment is recreated.
     */
    public static ShopItemFragment getInstance(String action, boolean isAddHead) {
        ShopItemFragment frag = new ShopItemFragment();
        Bundle args = new Bundle();
        args.putString(ACTION_TYPE, action);
        args.putBoolean(ACTION_ADD_HEAD, isAddHead);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        super.initialView(view, savedInstanceState);
    }

    @Override
    public void lazyLoad() {
        listRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // No header and no data marks a first load; with the header flag on, the header added
        // below keeps this false afterwards.
        if (listRecyclerView.getHeaderViewCount() <= 0 && listData.size() <= 0) {
            listRecyclerView.setDivider(null, 0);
            if (isAddHead) {
                addHead();
                // Made only along with the header; onRefresh skips banner requests while this is
                // null.
                bannerP = new BannerP(this);
            }
            // The header count here is 0 or 1, since it was zero on entry and addHead adds one
            // view.
            shopListAdapter.setmHeadViewCount(listRecyclerView.getHeaderViewCount());
            // Created on first load; onRefresh and onLoadingMore use it and would fail if called
            // before this point. A first load that came back empty or is still pending runs again
            // here, so the earlier presenter's requests are cancelled first.
            if (presenterData != null) {
                presenterData.onDestroy();
            }
            presenterData = new ShopHomeItemListP(this, mTypeId);
            refreshSlideLayout.performRefresh();
        } else {
            // Later loads refill the adapter from listData.
            shopListAdapter.setData(listData);
            shopListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        stopViewPage();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // The adapter is created when the base class asks for it, so shopListAdapter is null
        // before then.
        shopListAdapter = new ShopListAdapter();
        return shopListAdapter;
    }

    /**
     * Mirrors what the adapter shows so lazyLoad can refill it.
     */
    private List<ShopListBean> listData = new ArrayList<>();

    protected void addHead() {
        View view = View.inflate(getContext(), R.layout.layout_banner, null);
        listRecyclerView.addHeaderView(view);
        bannerLayout = view.findViewById(R.id.layout_banner);
        view.findViewById(R.id.layout_banner_news_ly).setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(ListRecyclerView.BaseAdapter adapter, View view, int position, long id) {
        super.onItemClick(adapter, view, position, id);
        // Header taps are ignored and the rest shifted; with one header, position 1 is item 0.
        if (position < listRecyclerView.getHeaderViewCount()) {
            return;
        }
        position = position - listRecyclerView.getHeaderViewCount();
        ShopListBean bean = shopListAdapter.getItem(position);
        String goodsId = bean.getGoodsId();

        Intent intent = new Intent(getActivity(), ShopITemDetailsActivity.class);
        intent.putExtra("ACTION_SHOP_ITEM_ID", goodsId);
        // The extra joins color and specifications: color "Red" with spec "XL" gives "Red,  XL",
        // color alone gives "Red,  ", neither gives "".
        String color = "";
        if (bean.getColor() != null) {
            color = bean.getColor() + ",  ";
        }

        intent.putExtra("ACTION_SHOP_ITEM_COLOR_STANDARD", bean.getSpecifications() != null ? color + bean.getSpecifications() : color);
        startActivityForResult(intent, 15);
    }

    @Override
    public void onResume() {
        super.onResume();
        startViewPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopViewPage();
    }

    public void startViewPage() {
        if (bannerLayout != null) {
            bannerLayout.startAutoPlay();
        }
    }

    public void stopViewPage() {
        if (bannerLayout != null) {
            bannerLayout.stopAutoPlay();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Both copies are cleared so results of this refresh are not appended to old items.
        listData.clear();
        shopListAdapter.clearData();
        shopListAdapter.notifyDataSetChanged();
        if (bannerP != null) {
            // Banners are requested only with a channel id; when it is missing, this refresh asks
            // for the id instead and sends no banner request.
            if (TextUtils.isEmpty(APP.getApp().getChannelId())) {
                APP.getApp().requestChannelId();
            } else {
                bannerP.requestBanner(String.valueOf(54), mTypeId);
            }
        }
        presenterData.onRefresh();
    }

    @Override
    public void onLoadingMore() {
        super.onLoadingMore();
        presenterData.onLoadMore();
    }

    @Override
    public void setShopDataList(List<ShopListBean> list) {
        // A null list shows the failure message and an empty one the no-data message; neither
        // changes the shown list.
        if (list == null || list.size() == 0) {
            T.showShort(list == null ? R.string.data_get_fail : R.string.t_no_data);
            return;
        }
        listData.addAll(list);
        shopListAdapter.addData(list);
        shopListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showloading(boolean isShow) {

    }

    @Override
    public void onDestroyView() {
        // Both presenters are torn down before the views go, so no late answer updates them.
        if (presenterData != null) {
            presenterData.onDestroy();
        }
        if (bannerP != null) {
            bannerP.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onLoadFinish() {
        setLoadComplete();
    }

    @Override
    public void onNoMoreDataLoad() {
        T.showShort(R.string.no_more_data);
    }

    @Override
    public void setBannerData(List<BannerBean> list) {
        // No banners hides the banner area.
        if ((!isAddHead) || list == null || list.size() == 0) {
            bannerLayout.setVisibility(View.GONE);
            return;
        }
        bannerLayout.setVisibility(View.VISIBLE);
        bannerLayout.setData(list);
        bannerLayout.setOnBannerListener(this);
    }

    @Override
    public void OnBannerClick(int position) {
        BannerBean bean = bannerLayout.getDataList().get(position);
        // Links starting with "http" open the web view titled with the banner name; any other link
        // is used as a goods id for the details page.
        if (bean.getLink().startsWith("http")) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("WEB_TITLE", bean.getBannerName());
            intent.putExtra("WEB_URL", bean.getLink());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), ShopITemDetailsActivity.class);
            intent.putExtra("ACTION_SHOP_ITEM_ID", bean.getLink());
            startActivity(intent);
        }
    }
}
