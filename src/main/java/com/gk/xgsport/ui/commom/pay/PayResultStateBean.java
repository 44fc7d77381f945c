/*
 * Holds the order-state reply that Gson fills from the JSON fields code and orderstatus;
 * PayResultActivity reads orderstatus to decide whether the order is paid.
 */
package com.gk.xgsport.ui.commom.pay;

import java.io.Serializable;

//获取付款结果信息
public class PayResultStateBean implements Serializable {

    private int code;

    private String orderstatus;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }
}
