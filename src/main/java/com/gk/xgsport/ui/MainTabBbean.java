package com.gk.xgsport.ui;

import java.io.Serializable;

/**
 * Serializable description of one bottom tab: icons and colors for both states, label, visibility
 * and position.
 */
public class MainTabBbean implements Serializable {
    /**
     * 是否隐藏
     */
    private boolean isGone;
    /**
     * 图标icon地址
     */
    private String tabSelIconPath;

    /**
     * 选中时图标颜色
     */
    private String tabSelColor;

    /**
     * Tab显示的文字
     */
    private String tabText;

    /**
     * tab未被选中时的图标地址
     */
    private String tabUnSelIconPath;

    /**
     * tab未被选中时的文字颜色
     */
    private String tabUnSelColor;

    /**
     * 所处在主Tab的位置
     */
    private int position;

    private String appName;
}
