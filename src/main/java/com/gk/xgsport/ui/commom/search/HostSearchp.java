/*
 * Loads the popular search terms for the search screen. It turns loading on, asks the model for
 * the list and passes the list to the view on success. Loading is turned off in onFinish whatever
 * the outcome, and onDestroy cancels the pending request by the model's tag.
 */
package com.gk.xgsport.ui.commom.search;

import com.gk.xgsport.net.JsonCallBack;
import com.lzy.okgo.OkGo;

import java.util.List;

public class HostSearchp implements IHostSearchControl.IHostSearchP {

     private IHostSearchControl.IHostSearchV view;
     private IHostSearchControl.IHostSearchM model;

    public HostSearchp(IHostSearchControl.IHostSearchV view){
        this.view = view;
        model = new HostSearchModel();
    }
    @Override
    public void startGetHostList() {
        view.showloading(true);
        model.requestHostList(new JsonCallBack<List<HostBean>>() {
            @Override
            public void onSuccess(ExtraData extraData, List<HostBean> hostBeans) {
                view.setHostListData(hostBeans);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }


    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }
}
