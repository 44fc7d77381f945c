/*
 * Loads the home tabs when start is called: it shows the loading indicator, hands the list or an
 * error to the view, and hides the indicator in onFinish whether the request succeeded or failed.
 * onDestroy cancels the request through the model's tag, which matches the tag HomeTabDataModel
 * sets.
 */
package com.gk.xgsport.ui.home.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.home.bean.TabMainItemBean;
import com.gk.xgsport.ui.home.c.IHomeTabDataControl;
import com.gk.xgsport.ui.home.m.HomeTabDataModel;
import com.lzy.okgo.OkGo;

import java.util.List;

public class HomeTabDataP implements IHomeTabDataControl.TabP {

    private IHomeTabDataControl.TabV tabV;
    private IHomeTabDataControl.TabM model;

    public HomeTabDataP(IHomeTabDataControl.TabV tabV) {
        this.tabV = tabV;
        model = new HomeTabDataModel();
    }

    @Override
    public void start() {
        tabV.showloading(true);
        model.requestTabData(new JsonCallBack<List<TabMainItemBean>>() {

            @Override
            public void onSuccess(JsonCallBack.ExtraData e, List<TabMainItemBean> list) {
                // The list is passed on as received, null included.
                tabV.setTabData(list);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                tabV.onHttpError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                tabV.showloading(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        // 终止本Model的全部网络请求
        OkGo.getInstance().cancelTag(model);
    }

}
