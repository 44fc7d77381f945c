/*
 * Contract for loading the home screen's tab list: the presenter's start triggers the model's
 * request, and the view receives the tabs or an error notice.
 */
package com.gk.xgsport.ui.home.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.home.bean.TabMainItemBean;

import java.util.List;

public interface IHomeTabDataControl {

    interface TabM {
        void requestTabData(JsonCallBack<List<TabMainItemBean>> call);

    }

    interface TabV extends IBasePresenter.BaseV {
        void setTabData(List<TabMainItemBean> tabList);

        void onHttpError();
    }

    interface TabP extends IBasePresenter.BaseP {
        void start();
    }

}
