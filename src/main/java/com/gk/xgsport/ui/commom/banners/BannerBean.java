/*
 * Holds one banner's data: a picture path, a link and a name. As an ImageSetActivity.ImageItem,
 * its picture can also be shown in the image viewer.
 */
package com.gk.xgsport.ui.commom.banners;

import com.gk.xgsport.ui.commom.img.ImageSetActivity;

import java.io.Serializable;

public class BannerBean implements Serializable, ImageSetActivity.ImageItem {

    private String bannerPic;

    private String link;

    private String bannerName;

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Returns the picture path, not the link, so both the image viewer and GlideImageLoader load
     * the banner picture from this value.
     */
    @Override
    public String getUrl() {
        return bannerPic;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }
}
