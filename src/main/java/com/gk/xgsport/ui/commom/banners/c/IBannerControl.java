/*
 * Contracts for the banner feature in three roles: the presenter's requestBanner is handed to the
 * model with a JsonCallBack, and the resulting list reaches the view through setBannerData.
 */
package com.gk.xgsport.ui.commom.banners.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.banners.BannerBean;

import java.util.List;

public interface IBannerControl {

    interface IBannerV extends IBasePresenter.BaseV {
        void setBannerData(List<BannerBean> list);
    }

    interface IBannerP extends IBasePresenter.BaseP{
        void requestBanner(String location, String man);
    }

    interface IBannerM{
        void requestBanner(String location, String man, JsonCallBack<List<BannerBean>> callBack);
    }
}
