/*
 * Keeps one PopupBean per position in a SparseArray and decides whether a popup needs a request, a
 * replay from the cache, or nothing. A bean flagged as shown blocks any further display. A cached
 * bean that has a picture but is not yet shown is displayed from memory with no network call.
 * Otherwise the model is asked. changeMainTabAdsBeanState lets the view clear the flag so a cached
 * ad can appear again.
 */
package com.gk.xgsport.ui.commom.popupads;

import android.text.TextUtils;
import android.util.SparseArray;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.commom.popupads.c.IPopupAdsControl;
import com.lzy.okgo.OkGo;

public class PopupAdsPresenter implements IPopupAdsControl.P {

    private IPopupAdsControl.V view;
    private IPopupAdsControl.M model;
    private SparseArray<PopupBean> popupDataRequestList = new SparseArray<>();

    public PopupAdsPresenter(IPopupAdsControl.V view) {
        this.view = view;
        // Empty, not yet shown entries for positions 1 to 5
        for (int i=1;i<6;i++){
            PopupBean bean = new PopupBean();
            bean.setShow(false);
            popupDataRequestList.put(i,bean);
        }
        model = new PopupAdsModel();
    }

    @Override
    public void requestMainTabAdsData(int type,String phoneId) {
        PopupBean popupBean = popupDataRequestList.get(type);
        // Example: once position 2 has been shown, each later call with type 2 returns here until
        // its flag is cleared.
        if(popupBean.isShow()){
            return;
        }
        if(!popupBean.isShow()&&!TextUtils.isEmpty(popupBean.getPopupPic())){
            popupBean.setShow(true);
            popupDataRequestList.put(type,popupBean);
            view.setMainTabAdsData(popupBean);
            return;
        }
        // Reached only when the cached bean for this type is neither shown nor has a picture, as
        // it is right after construction.
        model.requestMainTabAdsData(type,phoneId, new JsonCallBack<PopupBean>(false) {

            @Override
            public void onSuccess(ExtraData extraData, PopupBean popupBean) {
                // No ad for this tab ("data" empty) comes as null: nothing to show.
                if (popupBean == null) return;
                if(!TextUtils.isEmpty(popupBean.getButtonId())){
                    popupBean.setShow(true);
                    // The reply is cached under the position it names, parsed from its button id,
                    // not under the requested type, and it is marked as shown. A reply without
                    // that id is displayed but not cached.
                    popupDataRequestList.put(Integer.valueOf(popupBean.getButtonId()),popupBean);
                }
                view.setMainTabAdsData(popupBean);


            }
        });
    }

    @Override
    public void changeMainTabAdsBeanState(int type,boolean isShow) {
        PopupBean popupBean = popupDataRequestList.get(type);
        // Changes the cached bean in place, so no put is needed.
        popupBean.setShow(isShow);
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }
}
