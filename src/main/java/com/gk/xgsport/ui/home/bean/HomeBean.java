/*
 * Holds the two lists a home response carries, announcements and news items, and implements
 * Serializable. The field comments above each list show sample keys of the source data.
 */
package com.gk.xgsport.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {
    /**
     * AnnouncementBean : []
     */
    private List<AnnouncementBean> Announcement;
    /**
     * article_id : 5298f4bd31addf9c4071c59067675528
     * menu_id : a84856e1b4aed6c8cb7fecd21c53e08c
     * cover_pic : upload/app/width_200.jpg
     * label : 公司动态
     * content :
     * comment_number : 2
     * browse_volume_number : 6
     * praise_number : 1
     * share_number : 0
     * collection_number : 0
     */

    private List<NewsBean> News;

    public List<AnnouncementBean> getAnnouncementBean() {
        return Announcement;
    }

    public void setAnnouncementBean(List<AnnouncementBean> AnnouncementBean) {
        return;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it are seen through
     * this bean.
     */
    public List<NewsBean> getNews() {
        return News;
    }

    public void setNews(List<NewsBean> News) {
        this.News = News;
    }


}
