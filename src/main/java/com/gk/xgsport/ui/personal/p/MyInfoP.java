/*
 * Sends single edits of the user's profile: sex, avatar URL, nickname, signature and phone number.
 * Each method shows the loading indicator, passes its value to the matching model call, reports
 * true or false to its own view method, and hides the indicator in onFinish. All requests go
 * through one model, so onDestroy cancels them all at once.
 */
package com.gk.xgsport.ui.personal.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.c.IMyInfoControl;
import com.gk.xgsport.ui.personal.m.MyInfoModel;
import com.lzy.okgo.OkGo;

/**
 * 我的信息
 */
public class MyInfoP implements IMyInfoControl.IMyInfoP {

    private IMyInfoControl.IMyInfoV view;
    private IMyInfoControl.IMyInfoM model;

    public MyInfoP(IMyInfoControl.IMyInfoV view) {
        this.view = view;
        model = new MyInfoModel();
    }

    @Override
    public void changeSex(int sex) {
        view.showloading(true);
        model.commitChangeSex(sex, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData data, String s) {
                view.setChangeSexResult(true);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.setChangeSexResult(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void changeHeadimg(String headimgurl) {
        view.showloading(true);
        model.commitHeadimgUrl(headimgurl, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData data, String s) {
                view.setChangeHeadimgResult(true);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.setChangeHeadimgResult(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void commitChangeNickName(String nickname) {
        view.showloading(true);
        model.commitChangeNickName(nickname, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData data, String s) {
                view.commitChangeNickName(true);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.commitChangeNickName(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void commitChangeSign(String userSign) {
        view.showloading(true);
        model.commitChangeSign(userSign, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData data, String s) {
                view.commitChangeSign(true);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.commitChangeSign(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void commitChangePhone(String phonenumber) {
        view.showloading(true);
        model.commitChangePhone(phonenumber, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData data, String s) {
                view.commitChangePhone(true);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.commitChangePhone(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        // A single cancel covers all five profile requests, since they share the model tag.
        OkGo.getInstance().cancelTag(model);
    }
}
