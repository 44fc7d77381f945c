/*
 * Two lists, one of colour entries and one of size entries, each entry wrapping a single string;
 * with no setters or constructor, values are only read through the getters.
 */
package com.gk.xgsport.ui.shop.bean;

import java.util.List;

/**
 * The colours and sizes one goods item is offered in.
 */
public class GoodsColorStandardBean {
    private List<ColorStandardBean> color;
    /**
     * Holds SpecifiStandardBean entries, and each entry has its own labelName string too.
     */
    private List<SpecifiStandardBean> labelName;

    public List<ColorStandardBean> getColor() {
        return color;
    }

    public List<SpecifiStandardBean> getLabelName() {
        return labelName;
    }

    public static class ColorStandardBean {
        private String color;

        public String getColor() {
            return color;
        }
    }

    public static class SpecifiStandardBean {
        private String labelName;

        public String getLabelName() {
            return labelName;
        }
    }
}
