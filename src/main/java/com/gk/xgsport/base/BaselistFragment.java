/*
 * A list page built on BaseFragment's flow. initialView wires the adapter from getAdapter into the
 * list and sends item clicks and pulls back to this class. Subclasses override onRefresh,
 * onLoadingMore and onItemClick to load data. When loading is done, a subclass calls
 * setLoadComplete to end the pull, and showNoDataLy or hideNoDataLy to show or hide the empty
 * state.
 */
package com.gk.xgsport.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.widget.list.ListRecyclerView;
import com.gk.xgsport.widget.list.RefreshSlideLayout;

/**
 * A list page: a pull-to-refresh list with the adapter from getAdapter(), and a "no data" view
 * (image and text) over it. A pull at the top calls onRefresh, a pull at the bottom onLoadingMore.
 */
public abstract class BaselistFragment extends BaseFragment implements RefreshSlideLayout.OnPullLoadingListener, ListRecyclerView.OnItemClickListener {

    /**
     * Unlike imgNoData and tvNoData, these three are not looked up here, so they must already be
     * set when initialView runs; BaseFragment calls initialView right after ButterKnife binds the
     * view.
     */
    protected RefreshSlideLayout refreshSlideLayout;
    protected ListRecyclerView listRecyclerView;
    protected FrameLayout flyNoData;

    private ImageView imgNoData;
    private TextView tvNoData;

    /**
     * Called once per view creation, in initialView; the list shows that instance, so data put
     * into any other adapter instance would not appear.
     */
    protected abstract BaseRecyclerAdapter getAdapter();

    @Override
    public int fragmentView() {
        return R.layout.fragment_base_list_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        imgNoData = view.findViewById(R.id.framnet_no_data_img);
        tvNoData = view.findViewById(R.id.framnet_no_data_tv);
        listRecyclerView.setAdapter(getAdapter());
        listRecyclerView.setOnItemClickListener(this);
        refreshSlideLayout.setOnPullLoadingListener(this);
    }

    /**
     * Only TOP and BOTTOM are mapped; a pull with any other gravity does nothing.
     */
    @Override
    public void onLoading(int gravity) {
        if (gravity == Gravity.TOP) {
            onRefresh();
        } else if (gravity == Gravity.BOTTOM) {
            onLoadingMore();
        }
    }

    public void onRefresh() {
    }

    public void onLoadingMore() {
    }

    @Override
    public void onItemClick(ListRecyclerView.BaseAdapter adapter, View view, int position, long id) {
    }

    /**
     * Ends the running pull, whichever edge it started from.
     */
    public void setLoadComplete() {
        refreshSlideLayout.setLoadingComplete();
    }

    /**
     * For example, setRefreshEnable(true, false) keeps pull-to-refresh at the top but turns off
     * loading more at the bottom.
     */
    public void setRefreshEnable(boolean pullRefresh, boolean loadMore) {
        refreshSlideLayout.setSlideEnable(Gravity.TOP, pullRefresh);
        refreshSlideLayout.setSlideEnable(Gravity.BOTTOM, loadMore);
    }

    /**
     * The text and image are set before the overlay is shown; the list stays underneath, and
     * hideNoDataLy only hides the overlay again.
     */
    public void showNoDataLy(String text, int imgRes) {
        tvNoData.setText(text);
        imgNoData.setImageResource(imgRes);
        flyNoData.setVisibility(View.VISIBLE);
    }

    public void hideNoDataLy() {
        flyNoData.setVisibility(View.GONE);
    }
}
