package com.gk.xgsport.ui.personal.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.bean.AppUpdateInfoBean;

/**
 * Contract for the app update check; the view receives the parsed update details.
 */
public interface IAppUpdateControl  {
    public interface IAppUpdateV extends IBasePresenter.BaseV{
        public void setAppUpdateResult(AppUpdateInfoBean infoBean);
    }
    public interface IAppUpdateM {
        /**
         * Sends the first value as the city and the second as the client IP; the presenter receives
         * only the version.
         */
        public void requestAppUpdate(String cityName,String ip,JsonCallBack<AppUpdateInfoBean> callBack);
    }
    public interface IAppUpdateP extends IBasePresenter.BaseP{
        public void requestAppUpdate(String version);
    }
}
