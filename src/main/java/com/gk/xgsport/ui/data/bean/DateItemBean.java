/*
 * Serializable, so the whole item can travel as an Intent extra. id, name, resIc and type can be
 * set by the caller, while itemImgUrl, continent and indexs have getters only.
 */
package com.gk.xgsport.ui.data.bean;

import java.io.Serializable;

/**
 * 数据列表中的一项（联赛、地区或赛事），也作为 ACTION_DATA_BEAN 传给二级列表
 */
public class DateItemBean implements Serializable {
    private String id;
    private String itemName;
    private String itemImgUrl;
    private String continent;
    private String indexs;
    /**
     * An int kept beside itemImgUrl and set through setResIc.
     */
    private int resIc;
    /**
     * Set by the caller through setType; nothing in this class reads it.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * 写入的就是 itemName，与 getItemName 为同一个属性
     */
    public void setName(String name) {
        this.itemName = name;
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public String getContinent() {
        return continent;
    }

    public String getIndexs() {
        return indexs;
    }

    public int getResIc() {
        return resIc;
    }

    public void setResIc(int resIc) {
        this.resIc = resIc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
