/*
 * Declares the popular-search contracts: the view receives the term list and the loading state,
 * the presenter starts the load, and the model makes the request through a JSON callback.
 */
package com.gk.xgsport.ui.commom.search;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;

import java.util.List;

public interface IHostSearchControl{

    interface IHostSearchV extends IBasePresenter.BaseV{
            void setHostListData( List<HostBean> hostBean);
    }
     interface IHostSearchP extends IBasePresenter.BaseP{
          void startGetHostList();
     }

     interface IHostSearchM{
         void requestHostList(JsonCallBack<List<HostBean>> jsonCallBack);
     }

}
