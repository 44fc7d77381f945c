package com.gk.xgsport.ui.personal.bean;

/**
 * One notice: who sent it, its HTML content, when, and the page "more" opens.
 */
public class MyNotifyBean {
    private String senderNickName;
    private String noticeContent;
    private String sendTime;
    private String link;

    public String getSenderNickName() {
        return senderNickName;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getLink() {
        return link;
    }
}
