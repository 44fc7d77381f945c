package com.gk.xgsport.ui.maintab;

import com.gk.xgsport.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable description of one bottom tab: icons and colors for both states, label, visibility
 * and position. One element of the queryTab reply (the server's key is named on each field it
 * sends); the local icons follow the link.
 */
public class BottomTab implements Serializable {
    /**
     * 是否隐藏
     */
    private boolean isGone;
    /**
     * 图标icon地址
     */
    @SerializedName("tabSelectUrl")
    private String tabSelIconPath;

    /**
     * 选中时图标颜色
     */
    @SerializedName("tabNameSelectColor")
    private String tabSelColor;

    /**
     * Tab显示的文字
     */
    @SerializedName("tabName")
    private String tabText;

    /**
     * tab未被选中时的图标地址
     */
    @SerializedName("tabUnSelectUrl")
    private String tabUnSelIconPath;

    /**
     * tab未被选中时的文字颜色
     */
    @SerializedName("tabNameUnSelectColor")
    private String tabUnSelColor;

    /**
     * 所处在主Tab的位置
     */
    private int position;

    private String appName;

    /**
     * "1" to "5" name the app's own pages; anything else is a web address shown in a web page.
     */
    private String link;

    public String getLink() {
        return link;
    }

    public String getTabName() {
        return tabText;
    }

    public String getTabNameSelectColor() {
        return tabSelColor;
    }

    public String getTabNameUnSelectColor() {
        return tabUnSelColor;
    }

    public String getTabSelectUrl() {
        return tabSelIconPath;
    }

    public String getTabUnSelectUrl() {
        return tabUnSelIconPath;
    }

    /**
     * Local icon of the selected tab, used when the server gives no icon addresses.
     */
    public int getTabSelectIcon() {
        switch (String.valueOf(link)) {
            case "1":
                return R.mipmap.ic_main_tab_home_sel;
            case "2":
                return R.mipmap.ic_main_tab_live_sel;
            case "3":
                return R.mipmap.ic_main_tab_data_sel;
            case "4":
                return R.mipmap.ic_main_tab_shop_sel;
            case "5":
                return R.mipmap.ic_main_tab_personal_sel;
            default:
                return R.mipmap.ic_main_tab_other_sel;
        }
    }

    public int getTabUnSelectIcon() {
        switch (String.valueOf(link)) {
            case "1":
                return R.mipmap.ic_main_tab_home_unsel;
            case "2":
                return R.mipmap.ic_main_tab_live_unsel;
            case "3":
                return R.mipmap.ic_main_tab_data_unsel;
            case "4":
                return R.mipmap.ic_main_tab_shop_unsel;
            case "5":
                return R.mipmap.ic_main_tab_personal_unsel;
            default:
                return R.mipmap.ic_main_tab_other_unsel;
        }
    }
}
