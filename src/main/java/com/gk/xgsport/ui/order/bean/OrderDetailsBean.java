/*
 * Holds one order for the details screen: order number and status, the receiver (name, mobile,
 * city, address), the goods, the prices, payment, logistics and the virtual-goods login.
 * orderNumber and orderStatus are the only fields with setters, so a screen can change these two
 * in place after an action on the order. Every other field is read-only here.
 */
package com.gk.xgsport.ui.order.bean;

/**
 * One order as the order details screen shows it. Prices are numeric strings; account and password
 * are filled for virtual goods (a card).
 */
public class OrderDetailsBean {
    private String orderId;
    private String orderNumber;
    /**
     * A string, not a number, so comparisons against status values must be string comparisons.
     */
    private String orderStatus;
    private String name;
    private String mobile;
    private String city;
    private String address;
    private String goodsId;
    private String goodsPic;
    private String goodsName;
    private String classifyName;
    /**
     * The colour and size as one text, separated by spaces, e.g. "红色 XL".
     */
    private String remarks;
    /**
     * goodsPrice, freight and payPrice are kept as strings; a caller that does arithmetic must
     * parse them first.
     */
    private String goodsPrice;
    private String freight;
    private String payPrice;
    private String payMethod;
    /**
     * The creation time is kept as the server's string, not a parsed date.
     */
    private String gmtCreate;
    private String logisticsNumber;
    private String account;
    private String password;
    /**
     * A string; together with account and password it tells a card order from a shipped one.
     */
    private String goodsType;
    /**
     * color and specifications are held as separate fields beside the combined remarks text.
     */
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

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getFreight() {
        return freight;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getColor() {
        return color;
    }

    public String getSpecifications() {
        return specifications;
    }
}
