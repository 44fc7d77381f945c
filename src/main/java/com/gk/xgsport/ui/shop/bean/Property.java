package com.gk.xgsport.ui.shop.bean;

/**
 * Title of the first standard section (e.g. colour), from the envelope's "property" list; its twin
 * for the second section is Propertytow.
 */
public class Property {
    private String property;

    public String getProperty() {
        return property;
    }
}
