/*
 * Declares paged notification contracts: the presenter's onRefresh and onLoadMore, a model
 * fetching MyNotifyBean items by page, and a view, outside BaseV, that receives the list plus
 * load-finished and no-more-data signals.
 */
package com.gk.xgsport.ui.personal.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.bean.MyNotifyBean;

import java.util.List;

public interface INotifyControl {
    public interface INotifyV  {
        public void setNotifyDataList(List<MyNotifyBean> notifyList);
        public void onNoMoreDataLoad();
        public void onLoadFinish();
    }
    public interface INotifyM {
        public void requestNotifyDataList(int page ,JsonCallBack<List<MyNotifyBean>> callBack);
    }
    public interface INotifyP extends  IBasePresenter.BaseP{
        public void onRefresh();
        public void onLoadMore();
    }
}
