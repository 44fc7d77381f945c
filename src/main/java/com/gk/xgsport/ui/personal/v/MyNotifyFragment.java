/*
 * Lists the user's notifications in a BaselistFragment with a white, divider-free list, loading
 * pages through NotifyP. A refresh clears the adapter and asks the presenter again, and load-more
 * asks for the next page. The presenter answers through setNotifyDataList, onLoadFinish and
 * onNoMoreDataLoad. The adapter reports taps on an item's more control through clickMore, which
 * opens the item's link in WebViewActivity, titled with the sender's nickname.
 */
package com.gk.xgsport.ui.personal.v;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseRecyclerAdapter;
import com.gk.xgsport.base.BaselistFragment;
import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.ui.personal.adapter.MyNotifyAdapter;
import com.gk.xgsport.ui.personal.bean.MyNotifyBean;
import com.gk.xgsport.ui.personal.c.INotifyControl;
import com.gk.xgsport.ui.personal.p.NotifyP;
import com.gk.xgsport.widget.T;

import java.util.List;

public class MyNotifyFragment extends BaselistFragment implements INotifyControl.INotifyV, MyNotifyAdapter.OnClickMoreListener {

    public static MyNotifyFragment getinstance() {
        return new MyNotifyFragment();
    }

    private MyNotifyAdapter myNotifyAdapter;
    private INotifyControl.INotifyP presenter;

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        myNotifyAdapter = new MyNotifyAdapter(getActivity());
        return myNotifyAdapter;
    }

    @Override
    public void initialView(View contextView, Bundle savedInstanceState) {
        super.initialView(contextView, savedInstanceState);
        listRecyclerView.setDivider(null, 0);
        listRecyclerView.setBackgroundColor(Color.WHITE);
        myNotifyAdapter.setOnClickMoreListener(this);
        presenter = new NotifyP(this);
        // The presenter is created first, because the refresh started here reaches onRefresh,
        // which calls it.
        refreshSlideLayout.performRefresh();
    }

    private void showNoDataView() {
        showNoDataLy(getString(R.string.my_notify_nodata), R.mipmap.bg_personal_nodata_like);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // setNotifyDataList only appends, so the old items are cleared first to stop a refresh
        // from duplicating them.
        myNotifyAdapter.getData().clear();
        myNotifyAdapter.notifyDataSetChanged();
        presenter.onRefresh();
    }

    @Override
    public void onLoadingMore() {
        super.onLoadingMore();
        presenter.onLoadMore();
    }

    @Override
    public void setNotifyDataList(List<MyNotifyBean> beanList) {
        // An empty page shows the placeholder only when nothing is loaded yet, so an empty last
        // page keeps earlier items on screen.
        if (beanList == null || beanList.size() == 0) {
            if (myNotifyAdapter.getData().size() == 0) {
                showNoDataView();
            }
        } else {
            hideNoDataLy();
            myNotifyAdapter.getData().addAll(beanList);
            myNotifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFinish() {
        // Called once the presenter's load ends, so the refresh or load-more indicator stops
        // whichever way it ended.
        refreshSlideLayout.setLoadingComplete();
    }

    @Override
    public void onNoMoreDataLoad() {
        T.showShort(R.string.no_more_data);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null)
            presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void clickMore(MyNotifyBean bean) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.WEB_TITLE, bean.getSenderNickName());
        intent.putExtra(WebViewActivity.WEB_URL, bean.getLink());
        startActivity(intent);
    }
}
