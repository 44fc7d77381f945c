/*
 * Holds one ad slot entry from the ad list (link, picture, name and location code) and maps that
 * location code to an int list type.
 */
package com.gk.xgsport.ui.commom.ad;

public class AdBean {
    private String link;//链接
    private String operationPic;//运营图片
    private String operationName;//运营名称
    private String operationLocation;//运营位置

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getOperationPic() {
        return operationPic;
    }

    public void setOperationPic(String operationPic) {
        this.operationPic = operationPic;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getOperationLocation() {
        return operationLocation;
    }

    public void setOperationLocation(String operationLocation) {
        this.operationLocation = operationLocation;
    }

    /**
     * Maps the location code to a type: "60"→11, "74"→21, "75"→31, "76"→41, "77"→51. Any other
     * code, e.g. "99", falls to the default 11, the same as "60". operationLocation must be set
     * first, because switching on a null String throws NullPointerException.
     */
    public int getLocationForDataList() {
        int type;
        switch (operationLocation) {
            case "60":
                type = 11;
                break;
            case "74":
                type = 21;
                break;
            case "75":
                type = 31;
                break;
            case "76":
                type = 41;
                break;
            case "77":
                type = 51;
                break;
            default:
                type = 11;

        }

        return type;
    }
}
