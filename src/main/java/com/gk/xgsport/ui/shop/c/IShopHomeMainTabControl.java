/*
 * Declares the roles for the shop home tab bar: onStart has the model fetch the tab list once, and
 * the view receives either that list or an error flag.
 */
package com.gk.xgsport.ui.shop.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.shop.bean.ShopTabBean;

import java.util.List;

public interface IShopHomeMainTabControl {
    interface IShopHomeMainTabM {
        void requestShopTabData(JsonCallBack<List<ShopTabBean>> callBack);
    }

    interface IShopHomeMainTabV extends IBasePresenter.BaseV {
        void onHttpError(boolean hasError);

        void setShopTabList(List<ShopTabBean> list);

    }

    interface IShopHomeMainTabP extends IBasePresenter.BaseP {
        void onStart();
    }
}
