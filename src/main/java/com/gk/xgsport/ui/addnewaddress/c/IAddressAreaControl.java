/*
 * Defines the MVP contract for loading areas one level at a time. A parent code and level go in,
 * and the view gets the list through setAreaList.
 */
package com.gk.xgsport.ui.addnewaddress.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.address.AddressBean;

import java.util.List;

public interface IAddressAreaControl {
    interface IAddressAreaM{
        /**
         * The implementation requests level layer+1 and leaves out parentCode when it is empty.
         */
        void requestArea(String parentCode,int layer,JsonCallBack<List<AddressBean>> callback);
    }
    interface IAddressAreaV extends IBasePresenter.BaseV {
        void setAreaList(List<AddressBean> addressList);
    }

    interface IAddressAreaP extends IBasePresenter.BaseP{
        public void getAreaList(String currentCode,int layer);
    }
}
