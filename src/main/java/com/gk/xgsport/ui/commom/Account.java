package com.gk.xgsport.ui.commom;

import java.io.Serializable;

/**
 * The logged-in member as the server sends it (the member of the login reply); the static copy is
 * the current user in memory, null when logged out. The persisted copy lives in AccountManager.
 */
public class Account implements Serializable {

    private static Account account;

    private String id;
    private String token;
    private String memberId;
    private String nick_name;
    private String individual_resume;
    private String head_sculpture;
    /**
     * "1" 男, "0" 女
     */
    private String sex;
    private String mobile;

    public static Account getAccount() {
        return account;
    }

    public static void setAccount(Account account) {
        Account.account = account;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getIndividual_resume() {
        return individual_resume;
    }

    public void setIndividual_resume(String individual_resume) {
        this.individual_resume = individual_resume;
    }

    public String getHead_sculpture() {
        return head_sculpture;
    }

    public void setHead_sculpture(String head_sculpture) {
        this.head_sculpture = head_sculpture;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
