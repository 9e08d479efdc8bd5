// Stand-in for ShareUtil's BaseToken (me.shaohui.shareutil.login.result), which no Maven
// repository here serves.
package me.shaohui.shareutil.login.result;

public class BaseToken {
    private final String accessToken;
    private final String openid;

    public BaseToken(String accessToken, String openid) {
        this.accessToken = accessToken;
        this.openid = openid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }
}
