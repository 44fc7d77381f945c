/*
 * Connects an ad view to AdModel. start issues the request, and the callback forwards the result
 * list to the view, or null on error. onDestroy cancels any request still pending.
 */
package com.gk.xgsport.ui.commom.ad.p;

import com.gk.xgsport.APP;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.ad.AdBean;
import com.gk.xgsport.ui.commom.ad.c.IAdControl;
import com.gk.xgsport.ui.commom.ad.m.AdModel;
import com.lzy.okgo.OkGo;

import java.util.List;

public class AdPresenter implements IAdControl.IAdP {

    private IAdControl.IAdM model;
    private IAdControl.IAdV view;


    public AdPresenter(IAdControl.IAdV view) {
        this.view = view;
        model = new AdModel();
    }

    @Override
    public void start(String nowLocation,String oneLevelChannelId,String twoLevelChannelId) {

        // The twoLevelChannelId argument is not passed on; the app's current channel id is sent in
        // its place.
        model.requestAdDataList(nowLocation,oneLevelChannelId,APP.getApp().getChannelId(), new JsonCallBack<List<AdBean>>(false) {
            @Override
            public void onSuccess(ExtraData data, List<AdBean> bean) {

                view.setAdDataList(bean);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                // After the base error handling runs, null tells the view that no ads were loaded.
                view.setAdDataList(null);
            }
        });
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }
}
