package com.gk.xgsport.ui.shop.bean;

import java.util.List;

/**
 * Holds the two section titles of the standard picker, copied from the response envelope.
 */
public class ColorStandardLabelBean {
    private List<Property> property;
    private List<Propertytow> propertytow;

    public List<Property> getProperty() {
        return property;
    }

    public void setProperty(List<Property> property) {
        this.property = property;
    }

    public List<Propertytow> getPropertytow() {
        return propertytow;
    }

    public void setPropertytow(List<Propertytow> propertytow) {
        this.propertytow = propertytow;
    }
}
