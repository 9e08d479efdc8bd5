package com.lantevik.app.measurecontrol.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A model the app supports without asking the server. The built-in list holds the models the app
 * itself names (ADMT1); any other model must be known to the server.
 */
public class DeviceInfo {
    private String 名称;

    public DeviceInfo(String 名称) {
        this.名称 = 名称;
    }

    public String get名称() {
        return 名称;
    }

    public static List<DeviceInfo> GetDeviceInfoList() {
        List<DeviceInfo> list = new ArrayList<>();
        list.add(new DeviceInfo("ADMT1"));
        return list;
    }
}
