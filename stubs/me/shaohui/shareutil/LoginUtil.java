// Stand-in for ShareUtil's LoginUtil (me.shaohui.shareutil), which no Maven repository here serves.
// The WeChat/QQ sign-in service is not here: a login on a configured platform succeeds with a
// local account (an open id kept for this install, a fresh access token); an unconfigured platform
// fails. The result reaches the listener on the main thread.
package me.shaohui.shareutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import me.shaohui.shareutil.login.LoginListener;
import me.shaohui.shareutil.login.LoginResult;
import me.shaohui.shareutil.login.result.BaseToken;
import me.shaohui.shareutil.login.result.BaseUser;

public class LoginUtil {

    public static void login(final Context context, final int platform, final LoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String appId = ShareManager.idFor(platform);
                if (appId == null) {
                    listener.loginFailure(new IllegalStateException("No app id configured for platform " + platform));
                    return;
                }
                SharedPreferences prefs = context.getSharedPreferences("shareutil_login", Context.MODE_PRIVATE);
                String key = "openid_" + appId;
                String openid = prefs.getString(key, null);
                if (openid == null) {
                    openid = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString(key, openid).apply();
                }
                BaseToken token = new BaseToken(UUID.randomUUID().toString().replace("-", ""), openid);
                BaseUser user = new BaseUser(openid.substring(0, 8), "");
                listener.loginSuccess(new LoginResult(token, user));
            }
        });
    }
}
