// Stand-in for ShareUtil's LoginListener (me.shaohui.shareutil.login), which no Maven repository
// here serves.
package me.shaohui.shareutil.login;

public abstract class LoginListener {
    public abstract void loginSuccess(LoginResult result);

    public abstract void loginFailure(Exception e);

    public abstract void loginCancel();
}
