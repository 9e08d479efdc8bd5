package com.lantevik.app.measurecontrol.ui.m;

/**
 * A device bound to the account; the list is also kept as JSON in the preferences.
 */
public class BindDevice {
    private String deviceName;
    private String deviceModel;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }
}
