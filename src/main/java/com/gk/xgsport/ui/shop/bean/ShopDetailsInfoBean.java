/*
 * Carries the detail data of one goods item as plain String fields plus a list of recommended
 * items. Each field is reached through a getter and setter with no checks or conversion. Because
 * the class implements Serializable, a whole instance can be written out or passed as a
 * Serializable extra. Serializing it also serializes each item in the recommend list.
 */
package com.gk.xgsport.ui.shop.bean;

import java.io.Serializable;
import java.util.List;

public class ShopDetailsInfoBean implements Serializable {
    private String goodsId;
    /**
     * Kept as one String. The list adapters treat the same-named ShopListBean field as
     * comma-separated and show only its first entry.
     */
    private String goodsPic;
    private String goodsName;
    /**
     * Held as the raw String received, with no conversion to a boolean.
     */
    private String ifAttention;
    private String classifyName;
    private String goodsCharacter;
    /**
     * The adapters treat a non-empty discount price together with a non-empty original price
     * as the sign that a discount applies.
     */
    private String discountPrice;
    private String goodsPrice;//原价
    private String goodsInkindDetails;
    /**
     * The list adapters put the same-named ShopListBean field in the bottom or company text.
     */
    private String classifyNameTow;
    private String label;
    /**
     * The getter and setter pass the list reference through, so changes a caller makes to the
     * returned list show up in this bean. The field is null until set.
     */
    private List<ShopListBean> recommend;
    private String addressid;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getIfAttention() {
        return ifAttention;
    }

    public void setIfAttention(String ifAttention) {
        this.ifAttention = ifAttention;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getGoodsCharacter() {
        return goodsCharacter;
    }

    public void setGoodsCharacter(String goodsCharacter) {
        this.goodsCharacter = goodsCharacter;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getClassifyNameTow() {
        return classifyNameTow;
    }

    public void setClassifyNameTow(String classifyNameTow) {
        this.classifyNameTow = classifyNameTow;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public String getGoodsInkindDetails() {
        return goodsInkindDetails;
    }

    public void setGoodsInkindDetails(String goodsInkindDetails) {
        this.goodsInkindDetails = goodsInkindDetails;
    }

    public List<ShopListBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<ShopListBean> recommend) {
        this.recommend = recommend;
    }
}
