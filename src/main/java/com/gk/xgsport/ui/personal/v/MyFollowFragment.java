/*
 * Reuses the shop list screen of ShopItemFragment to page through the items the user follows, with
 * FollowP as the presenter. A refresh empties the adapter and asks for the first page, and
 * load-more asks for the next one. Each page arrives in setMyFollowList and is appended, while
 * onLoadFinish and onNoMoreData report paging state.
 */
package com.gk.xgsport.ui.personal.v;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.personal.c.IFollowControl;
import com.gk.xgsport.ui.personal.p.FollowP;
import com.gk.xgsport.ui.shop.ShopItemFragment;
import com.gk.xgsport.ui.shop.bean.ShopListBean;
import com.gk.xgsport.widget.T;

import java.util.List;

public class MyFollowFragment extends ShopItemFragment implements IFollowControl.IFollowV {


    public static MyFollowFragment  getInstance() {

        // Passes ShopItemFragment its two arguments: an empty ACTION_TYPE and ACTION_ADD_HEAD set
        // to false.
        MyFollowFragment fragment = new MyFollowFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ACTION_TYPE,"");
        bundle.putBoolean(ACTION_ADD_HEAD,false);

        fragment.setArguments(bundle);

        return fragment;
    }


    private IFollowControl.IFollowP presenter;

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        super.initialView(view, savedInstanceState);

        // The presenter must exist before the refresh below, because onRefresh calls it.
        this.presenter = new FollowP(this);

        refreshSlideLayout.performRefresh();
    }

    @Override
    public void setMyFollowList(List<ShopListBean> shopListBeans) {

        // Null means the request failed. An empty page shows the empty state only when nothing is
        // listed yet, so running out on a later page keeps the earlier items and only shows a
        // message.
        if (shopListBeans == null) {

            T.showShort(R.string.data_get_fail);

        } else  if (shopListBeans.size() == 0) {

            if (shopListAdapter.getData().size() == 0)
                showNoData();

            T.showShort(R.string.t_no_data);

        } else {

            hideNoDataLy();
            shopListAdapter.getData().addAll(shopListBeans);
            shopListAdapter.notifyDataSetChanged();
        }

    }


    private void showNoData() {
        showNoDataLy(getString(R.string.follow_no_data), R.mipmap.ic_follow_no_data);
    }


    /**
     * Left empty because loading starts from initialView.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void onRefresh() {

        //清空原有数据
        shopListAdapter.clearData();
        shopListAdapter.notifyDataSetChanged();

        presenter.onRefresh();
    }

    @Override
    public void onLoadingMore() {
        presenter.onLoadMore();
    }

    @Override
    public void onLoadFinish() {
        setLoadComplete();
    }

    @Override
    public void onNoMoreData() {
        T.showShort(R.string.no_more_data);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {

            // Code 15 reloads the list from the first page when the screen it was started for
            // returns RESULT_OK.
            case 15:
                onRefresh();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter !=null)
            presenter.onDestroy();
        super.onDestroyView();
    }
}
