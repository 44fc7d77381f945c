/*
 * Holds one news item for the home list: its display type code, counters, image paths and text
 * fields, passed between Android components as a Parcelable or serialized. The type constants are
 * what HomeAdapter uses as view types to pick a row layout. The Parcel constructor reads values in
 * exactly the order writeToParcel writes them, so the two must change together. Only part of the
 * state travels through a Parcel: time, menuId and every counter except the browse count are not
 * written, and come back null.
 */
package com.gk.xgsport.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class NewsBean implements Parcelable, Serializable {

    /**
     * Type codes returned by getType; TYPE_NO_IMG and TYPE_IMG_TEXT share one layout in the
     * adapter, while each of the other two has its own.
     */
    public static final int TYPE_NO_IMG = 0;
    public static final int TYPE_IMG_TEXT = 1;
    public static final int TYPE_IMG_three_TEXT = 2;
    public static final int TYPE_NEWS = 3;

    public static final String USER_NO_LIKE = "0";
    public static final String USER_LIKE = "1";

    private String time;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;
    private String newsId;
    private Long menuId;
    private String title;
    private String coverPic;
    private String label;
    private String content;
    private Long commentNumber;
    private Long browseVolumeNumber;
    private Long praiseNumber;
    private Long shareNumber;
    private Long collectionNumber;
    private String sendTime;
    private String[] imgUrlArray;
    private String remarks;
    private String newsName;
    private String newsLink;

    /**
     * getId and setId are aliases that read and write the same newsId field as getNewsId and
     * setNewsId.
     */
    public String getId() {
        return newsId;
    }

    public void setId(String id) {
        this.newsId = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(Long commentNumber) {
        this.commentNumber = commentNumber;
    }

    public Long getBrowseVolumeNumber() {
        return browseVolumeNumber;
    }

    public void setBrowseVolumeNumber(Long browseVolumeNumber) {
        this.browseVolumeNumber = browseVolumeNumber;
    }

    public Long getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(Long praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public Long getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(Long shareNumber) {
        this.shareNumber = shareNumber;
    }

    public Long getCollectionNumber() {
        return collectionNumber;
    }

    public void setCollectionNumber(Long collectionNumber) {
        this.collectionNumber = collectionNumber;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String[] getImgUrlArray() {
        return imgUrlArray;
    }

    public void setImgUrlArray(String[] imgUrlArray) {
        this.imgUrlArray = imgUrlArray;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getNewsName() {
        return newsName;
    }

    public void setNewsName(String newsName) {
        this.newsName = newsName;
    }

    public String getNewsLink() {
        return newsLink;
    }

    public void setNewsLink(String newsLink) {
        this.newsLink = newsLink;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public NewsBean() {
    }

    /**
     * Mirrors writeToParcel step by step. The int read before the array is its recorded length;
     * when it is 0 nothing more is read for the array and imgUrlArray stays null.
     */
    protected NewsBean(Parcel in) {
        newsId = in.readString();
        type = in.readInt();
        int flag = in.readInt();
        if (flag > 0) {
            // readStringArray fills an existing array, so one of the recorded length is allocated
            // before reading.
            imgUrlArray = new String[flag];
            in.readStringArray(imgUrlArray);
        }

        title = in.readString();
        coverPic = in.readString();
        label = in.readString();
        content = in.readString();
        // The write side always stores a primitive long here, with null turned into 0, so this
        // field comes back as a non-null Long.
        browseVolumeNumber = in.readLong();
        sendTime = in.readString();
        remarks = in.readString();
        newsName = in.readString();
        newsLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsId);
        dest.writeInt(type);
        // A null array is written as a length of 0 with no array data after it, which the reading
        // constructor uses to skip the array.
        if (imgUrlArray == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(imgUrlArray.length);
            dest.writeStringArray(imgUrlArray);
        }

        dest.writeString(title);
        dest.writeString(coverPic);
        dest.writeString(label);
        dest.writeString(content);
        // Writing changes this bean too: a null browse count is set to 0 on the object, because
        // writeLong takes a primitive and unboxing null would throw a NullPointerException.
        if (browseVolumeNumber == null) {
            browseVolumeNumber = Long.valueOf("0");
        }
        dest.writeLong(browseVolumeNumber);
        dest.writeString(sendTime);
        // Null or empty remarks are set to the empty string on this object before writing, so the
        // reading side gets an empty string rather than null.
        if (TextUtils.isEmpty(remarks)) {
            remarks = "";
        }
        dest.writeString(remarks);
        dest.writeString(newsName);
        dest.writeString(newsLink);
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild NewsBean objects from a Parcel, and
     * uses newArray to build typed arrays of them.
     */
    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel in) {
            return new NewsBean(in);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };
}
