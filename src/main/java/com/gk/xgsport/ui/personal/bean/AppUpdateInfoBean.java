/*
 * Holds app update details as strings and turns two of them into flags: isUpdateForce and
 * isUpdateThisPageApk compare isForceUpdate and updateType against fixed codes, while the other
 * getters and setters pass values through unchanged.
 */
package com.gk.xgsport.ui.personal.bean;

import android.text.TextUtils;

public class AppUpdateInfoBean {
    private String appVersionNumber;
    private String appExternalVersionNumber;
    /**
     * Kept as a string code that isUpdateForce reads, rather than as a boolean.
     */
    private String isForceUpdate;
    private String updateImg;
    private String uploadAttachments;
    private String updateType;
    private String appName;
    private String versionUpdateExplain;

    /**
     * TextUtils.equals treats one null as unequal, so a missing isForceUpdate yields false; only
     * the exact string "1" counts, so "01" or " 1" also yield false.
     */
    public boolean isUpdateForce(){
        return TextUtils.equals(isForceUpdate,"1");
    }
    /**
     * True only when updateType is exactly "0"; null, "1" or any other code gives false.
     */
    public boolean isUpdateThisPageApk(){
        return TextUtils.equals(updateType,"0");
    }

    public String getAppVersionNumber() {
        return appVersionNumber;
    }

    public void setAppVersionNumber(String appVersionNumber) {
        this.appVersionNumber = appVersionNumber;
    }

    public String getAppExternalVersionNumber() {
        return appExternalVersionNumber;
    }

    public void setAppExternalVersionNumber(String appExternalVersionNumber) {
        this.appExternalVersionNumber = appExternalVersionNumber;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(String isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getUpdateImg() {
        return updateImg;
    }

    public void setUpdateImg(String updateImg) {
        this.updateImg = updateImg;
    }

    public String getUploadAttachments() {
        return uploadAttachments;
    }

    public void setUploadAttachments(String uploadAttachments) {
        this.uploadAttachments = uploadAttachments;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVersionUpdateExplain() {
        return versionUpdateExplain;
    }

    public void setVersionUpdateExplain(String versionUpdateExplain) {
        this.versionUpdateExplain = versionUpdateExplain;
    }
}
