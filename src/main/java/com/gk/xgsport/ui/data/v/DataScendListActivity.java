/*
 * Shows a three-column grid of second-level data items for the DateItemBean injected under
 * ACTION_DATA_BEAN, and opens a web page for the tapped item. init sets up pull-to-refresh at the
 * top only, creates the DataSecondListP presenter with this activity as its view, and triggers a
 * refresh. A refresh clears the grid and asks the presenter for basketball or football data
 * according to the bean's type. Results come back through setData and onLoadFinish, and onDestroy
 * hands cleanup to the presenter.
 */
package com.gk.xgsport.ui.data.v;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.ui.data.DataItemFragment;
import com.gk.xgsport.ui.data.P.DataSecondListP;
import com.gk.xgsport.ui.data.adapter.DateItemAdapter;
import com.gk.xgsport.ui.data.bean.DateItemBean;
import com.gk.xgsport.ui.data.c.IDataScendListControl;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.list.ListRecyclerView;
import com.gk.xgsport.widget.list.RefreshSlideLayout;

import java.util.List;

public class DataScendListActivity extends BaseActivity implements RefreshSlideLayout.OnPullLoadingListener, IDataScendListControl.DataSecondListV, ListRecyclerView.OnItemClickListener {
    public static final String ACTION_DATA_BEAN = "ACTION_DATA_BEAN";

    @BindView(R.id.activity_ball_refresh)
    RefreshSlideLayout refreshSlideLayout;
    @BindView(R.id.activity_ball_lisview)
    ListRecyclerView listRecyclerView;

    /**
     * init and every refresh read this bean's type, id, continent and indexs without a null check,
     * so it must be set before init runs.
     */
    @BindData(ACTION_DATA_BEAN)
    DateItemBean bean = null;

    private DateItemAdapter dateItemAdapter;
    private IDataScendListControl.DataSecondListP dataItemP;

    @Override
    protected int getContextViewId() {
        return R.layout.activity_data_scend_list;
    }


    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        showBackNavigation();
        toolbar.showTextBold();
        // Tab 1 gets the tab-1 suffix and every other type gets the tab-2 suffix, which is
        // appended to the item name to form the title.
        String item = getString(bean.getType() == DataItemFragment.ACTON_TYPE_TAB_1 ? R.string.data_tab_1_second_title : R.string.data_tab_2_second_title);
        setCenterTitle(bean.getItemName() + item);

        // Only pull-down refresh is enabled and there is no paging, so each load replaces the
        // whole grid.
        refreshSlideLayout.setSlideEnable(Gravity.TOP, true);
        refreshSlideLayout.setSlideEnable(Gravity.BOTTOM, false);
        refreshSlideLayout.setOnPullLoadingListener(this);

        dateItemAdapter = new DateItemAdapter();
        dateItemAdapter.setShowImg(false);

        listRecyclerView.setBackgroundColor(Color.WHITE);
        listRecyclerView.setDivider(null, 0);
        listRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        listRecyclerView.setAdapter(dateItemAdapter);
        listRecyclerView.setOnItemClickListener(this);

        // Created before the refresh below because onRefresh calls the presenter without checking
        // for null.
        dataItemP = new DataSecondListP(this);

        refreshSlideLayout.performRefresh();
    }

    @Override
    public void onLoading(int gravity) {
        // Bottom loading is disabled in init, so only the top gravity does anything here.
        if (gravity == Gravity.TOP) {
            onRefresh();
        }
    }

    public void onRefresh() {
        // Clearing first means a failed or empty response leaves an empty grid instead of stale
        // items.
        dateItemAdapter.clearData();
        dateItemAdapter.notifyDataSetChanged();
        // Tab 2 requests basketball by the bean's id; every other type requests football by
        // continent and indexs.
        if (bean.getType() == DataItemFragment.ACTON_TYPE_TAB_2) {
            dataItemP.requestBasketBallData(bean.getId());
        } else {
            dataItemP.requestFootBallData(bean.getContinent(), bean.getIndexs());
        }
    }

    @Override
    public void setData(List<DateItemBean> data) {
        // A null list is treated as a failed request and an empty one as no data. Each case shows
        // its own toast and leaves the grid as onRefresh cleared it.
        if (data == null) {
            T.showShort(R.string.data_get_fail);
            return;
        }
        if (data.size() == 0) {
            T.showShort(R.string.t_no_data);
            return;
        }
        // Appends to the adapter's own list, which onRefresh emptied, so the grid then holds
        // exactly this response.
        dateItemAdapter.getData().addAll(data);
        dateItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFinish() {
        // The field is null after the view binding is unbound, so a late finish signal does
        // nothing.
        if (refreshSlideLayout != null) {
            refreshSlideLayout.setLoadingComplete();
        }
    }

    @Override
    public void onItemClick(ListRecyclerView.BaseAdapter adapter, View view, int position, long itemId) {
        // Tab 1 opens a competition page with the item's id and name. Other types open a
        // basketball page with the id alone.
        DateItemBean dateItemBean = dateItemAdapter.getItem(position);
        Intent intent = new Intent(this, WebViewActivity.class);
        // The item name is encoded, so names with '&', '#' or spaces reach the page whole.
        String url = bean.getType() == DataItemFragment.ACTON_TYPE_TAB_1 ? "http://app.matchcenter.example/CompetitionDetails?id=" + dateItemBean.getId()
                + "&name=" + Uri.encode(dateItemBean.getItemName()) : "http://app.matchcenter.example/BasketballDetails?id=" + dateItemBean.getId();
        // Passed under the WEB_URL key, the same key BannerNewsLy uses when opening
        // WebViewActivity.
        intent.putExtra("WEB_URL", url);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Null only if init never ran; otherwise the presenter gets its onDestroy before the
        // activity's own teardown.
        if (dataItemP != null) {
            dataItemP.onDestroy();
        }
        super.onDestroy();
    }

}
