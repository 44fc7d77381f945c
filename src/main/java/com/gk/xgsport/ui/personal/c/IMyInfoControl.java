/*
 * Declares profile-editing contracts in which each of five presenter actions (phone, avatar URL,
 * sex, nickname, signature) has a model call taking the same value with a JsonCallBack<String>,
 * and a view method taking a boolean result.
 */
package com.gk.xgsport.ui.personal.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;

public interface IMyInfoControl {
    public interface IMyInfoP  extends IBasePresenter.BaseP{
        public void commitChangePhone(String phoneNum);
        public void   changeHeadimg(String headimgsUrl);
        public void  changeSex(int sex);
        public void commitChangeNickName(String NickName);
        public void commitChangeSign(String sign);
    }
    public interface IMyInfoV  extends IBasePresenter.BaseV{
        public void setChangeHeadimgResult(boolean success);
        public void  setChangeSexResult(boolean success);
        /**
         * Unlike the view's two set...Result methods, these three result callbacks reuse the
         * presenter and model method names but take a boolean.
         */
        public void commitChangeNickName(boolean success);
        public void commitChangePhone(boolean success);
        public void commitChangeSign(boolean success);
    }
    public interface IMyInfoM {
        public void commitHeadimgUrl(String headimgsUrl,JsonCallBack<String> callBack);
        /**
         * Receives the presenter's int sex value as it is.
         */
        public void commitChangeSex(int sex,JsonCallBack<String> callBack);
        public void   commitChangeNickName(String nickName,JsonCallBack<String> callBack);
        public void  commitChangePhone(String phoneNum,JsonCallBack<String> callBack);
        public void commitChangeSign(String signContent,JsonCallBack<String> callBack);
    }
}
