/*
 * Declares the model, view and presenter roles for the color-and-specification picker. The model
 * posts two requests, the presenter turns their callbacks into view calls, and the view receives
 * the option data and the result for one chosen combination.
 */
package com.gk.xgsport.ui.shop.c;

import com.gk.xgsport.base.IBasePresenter;
import com.gk.xgsport.net.JsonCallBack;
import com.gk.xgsport.ui.shop.bean.ColorStandardLabelBean;
import com.gk.xgsport.ui.shop.bean.GoodsColorStandardBean;
import com.gk.xgsport.ui.shop.bean.GoodsColorStandardResultBean;

public interface IGoodsColorStandardControl {
    interface IGoodsColorStandardM {
        void requestGoodsColorStandardData(String id, JsonCallBack<GoodsColorStandardBean> callBack);

        void requestGoodIsHave(String goodsId, String color,String standard, JsonCallBack<GoodsColorStandardResultBean> callBack);
    }

    interface IGoodsColorStandardV extends IBasePresenter.BaseV {
        /**
         * labels carries the two property captions taken from the response's extra data; both
         * arguments are null when the load fails.
         */
        void setColorStandardDataList(GoodsColorStandardBean bean, ColorStandardLabelBean labels);

        void setChooseColorStandardHasGoodsResult(GoodsColorStandardResultBean bean);
    }

    interface IGoodsColorStandardP extends IBasePresenter.BaseP {

        /**
         * 请求商品颜色版型数据
         */
        void getColorStandardData(String id);

        /**
         * 请求数据判断是否存在
         */
        void requestGoodsNum(String goodsId, String color, String standard);
    }
}
