/*
 * Declares the model, view and presenter contracts for loading ads. The presenter's start triggers
 * the model request, and its callback hands the AdBean list to the view.
 */
package com.gk.xgsport.ui.commom.ad.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.ad.AdBean;

import java.util.List;

/**
 * 广告管理
 */
public interface IAdControl {
    // 可能会有多个地方需要显示该广告那么存在操作View为多个，即需要多个AdBean(item)

    interface IAdM {

        //请求广告数据
        void requestAdDataList(String nowLocation,String oneLevelChannelId,String twoLevelChannelId,JsonCallBack<List<AdBean>> callBack);

    }

    interface IAdV {

        /**
         * Receives null when the request fails, so implementations must handle a null list.
         */
        void setAdDataList(List<AdBean> list);

    }

    interface IAdP extends IBasePresenter.BaseP {
        //请求数据
        void start(String nowLocation,String oneLevelChannelId,String twoLevelChannelId);

    }
}
