package com.gk.xgsport.ui.home.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.home.bean.NewsBean;

import java.util.List;

/**
 * Contract for the news detail screen: article body, like toggle, related items and read reward.
 */
public interface INewsDetailsControl {

    /**
     * Like and read reward requests read the current account, so callers need a signed-in user.
     */
    interface NewsDetailsM {
        /**
         * 请求详情数据
         *
         * @param id
         * @param call
         */
        void requestNewsDetails(String id, JsonCallBack<NewsBean> call);

        /**
         * 请求点赞
         *
         * @param isLike
         * @param id
         * @param call
         */
        void requestLike(boolean isLike, String id, JsonCallBack<String> call);

        /**
         * 请求看更多数据
         *
         * @param label
         * @param call
         */
        void requestLookMoreData(String label, JsonCallBack<List<NewsBean>> call);

        /**
         * 请求阅读奖励数据
         */
        void requestReadReward(String id, JsonCallBack<String> call);
    }

    /**
     * A null details value means the request failed; implementations must handle it.
     */
    interface NewsDetailsV extends IBasePresenter.BaseV {
        /**
         * 获取详情数据
         * @param data
         */
        void setNewsDetailsData(NewsBean data);

        /**
         * 点赞或取消点赞结果
         */
        void setClickLikeResultSuccess();

        /**
         * 加载更多数据
         * @param beans
         */
        void setLookMoreData(List<NewsBean> beans);

        /**
         * 设置阅读奖励结果
         * @param msg
         */
        void setReadReward(String msg);

    }

    /**
     * Loading is shown only for the details request, though the like callback also hides it.
     */
    interface NewsDetailsP extends IBasePresenter.BaseP {
        /**
         * 获取来详情
         *
         * @param id
         */
        void getNewsDetails(String id);

        /**
         * 点赞或取消点赞
         *
         * @param like
         * @param id
         */
        void requestLike(boolean like, String id);

        /**
         * 请求加载更多
         * @param label
         */
        void requestLookMoreData(String label);

        /**
         * 获取阅读奖励结果
         * @param id
         */
        void requestReadReward(String id);

    }

}
