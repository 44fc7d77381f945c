/*
 * Data holder exposing one string, rows, through a public field and accessors.
 */
package com.gk.xgsport.ui.commom.bean;

public class ExtraImgUploadData {

    public String rows;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
