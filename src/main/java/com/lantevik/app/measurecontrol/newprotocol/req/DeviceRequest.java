package com.lantevik.app.measurecontrol.newprotocol.req;

import com.lantevik.app.measurecontrol.entity.BindDeviceInfo;

import java.util.List;

/**
 * Binds the connected instrument to the account: its model and name with the devices to bind.
 * Sent as JSON, unlike the byte frames beside it.
 */
public class DeviceRequest {
    private List<BindDeviceInfo> deviceList;
    private String deviceModel;
    private String deviceName;

    public void setDeviceList(List<BindDeviceInfo> deviceList) {
        this.deviceList = deviceList;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
