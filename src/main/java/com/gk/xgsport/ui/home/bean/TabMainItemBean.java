package com.gk.xgsport.ui.home.bean;

/**
 * One entry of the news menu; each entry becomes a tab on the home screen.
 */
public class TabMainItemBean {
    private String menuId;
    private String menuName;

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }
}
