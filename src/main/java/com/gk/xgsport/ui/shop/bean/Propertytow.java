/*
 * Holds one string property, read and written through getPropertytow and setPropertytow.
 */
package com.gk.xgsport.ui.shop.bean;

public class Propertytow {
    private String property;

    public String getPropertytow() {
        return property;
    }

    public void setPropertytow(String property) {
        this.property = property;
    }
}
