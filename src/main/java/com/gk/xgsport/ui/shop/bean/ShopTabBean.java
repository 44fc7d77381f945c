package com.gk.xgsport.ui.shop.bean;

/**
 * One shop category tab; classify_id keys the goods list of that tab.
 */
public class ShopTabBean {
    private String classify_id;
    private String classify_name;

    public String getClassify_id() {
        return classify_id;
    }

    public String getClassify_name() {
        return classify_name;
    }
}
