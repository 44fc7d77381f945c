package com.gk.xgsport.ui.commom.address;

/**
 * One area of the area picker; areaCode is the parent code of the next level.
 */
public class AddressBean {
    private String name;
    private String areaCode;

    public String getName() {
        return name;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
