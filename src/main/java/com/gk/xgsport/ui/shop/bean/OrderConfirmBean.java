package com.gk.xgsport.ui.shop.bean;

import com.gk.xgsport.ui.commom.address.AccountUserTakeGoodsAddressBean;

import java.io.Serializable;

/**
 * An order waiting for payment, as the server creates it from the details screen; it travels to the
 * confirm, pay and pay-result screens as an Intent extra. color and specifications are filled in
 * on the client.
 */
public class OrderConfirmBean implements Serializable {
    private String orderId;
    private String orderNumber;
    private String orderStatus;
    private String goodsId;
    private String goodsName;
    private String goodsDescription;
    /**
     * Comma-separated picture names; the first is shown.
     */
    private String goodsPic;
    private String label;
    private String goodsType;
    private String gmtCreate;
    private String addressId;
    private String color;
    private String specifications;
    private float goodsPrice;
    private float freight;
    /**
     * The address of addressId, when the order has one.
     */
    private Adds adds;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getLabel() {
        return label;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public float getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public float getFreight() {
        return freight;
    }

    public Adds getAdds() {
        return adds;
    }

    /**
     * Same shape as a member's delivery address (name, mobile, city, address).
     */
    public static class Adds extends AccountUserTakeGoodsAddressBean {
    }
}
