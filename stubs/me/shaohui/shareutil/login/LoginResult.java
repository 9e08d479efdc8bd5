// Stand-in for ShareUtil's LoginResult (me.shaohui.shareutil.login), which no Maven repository
// here serves.
package me.shaohui.shareutil.login;

import me.shaohui.shareutil.login.result.BaseToken;
import me.shaohui.shareutil.login.result.BaseUser;

public class LoginResult {
    private final BaseToken token;
    private final BaseUser userInfo;

    public LoginResult(BaseToken token, BaseUser userInfo) {
        this.token = token;
        this.userInfo = userInfo;
    }

    public BaseToken getToken() {
        return token;
    }

    public BaseUser getUserInfo() {
        return userInfo;
    }
}
