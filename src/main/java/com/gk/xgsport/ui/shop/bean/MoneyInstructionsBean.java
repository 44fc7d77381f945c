/*
 * A label and a money text set once in the constructor and only read afterwards; money stays a
 * String and is shown as given.
 */
package com.gk.xgsport.ui.shop.bean;

/**
 * One label/value row of OrderDetailsBottomCommomLy, e.g. "运费" and "+ ￥0.00".
 */
public class MoneyInstructionsBean {
    private String label;
    private String money;

    public MoneyInstructionsBean(String label, String money) {
        this.label = label;
        this.money = money;
    }

    public String getLabel() {
        return label;
    }

    public String getMoney() {
        return money;
    }
}
