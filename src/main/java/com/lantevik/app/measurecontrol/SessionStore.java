/*
 * Keeps the signed-in session and a few app flags in two private SharedPreferences files.
 * "_session" holds the account id, user id, token, phone, expert value, per-provider open ids,
 * PrivacyAgree and FromWXLogin. "_session2" holds the account-and-password string and the two
 * OtherAPP image values. Each getter reads one key and returns a default ("", "0" or false) when
 * it is absent, and each setter writes one key with apply(). saveLogin first clears "_session"
 * through clearLoginSession, whose clearing depends on isLoggedIn, and then writes the login keys.
 */
package com.lantevik.app.measurecontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lantevik.app.measurecontrol.ui.m.LoginResult;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;

public class SessionStore {

    /**
     * Wipes every key in "_session", including PrivacyAgree and FromWXLogin, and leaves
     * "_session2" untouched. It does so only when isLoggedIn is true. Realm.init runs before
     * getDefaultInstance, and the instance is closed in finally even if the transaction throws.
     */
    public static void clearLoginSession(Context context) {
        Realm.init(context);
        if (isLoggedIn(context)) {
            Realm instance = Realm.getDefaultInstance();
            try {
                instance.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // 清理登录sharePref
                        context.getSharedPreferences("_session", Context.MODE_PRIVATE)
                                .edit().clear().apply();
                    }
                });
            } finally {
                instance.close();
            }
        }
    }

    /**
     * Stored in "_session2", so this value survives clearLoginSession and saveLogin.
     */
    public static String getAccountAndPassword(Context context) {
        return context.getSharedPreferences("_session2", Context.MODE_PRIVATE)
                .getString("AccountAndPassword", "");
    }

    public static String getAccountId(Context context) {
        return context.getSharedPreferences("_session", Context.MODE_PRIVATE)
                .getString("_accountId", "");
    }

    public static String getExpert(Context context) {
        return context.getSharedPreferences("_session", Context.MODE_PRIVATE)
                .getString("_expert", "");
    }

    /**
     * Stored as a string. Returns "0" when the flag was never set or after "_session" was cleared.
     */
    public static String getFromWxLogin(Context context) {
        return context.getSharedPreferences("_session", Context.MODE_PRIVATE)
                .getString("FromWXLogin", "0");
    }

    /**
     * The key is "_openid_" plus the enum constant's name, for example "_openid_NOT", so each
     * provider keeps its own id. thirdparty must not be null, since name() is called on it
     * directly.
     */
    public static String getOpenId(Context context, LoginResult.Thirdparty thirdparty) {
        return context.getSharedPreferences("_session", Context.MODE_PRIVATE)
                .getString("_openid_" + thirdparty.name(), "");
    }

    public static String getOtherAppLastImgName(Context context) {
        return context.getSharedPreferences("_session2", Context.MODE_PRIVATE)
                .getString("OtherAPPLastImgName", "");
    }

    public static String getOtherAppSaveImg(Context context) {
        return context.getSharedPreferences("_session2", Context.MODE_PRIVATE)
                .getString("OtherAPPSaveImg", "");
    }

    public static String getPhone(Context context) {
        return context.getSharedPreferences("_session", Context.MODE_PRIVATE)
                .getString("_phone", "");
    }

    public static boolean isPrivacyAgree(Context context) {
        return context.getSharedPreferences("_session", Context.MODE_PRIVATE)
                .getBoolean("PrivacyAgree", false);
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences("_session", Context.MODE_PRIVATE)
                .getString("_token", "");
    }

    public static String getUserId(Context context) {
        return context.getSharedPreferences("_session", Context.MODE_PRIVATE)
                .getString("_userId", "");
    }

    /**
     * Both the account id and the token must be non-empty. A token with an empty account id still
     * counts as logged out, and clearLoginSession then skips the clear.
     */
    public static boolean isLoggedIn(Context context) {
        Realm.init(context);
        return !TextUtils.isEmpty(getAccountId(context))
                && !TextUtils.isEmpty(getToken(context));
    }

    /**
     * The clear runs first and removes old keys only when a full session existed. The new values
     * are then written in one apply().
     */
    public static void saveLogin(Context context, String expert, String accountId, String userId,
            String token, String phone, String openId, LoginResult.Thirdparty thirdparty) {
        clearLoginSession(context);
        final String expert1 = expert;
        final String account1 = accountId;
        final String userId1 = userId;
        final String token1 = token;
        final String phone1 = phone;
        final String openId1 = openId;
        // A null thirdparty is saved under the NOT key; without this default, thirdparty.name()
        // below would throw.
        if (thirdparty == null) {
            thirdparty = LoginResult.Thirdparty.NOT;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "_session", Context.MODE_PRIVATE);
        sp.edit()
                .putString("_accountId", account1)
                .putString("_expert", expert1)
                .putString("_userId", userId1)
                .putString("_token", token1)
                .putString("_phone", phone1)
                .putString("_openid_" + thirdparty.name(), openId1)
                .apply();
        // Passes the user id to Bugly's CrashReport, so later crash reports carry it.
        CrashReport.setUserId(userId1);
    }

    public static void setAccountAndPassword(Context context, String accountAndPassword) {
        context.getSharedPreferences("_session2", Context.MODE_PRIVATE).edit()
                .putString("AccountAndPassword", accountAndPassword).apply();
    }

    public static void setFromWxLogin(Context context, String fromWxLogin) {
        context.getSharedPreferences("_session", Context.MODE_PRIVATE).edit()
                .putString("FromWXLogin", fromWxLogin).apply();
    }

    /**
     * Writes only this provider's key; other providers' open ids stay as they are.
     */
    public static void setOpenId(Context context, String openId, LoginResult.Thirdparty thirdparty) {
        context.getSharedPreferences("_session", Context.MODE_PRIVATE).edit()
                .putString("_openid_" + thirdparty.name(), openId).apply();
    }

    public static void setOtherAppLastImgName(Context context, String otherAppLastImgName) {
        context.getSharedPreferences("_session2", Context.MODE_PRIVATE).edit()
                .putString("OtherAPPLastImgName", otherAppLastImgName).apply();
    }

    public static void setOtherAppSaveImg(Context context, String otherAppSaveImg) {
        context.getSharedPreferences("_session2", Context.MODE_PRIVATE).edit()
                .putString("OtherAPPSaveImg", otherAppSaveImg).apply();
    }

    public static void setPhone(Context context, String phone) {
        context.getSharedPreferences("_session", Context.MODE_PRIVATE).edit()
                .putString("_phone", phone).apply();
    }

    /**
     * Stored in "_session", so clearLoginSession, and therefore saveLogin over an existing
     * session, resets consent to the default of false.
     */
    public static void setPrivacyAgree(Context context, boolean isAgree) {
        context.getSharedPreferences("_session", Context.MODE_PRIVATE).edit()
                .putBoolean("PrivacyAgree", isAgree).apply();
    }
}
