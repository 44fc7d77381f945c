package com.gk.xgsport.ui.home.bean;

import java.io.Serializable;

/**
 * One announcement of the home strip. The link is either a web address or a news id.
 */
public class AnnouncementBean implements Serializable {
    private String announcementContent;
    private String link;

    public String getAnnouncementContent() {
        return announcementContent;
    }

    public String getLink() {
        return link;
    }
}
