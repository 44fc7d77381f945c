package com.gk.xgsport.ui.commom.address;

import java.io.Serializable;

/**
 * A member's delivery address. address_id is empty for a new address, and for an area chosen in
 * the area picker, which fills address only.
 */
public class AccountUserTakeGoodsAddressBean implements Serializable {
    private String address_id;
    private String name;
    private String mobile;
    private String city;
    private String address;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
