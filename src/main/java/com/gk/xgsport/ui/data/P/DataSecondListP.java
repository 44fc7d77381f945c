/*
 * Presenter for a second-level list that forwards basketball and football requests to the model
 * and hands the resulting DateItemBean list to the view. Both requests report the same way: a null
 * payload becomes an empty list, a failure passes null, and completion calls onLoadFinish.
 */
package com.gk.xgsport.ui.data.P;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.data.bean.DateItemBean;
import com.gk.xgsport.ui.data.c.IDataScendListControl;
import com.gk.xgsport.ui.data.m.DataSecondListModel;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制器
 *
 */
public class DataSecondListP implements IDataScendListControl.DataSecondListP {
    private IDataScendListControl.DataSecondListV view;
    /**
     * Created in the constructor; onDestroy uses this instance as the tag of the requests it
     * cancels.
     */
    private IDataScendListControl.DataSecondListM model;

    public DataSecondListP(IDataScendListControl.DataSecondListV view) {
        this.view = view;
        this.model = new DataSecondListModel();
    }

    @Override
    public void requestBasketBallData(String leagueName) {
        model.requestBasketBallData(leagueName, new JsonCallBack<List<DateItemBean>>() {
            @Override
            public void onSuccess(ExtraData response, List<DateItemBean> data) {
                view.setData(data == null ? new ArrayList<DateItemBean>() : data);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.setData(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.onLoadFinish();
            }
        });
    }

    @Override
    public void requestFootBallData(String leagueName, String url) {
        // Both arguments are passed through untouched; how the name and url shape the request is
        // left to the model.
        model.requestFootBallData(leagueName, url, new JsonCallBack<List<DateItemBean>>() {
            @Override
            public void onSuccess(ExtraData response, List<DateItemBean> data) {
                view.setData(data == null ? new ArrayList<DateItemBean>() : data);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.setData(null);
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
        // Call when the view goes away so pending requests tagged with the model are cancelled.
        OkGo.getInstance().cancelTag(model);
    }
}
