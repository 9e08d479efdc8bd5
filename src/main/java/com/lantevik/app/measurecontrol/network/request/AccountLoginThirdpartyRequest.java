package com.lantevik.app.measurecontrol.network.request;

/**
 * Sign-in or binding through a third party: the type, the id it gave and its token.
 */
public class AccountLoginThirdpartyRequest {

    public enum Thirdparty {
        WEIXIN
    }

    private Thirdparty type;
    private String id;
    private String token;

    public void setType(Thirdparty type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
