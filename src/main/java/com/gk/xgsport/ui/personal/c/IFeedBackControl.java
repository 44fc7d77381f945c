/*
 * Declares feedback contracts: presenter commitResult takes the text, model commitData sends it
 * with a string callback, and the view receives a boolean through setCommitResult.
 */
package com.gk.xgsport.ui.personal.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;

public interface IFeedBackControl {
    public interface IFeedBackV extends IBasePresenter.BaseV{
        public void setCommitResult(boolean success);
    }
    public interface IFeedBackM{
        public void commitData(String feedContent,JsonCallBack<String> callBack);
    }
    public interface IFeedBackP extends IBasePresenter.BaseP{
        public void commitResult(String content);
    }
}
