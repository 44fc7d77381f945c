/*
 * Declares the bottom-navigation contract: the presenter asks the model for tabs by city or IP and
 * hands the resulting BottomTab list to the view through setNavData.
 */
package com.gk.xgsport.ui.maintab;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;

import java.util.List;

public interface IMainNavControl {

    interface HomeNavTabV extends IBasePresenter.BaseV {

        void setNavData(List<BottomTab> data);

    }


    interface HomeNavTabM {

        /**
         * @param city 定位的城市 如 北京 （市）
         * @param ip   定位的IP 如203.0.113.55
         */
        void requestNavData(String city, String ip, JsonCallBack<List<BottomTab>> dataCallback);

    }

    interface HomeNavTabP extends IBasePresenter.BaseP {
        void requestNavData();
    }

}
