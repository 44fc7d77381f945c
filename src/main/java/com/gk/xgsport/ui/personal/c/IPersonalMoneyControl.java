/*
 * Declares a single-request flow: getMoney on the presenter pairs with the model's parameterless
 * commitMoneydata, whose PersonMoneyBean result matches setMoneydata on a view outside BaseV.
 */
package com.gk.xgsport.ui.personal.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.personal.bean.PersonMoneyBean;

public interface IPersonalMoneyControl {
    public interface IPersonlV  {
        public void setMoneydata(PersonMoneyBean data);
    }
    public interface IPersonlM {
        public void commitMoneydata(JsonCallBack<PersonMoneyBean> callBack);
    }
    public interface IPersonlP extends IBasePresenter.BaseP{
        public void getMoney();
    }
}
