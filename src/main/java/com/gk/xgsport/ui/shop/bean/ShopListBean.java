package com.gk.xgsport.ui.shop.bean;

import java.io.Serializable;

/**
 * One goods row of a list (category list, recommendations, follows). Serializable because it sits
 * in ShopDetailsInfoBean.recommend, which travels in a Bundle.
 */
public class ShopListBean implements Serializable {
    private String goodsId;
    /**
     * Comma-separated picture names; lists show the first one.
     */
    private String goodsPic;
    private String label;
    private String color;
    private String specifications;
    private String goodsName;
    private String classifyName;
    private String classifyNameTow;
    private String goodsMoney;//显示价格
    private String goodsPrice;//原价
    private String discountPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getLabel() {
        return label;
    }

    public String getColor() {
        return color;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getClassifyNameTow() {
        return classifyNameTow;
    }

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }
}
