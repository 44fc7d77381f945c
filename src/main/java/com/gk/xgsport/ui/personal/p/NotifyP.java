/*
 * Pages through the user's notifications for refresh and load-more, keeping the current page and
 * the server's page count. Load-more fetches only while the next page is within that count;
 * otherwise it tells the view there is no more data.
 */
package com.gk.xgsport.ui.personal.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.bean.MyNotifyBean;
import com.gk.xgsport.ui.personal.c.INotifyControl;
import com.gk.xgsport.ui.personal.m.NotifyModel;
import com.lzy.okgo.OkGo;

import java.util.List;

public class NotifyP implements INotifyControl.INotifyP {


    private INotifyControl.INotifyV view;
    private INotifyControl.INotifyM model;

    /**
     * mPage starts at 1. mTotalPage is -1 until the first successful response sets it.
     */
    private int mPage = 1;
    private int mTotalPage = -1;

    public NotifyP(INotifyControl.INotifyV view) {
        this.view = view;
        model = new NotifyModel();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // With a total of 5 and mPage at 5, the next call makes 6, which is greater than 5, so the
        // view gets onNoMoreDataLoad and then onLoadFinish without a request.
        mPage++;
        if (mPage > mTotalPage) {
            view.onNoMoreDataLoad();
            view.onLoadFinish();
        } else {
            getData();
        }
    }

    private void getData() {
        model.requestNotifyDataList(mPage, new JsonCallBack<List<MyNotifyBean>>() {
            @Override
            public void onSuccess(ExtraData data, List<MyNotifyBean> myNotifyBeans) {
                // Every page, the first included, goes to setNotifyDataList; an error sends
                // nothing to the list.
                mTotalPage = data.totalPage;
                view.setNotifyDataList(myNotifyBeans);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                // The failed page is asked for again by the next load-more.
                mPage--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.onLoadFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }
}
