/*
 * Declares the roles for the goods detail screen, which loads details, checks stock for a chosen
 * combination, places an order and follows the goods.
 */
package com.gk.xgsport.ui.shop.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.shop.bean.OrderConfirmBean;
import com.gk.xgsport.ui.shop.bean.ShopDetailsInfoBean;

public interface IShopITemDetailsControl {
    interface IShopITemDetailsM {
        void requestShopDetailsInfo(String goodsId, JsonCallBack<ShopDetailsInfoBean> callBack);

        void commitOrdr(ShopDetailsInfoBean bean, JsonCallBack<OrderConfirmBean> callBack);

        void commitFollow(String id, String isFollow, JsonCallBack<String> callBack);
    }

    interface IShopITemDetailsV extends IBasePresenter.BaseV {
        void setShopDetailsInfo(ShopDetailsInfoBean shopDetailsInfo);

        void onCommitResult(boolean isSuccess, OrderConfirmBean orderBean);

        void setFollowResult(Boolean isSuccess);

        /**
         * Receives the stock count for the chosen color and specification, or -1 when it cannot be
         * told.
         */
        void setStandardNum(int num);
    }

    interface IShopITemDetailsP extends IBasePresenter.BaseP {
        void startGetShopInfo(String goodsId);

        /**
         * standard holds color and specification in one comma-separated string, such as "Red, XL".
         */
        void getShopNum(String goodsId, String standard);

        void commitOrdr(ShopDetailsInfoBean detailsBean);

        void commitFollow(String id, String isFollow);
    }
}
