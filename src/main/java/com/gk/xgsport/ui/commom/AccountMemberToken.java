package com.gk.xgsport.ui.commom;

/**
 * Login reply: the member and the token of this login, which LoginP copies onto the member.
 */
public class AccountMemberToken {

    private Account member;
    private String token;

    public Account getMember() {
        return member;
    }

    public String getToken() {
        return token;
    }
}
