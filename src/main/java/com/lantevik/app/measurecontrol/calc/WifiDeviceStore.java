/*
 * Keeps one shared handle to a private preferences file and reads and writes a device-list string
 * in it. The first Context passed to getInstance opens the file; later Contexts are ignored.
 */
package com.lantevik.app.measurecontrol.calc;

import android.content.Context;
import android.content.SharedPreferences;

public class WifiDeviceStore {

    private static WifiDeviceStore instance;
    private final SharedPreferences prefs;

    private WifiDeviceStore(Context context) {
        this.prefs = context.getSharedPreferences("com.xiaoshijie.sns", Context.MODE_PRIVATE);
    }

    public static synchronized WifiDeviceStore getInstance(Context context) {
        if (instance == null) {
            instance = new WifiDeviceStore(context);
        }
        return instance;
    }

    public String getWifiDeviceList() {
        return prefs.getString("com.xiaoshijie.sns.wifi_deivce_list", "");
    }

    public void setWifiDeviceList(String deviceList) {
        // commit writes synchronously, and its success result is discarded.
        prefs.edit().putString("com.xiaoshijie.sns.wifi_deivce_list",deviceList).commit();
    }
}
