package com.gk.xgsport.ui.personal.p;

import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.bean.PersonMoneyBean;
import com.gk.xgsport.ui.personal.c.IPersonalMoneyControl;
import com.gk.xgsport.ui.personal.m.PersonlModel;
import com.lzy.okgo.OkGo;

/**
 * Fetches the user's money data through the model and passes the bean to setMoneydata, or null on
 * error. No loading indicator is shown, and onDestroy cancels by the model tag.
 */
public class PersonlP implements IPersonalMoneyControl.IPersonlP {

    private IPersonalMoneyControl.IPersonlV view;
    private IPersonalMoneyControl.IPersonlM model;

    public PersonlP(IPersonalMoneyControl.IPersonlV view) {
        this.view = view;
        model = new PersonlModel();
    }

    @Override
    public void getMoney() {
        // The JsonCallBack here is built with a false argument, unlike the other presenters, which
        // use its no-argument constructor.
        model.commitMoneydata(new JsonCallBack<PersonMoneyBean>(false){

            @Override
            public void onSuccess(ExtraData data, PersonMoneyBean personMoneyBean) {
                view.setMoneydata(personMoneyBean);
            }

            @Override
            protected void onError(boolean isFromNet) {
                super.onError(isFromNet);
                // A null result stands for a failed request, so the view must handle a null bean.
                view.setMoneydata(null);
            }
        });
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }
}
