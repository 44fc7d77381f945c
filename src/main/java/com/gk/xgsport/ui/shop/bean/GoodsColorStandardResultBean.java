package com.gk.xgsport.ui.shop.bean;

/**
 * Stock of one goods item in one colour and size; the colour and size are echoed so a late answer
 * can be matched against the current choice.
 */
public class GoodsColorStandardResultBean {
    private int goodsTotal;
    private String color;
    private String specifications;

    public int getGoodsTotal() {
        return goodsTotal;
    }

    public String getColor() {
        return color;
    }

    public String getSpecifications() {
        return specifications;
    }
}
