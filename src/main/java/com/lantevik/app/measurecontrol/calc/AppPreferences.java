/*
 * Keeps a few app settings (energy, language, measure type and a login flag) as strings in one
 * private SharedPreferences file, behind a process-wide singleton. init must run once with a
 * Context before getInstance is used; otherwise getInstance throws IllegalStateException. Later
 * init calls keep the first instance. Each setter writes with commit, so the value is on disk when
 * the call returns.
 */
package com.lantevik.app.measurecontrol.calc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * app 配置文件
 */
public final class AppPreferences {

    private static AppPreferences instance;
    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("com.lantevik.app.measurecontrol", Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance() {
        if (instance != null) {
            return instance;
        } else {
            // The method that creates the instance is init, even though the message names another
            // method.
            throw new IllegalStateException(AppPreferences.class.getSimpleName() + " is not initialized, call initializeInstance(..) method first.");
        }
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
    }

    public String getEnergy() {
        // The "0%" default has the same shape as the values setEnergy stores, which always end in
        // a percent sign.
        return this.prefs.getString("com.lantevik.app.measurecontrol.energy", "0%");
    }

    public String getLanguage() {
        return this.prefs.getString("com.lantevik.app.measurecontrol.language", "");
    }

    public String getMeasureType() {
        return this.prefs.getString("com.lantevik.app.measurecontrol.measureType", "");
    }

    public void setLanguage(String language) {
        this.prefs.edit().putString("com.lantevik.app.measurecontrol.language", language).commit();
    }

    public void setEnergy(String energy) {
        // A "%" is appended before storing, so setEnergy("80") stores "80%" and getEnergy returns
        // it with the sign. Callers must pass the bare number, or the sign is doubled.
        this.prefs.edit().putString("com.lantevik.app.measurecontrol.energy", energy + "%").commit();
    }

    public void setMeasureType(String measureType) {
        this.prefs.edit().putString("com.lantevik.app.measurecontrol.measureType", measureType).commit();
    }

    public void setLoginFlag(String loginFlag) {
        this.prefs.edit().putString("com.lantevik.app.measurecontrol.loginFlag", loginFlag).commit();
    }
}
