package com.gk.xgsport.ui.livetv.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.ui.livetv.bean.LiveItemListBean;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.List;

/**
 * Model, view and presenter contracts for the live TV lists.
 */
public interface ILiveTvControl {
    interface ILiveTvM {
        void requestFootBallDataJcList(String date, AbsCallback<List<LiveItemListBean>> callback);//竞彩

        void requestFootBallDataZcList(String date, AbsCallback<List<LiveItemListBean>> callback);//足彩

        void requestFootBallDataBdList(String date, AbsCallback<List<LiveItemListBean>> callback);//北单

        void requestFootBallDataList(String date, AbsCallback<List<LiveItemListBean>> callback);//全部

        /**
         * Unlike the football requests, the full basketball list takes no date.
         */
        void requestBasketBallDataList(AbsCallback<List<LiveItemListBean>> callback);//全部


        void requestBasketBallJcDataList(String date, AbsCallback<List<LiveItemListBean>> callback);//篮球竞彩

        //比分接口
        void requestBasketBallScoreDatalist(AbsCallback<HashMap<String, LiveItemListBean.CompetitionBasketBallScore>> callback);


    }

    interface ILiveTvV {
        /**
         * isMore lets the view toast an empty (no data) or a null (fetch failed) list.
         */
        void setLiveData(List<LiveItemListBean> list, int todayStartPosition, int todayDataSize, boolean isMore);

        void noMoreData();

        void loadFinish();
    }

    interface ILiveTvP extends IBasePresenter.BaseP {
         void refreshLiveData(int parentType, int type);//刷新直播数据
         HashMap<String, LiveItemListBean> getmLiveDataMap();
        void setmLiveDataMap(HashMap<String, LiveItemListBean> liveDataMap);
    }









    interface ILiveTvByTthdModel {
        /**
         * These paged requests return the raw String body, unlike the typed list callbacks above.
         * The dataType and curPage values are passed through as given.
         */
        void requestFinishDataList(boolean isFootBall, int dataType, int curPage, AbsCallback<String> callback);

        void requestNoStartDataList(boolean isFootBall, int dataType, int curPage, AbsCallback<String> callback);

    }
    /**
     * Adds paging on top of the refresh contract.
     */
    interface ILiveTvByTthdP extends ILiveTvP {
        void loadMoreLiveData(int parentType, int type);
    }
}
