/*
 * Holds one popup ad's name, picture, link and position, plus a local shown flag that the
 * presenter uses to decide whether to display it. The button-id accessors read and write the
 * positionInformation field.
 */
package com.gk.xgsport.ui.commom.popupads;

public class PopupBean {
    private String popupName;
    private String popupPic;
    private String link;
    private String positionInformation;
    private boolean isShow;

    public String getPopupName() {
        return popupName;
    }

    public void setPopupName(String popupName) {
        this.popupName = popupName;
    }

    public String getPopupPic() {
        return popupPic;
    }

    public void setPopupPic(String popupPic) {
        this.popupPic = popupPic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * The presenter parses this value as an integer and uses it as the cache key for the position.
     */
    public String getButtonId() {
        return positionInformation;
    }

    public void setButtonId(String positionInformation) {
        this.positionInformation = positionInformation;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
