package com.gk.xgsport.ui.data.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.data.bean.DateItemBean;

import java.util.List;

public interface IDataItemControl {
    interface IDataV{
        /**
         * 设置数据
         * @param data
         */
        void setDataList(List<DateItemBean> data);


        void onLoadFinish();
    }

    /**
     * Only the view's setDataList and onLoadFinish carry results back; a null list means the
     * request failed.
     */
    interface P extends IBasePresenter.BaseP{
        /**
         * 获取item 中tab 的内容
         * @param position item所在的位置
         * @return
         */
        List<String> getItemTabData(int position);

        /**
         * 请求列表的数据
         * @param type 0为足球，其它为篮球
         * @param name 要请求的联赛名
         */
        void requestDataList(int type , String name);
    }

    interface IDataM{
        /**
         * 请求主要联赛数据
         * @param callBack
         */
        void requestFootBallHostDataList(JsonCallBack<List<DateItemBean>> callBack);

        /**
         * 请求国际赛事数据
         * @param callBack
         */
        void requestFootBallInternationalDataList(JsonCallBack<List<DateItemBean>> callBack);

        /**
         * 请求其他足球的数据（不包括主要联赛）
         * @param otherName
         * @param callBack
         */
        void requestFootBallOtherItemDataList(String otherName , JsonCallBack<List<DateItemBean>> callBack);

        /**
         * 请求篮球的数据
         * @param needCountryCode
         * @param callBack
         */
        void requestBasketBallDataList(String needCountryCode , JsonCallBack<List<DateItemBean>> callBack);

    }
}
