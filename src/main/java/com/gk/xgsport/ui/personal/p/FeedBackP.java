/*
 * Sends the user's feedback text through the model and reports true or false to setCommitResult. A
 * loading indicator is shown during the request and hidden in onFinish.
 */
package com.gk.xgsport.ui.personal.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.c.IFeedBackControl;
import com.gk.xgsport.ui.personal.m.FeedBackModel;
import com.lzy.okgo.OkGo;

public class FeedBackP implements IFeedBackControl.IFeedBackP {

    private IFeedBackControl.IFeedBackV view;
    private IFeedBackControl.IFeedBackM model;

    public FeedBackP(IFeedBackControl.IFeedBackV view) {
        this.view = view;
        model = new FeedBackModel();
    }

    @Override
    public void commitResult(String contentString) {
        // The content is passed to the model unchanged; this presenter does no empty or length
        // check.
        view.showloading(true);
        model.commitData(contentString, new JsonCallBack<String>() {
            @Override
            public void onSuccess(ExtraData data, String s) {
                view.setCommitResult(true);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                view.setCommitResult(false);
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
        // Cancels requests tagged with the model created in the constructor.
        OkGo.getInstance().cancelTag(model);
    }
}
