/*
 * Lists one data category's entries in a three-column grid and opens a detail screen when one is
 * tapped. For parent tab 1 the entries are fetched through DataItemP when a pull-to-refresh runs,
 * which the first lazyLoad triggers; any other parent tab shows two fixed basketball leagues
 * without a request. Fetched entries are also kept in dataList so a later lazyLoad refills the
 * adapter without a new request. The presenter reports back through setDataList and onLoadFinish
 * and is released when the view is destroyed.
 */
package com.gk.xgsport.ui.data;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.base.BaselistFragment;
import com.gk.xgsport.base.BindData;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.ui.data.P.DataItemP;
import com.gk.xgsport.ui.data.adapter.DateItemAdapter;
import com.gk.xgsport.ui.data.bean.DateItemBean;
import com.gk.xgsport.ui.data.c.IDataItemControl;
import com.gk.xgsport.ui.data.v.DataScendListActivity;
import com.gk.xgsport.widget.T;
import com.gk.xgsport.widget.list.ListRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据详情信息列表
 */
public class DataListFragment extends BaselistFragment implements IDataItemControl.IDataV{

    public static final String ACTON_TAB_TYPE = "ACTON_TAB_TYPE";
    public static final String ACTON_TAB_PARENT_TYPE = "ACTON_TAB_PARENT_TYPE";

    @BindData(ACTON_TAB_PARENT_TYPE)
    protected int mParentType = 0;

    @BindData(ACTON_TAB_TYPE)
    protected String mType = "";
    /**
     * Set by the pager adapter; on click, positions 0 and 1 open a web page and 2 and above open a
     * second-level list.
     */
    private int mCurItemPosition = 0;

    private IDataItemControl.P dataItemP;
    List<DateItemBean> dataList;
    private DateItemAdapter dateItemAdapter;

    public static DataListFragment getInstance(int parentType ,String type){
        DataListFragment fragment = new DataListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ACTON_TAB_TYPE, type);
        bundle.putInt(ACTON_TAB_PARENT_TYPE, parentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // The adapter is kept so clicks and data callbacks can reach its items.
        dateItemAdapter = new DateItemAdapter();
        return dateItemAdapter;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        super.initialView(view, savedInstanceState);
        listRecyclerView.setBackgroundColor(Color.WHITE);
        // Pulling from the top is enabled only for parent tab 1; the bottom is always disabled.
        if(mParentType == DataItemFragment.ACTON_TYPE_TAB_1){
            refreshSlideLayout.setSlideEnable(Gravity.TOP , true);
        }else{
            refreshSlideLayout.setSlideEnable(Gravity.TOP , false);
        }
        refreshSlideLayout.setSlideEnable(Gravity.BOTTOM , false);
        listRecyclerView.setDivider(null , 0);
        // Three columns per row; the divider is removed just before.
        listRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    public void setmCurItemPosition(int mCurItemPosition) {
        this.mCurItemPosition = mCurItemPosition;
    }

    @Override
    public void onItemClick(ListRecyclerView.BaseAdapter baseAdapter, View view, int position, long id) {
        super.onItemClick(baseAdapter, view, position, id);

        Intent intent = null;
        DateItemBean bean = dateItemAdapter.getItem(position);
        // For example a tap on a page at position 3 opens DataScendListActivity, while position 1
        // builds a web URL.
        if(mCurItemPosition >=2){
            intent = new Intent(getContext() , DataScendListActivity.class);
            // The parent type is copied onto the bean so the next screen receives it with the
            // item.
            bean.setType(mParentType);
            intent.putExtra(DataScendListActivity.ACTION_DATA_BEAN, bean);
        }else{
            String id1 = bean.getId();
            if(!TextUtils.isEmpty(id1)){
                // Every slash is removed from the id, so "/12/" becomes "12".
                id1 = id1.replaceAll("\\/" , "");
                intent = new Intent(getContext(), WebViewActivity.class);
                String buildUrl;
                if (mParentType == DataItemFragment.ACTON_TYPE_TAB_1) {
                    // The item name is URL-encoded because it is appended as a query value.
                    buildUrl = "http://app.sportdata.example/CompetitionDetails?id=" + id1 + "&name=" + Uri.encode(bean.getItemName());
                } else {
                    buildUrl = "http://app.sportdata.example/BasketballDetails?id=" + id1;
                }
                intent.putExtra("WEB_HIDE_TOOLBAR", true);
                intent.putExtra("WEB_URL", buildUrl);
            }else{
                // With an empty id no intent is built, so the check below starts nothing.
                T.showShort(R.string.data_important_msg_no);
            }
        }
        if(intent != null){
            startActivity(intent);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A non-null list means entries were loaded before, so the adapter is refilled from it.
        if(dataList != null){
            dateItemAdapter.clearData();
            dateItemAdapter.notifyDataSetChanged();
            dateItemAdapter.setData(dataList);
            dateItemAdapter.notifyDataSetChanged();
        }else{
            dataItemP = new DataItemP(getContext(), this);
            // Both the presenter and the list must exist before performRefresh, because onRefresh
            // clears the list and calls the presenter.
            dataList = new ArrayList<>();
            if(mParentType == DataItemFragment.ACTON_TYPE_TAB_1){
                refreshSlideLayout.performRefresh();
            }else{
                setBasketBallData();
            }
        }
    }

    private void setBasketBallData(){
        List<DateItemBean> list = new ArrayList<>();
        DateItemBean bean = new DateItemBean();
        bean.setId("1");
        bean.setName("NBA");
        bean.setType(DataItemFragment.ACTON_TYPE_TAB_2);
        list.add(bean);
        bean = new DateItemBean();
        bean.setId("2");
        bean.setName("CBA");
        bean.setType(DataItemFragment.ACTON_TYPE_TAB_2);
        list.add(bean);

        dateItemAdapter.setData(list);
        dateItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The cache and the adapter are emptied together before the request, so the appends in
        // setDataList keep them identical.
        dataList.clear();
        dateItemAdapter.clearData();
        dateItemAdapter.notifyDataSetChanged();
        dataItemP.requestDataList(mParentType,mType);
    }

    @Override
    public void setDataList(List<DateItemBean> dataList) {
        // Null is treated as a failed request and an empty list as no data; both leave the current
        // entries unchanged.
        if (dataList == null) {
            T.showShort(R.string.data_get_fail);
            return;
        }
        if(dataList.size() == 0){
            T.showShort(R.string.t_no_data);
            return;
        }
        this.dataList.addAll(dataList);
        // Appends straight into the adapter's own list rather than replacing it.
        dateItemAdapter.getData().addAll(dataList);
        dateItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFinish() {
        if (refreshSlideLayout != null) {
            refreshSlideLayout.setLoadingComplete();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter exists only if lazyLoad has already run.
        if(dataItemP != null){
            dataItemP.onDestroy();
        }
        super.onDestroyView();
    }
}
