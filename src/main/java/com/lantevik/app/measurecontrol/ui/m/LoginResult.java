package com.lantevik.app.measurecontrol.ui.m;

/**
 * What a sign-in returns; the session stores these fields.
 */
public class LoginResult {

    /**
     * Which third party a login came through; NOT is a login without one.
     */
    public enum Thirdparty {
        WEIXIN, SINA, NOT
    }

    private String expert;
    private String accountId;
    private String userId;
    private String token;
    private String account;
    private String openid;
    private Thirdparty type;

    public String getExpert() {
        return expert;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public String getOpenid() {
        return openid;
    }

    public Thirdparty getType() {
        return type;
    }

    @Override
    public String toString() {
        return "LoginResult{expert=" + expert + ", accountId=" + accountId + ", userId=" + userId
                + ", account=" + account + ", openid=" + openid + ", type=" + type + "}";
    }
}
