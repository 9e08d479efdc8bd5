package com.lantevik.app.measurecontrol.network.response;

/**
 * WeChat's user info: the nickname and avatar URL shown when binding a phone.
 */
public class WXUserInforesponse {
    private String nickname;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
