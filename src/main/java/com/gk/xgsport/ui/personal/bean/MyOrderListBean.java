package com.gk.xgsport.ui.personal.bean;

/**
 * One row of the member's order list. orderStatus is the status text the tabs show (待付款, 待收货,
 * 已完成, 已关闭); goodsPic is a comma list of pictures; remarks holds colour and spec split by a space.
 */
public class MyOrderListBean {
    private String orderId;
    private String orderNumber;
    private String orderStatus;
    private String goodsType;
    private String goodsId;
    private String goodsName;
    private String classifyName;
    private String goodsPic;
    private String label;
    private String remarks;
    private String orderPrice;
    private String payPrice;
    private String addressId;
    private String gmtCreate;
    private String color;
    private String specifications;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getLabel() {
        return label;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getColor() {
        return color;
    }

    public String getSpecifications() {
        return specifications;
    }
}
