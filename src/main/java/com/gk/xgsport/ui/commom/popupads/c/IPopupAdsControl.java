/*
 * Declares the popup-ad contracts: the model fetches an ad for a position, the view displays a
 * bean, and the presenter requests ads and sets a position's shown flag.
 */
package com.gk.xgsport.ui.commom.popupads.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.popupads.PopupBean;

public interface IPopupAdsControl {
    interface M {
        void requestMainTabAdsData(int type,String phoneId, JsonCallBack<PopupBean> jsonCallBack);
    }


    interface V {
        void setMainTabAdsData(PopupBean popupBean);
    }

    interface P extends IBasePresenter.BaseP {

        void requestMainTabAdsData(int type,String phoneId);

        void changeMainTabAdsBeanState(int type,boolean isShow);

    }

}
