// Stand-in for ShareUtil's BaseUser (me.shaohui.shareutil.login.result), which no Maven repository
// here serves.
package me.shaohui.shareutil.login.result;

public class BaseUser {
    private final String nickname;
    private final String headImageUrl;

    public BaseUser(String nickname, String headImageUrl) {
        this.nickname = nickname;
        this.headImageUrl = headImageUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }
}
