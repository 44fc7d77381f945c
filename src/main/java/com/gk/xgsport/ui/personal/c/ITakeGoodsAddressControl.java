/*
 * Declares paged address list contracts: the presenter offers onRefresh and onLoadMore, the model
 * fetches AccountUserTakeGoodsAddressBean items by page number, and the view receives only the
 * list, with no load-finished or no-more-data signal.
 */
package com.gk.xgsport.ui.personal.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;

import java.util.List;

public interface ITakeGoodsAddressControl {
    public interface ITakeGoodsAddressV  extends IBasePresenter.BaseV{
       public  void setTakeGoodsList(List<AccountUserTakeGoodsAddressBean> addressList);
    }
    public interface ITakeGoodsAddressM {
        public void requestTakeGoodsList(int page, JsonCallBack<List<AccountUserTakeGoodsAddressBean>> callBack);
    }
    public interface ITakeGoodsAddressP extends IBasePresenter.BaseP{
        public void onRefresh();
        public void onLoadMore();
    }
}
