package com.gk.xgsport.ui.data.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.data.bean.DateItemBean;

import java.util.List;

/**
 * 控制器
 *
 */
public interface IDataScendListControl {

    interface DataSecondListV{
        /**
         * 设置数据
         * @param data
         */
        void setData(List<DateItemBean> data);


        void onLoadFinish();
    }

    /**
     * Results come back through the view's setData, where null means failure and an empty list
     * means no data.
     */
    interface DataSecondListP extends IBasePresenter.BaseP {

        /**
         * 请求篮球的数据
         * @param needCountryCode
         */
        void requestBasketBallData(String needCountryCode);

        /**
         * 请求足球的数据
         * @param parentName
         * @param url
         */
        void requestFootBallData(String parentName , String url);


    }

    interface DataSecondListM{

        /**
         * 请求篮球的数据
         * @param needCountryCode
         * @param callBack
         */
        void requestBasketBallData(String needCountryCode , JsonCallBack<List<DateItemBean>> callBack);

        /**
         * 请求足球的数据
         * @param parentName
         * @param url
         * @param callBack
         */
        void requestFootBallData(String parentName , String url , JsonCallBack<List<DateItemBean>> callBack);
    }
}
