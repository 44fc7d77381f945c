/*
 * Presenter that creates its own BannerMode, forwards banner requests to it and hands the outcome
 * to the view. Success passes the parsed list through. An error passes null, so the view must
 * treat null as the failed case.
 */
package com.gk.xgsport.ui.commom.banners.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.banners.BannerBean;
import com.gk.xgsport.ui.commom.banners.c.IBannerControl;
import com.gk.xgsport.ui.commom.banners.m.BannerMode;
import com.lzy.okgo.OkGo;

import java.util.List;

public class BannerP implements IBannerControl.IBannerP {

    private IBannerControl.IBannerM model;
    private IBannerControl.IBannerV view;

    public BannerP(IBannerControl.IBannerV view) {
        this.view = view;
        this.model = new BannerMode();
    }

    @Override
    public void onDestroy() {
        // Cancels by the model object, which matches the tag BannerMode sets, so pending banner
        // calls stop once the presenter is destroyed.
        OkGo.getInstance().cancelTag(model);
    }

    @Override
    public void requestBanner(String location, String man) {
        model.requestBanner(location, man, new JsonCallBack<List<BannerBean>>(false) {
            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                BannerP.this.view.setBannerData(null);
            }

            @Override
            public void onSuccess(ExtraData extraData, List<BannerBean> bannerBeans) {
                BannerP.this.view.setBannerData(bannerBeans);
            }
        });
    }
}
