package com.lantevik.app.measurecontrol.entity;

/**
 * One device of a binding request: the id it reported and its MAC address.
 */
public class BindDeviceInfo {
    private String deviceId;
    private String macAddress;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
