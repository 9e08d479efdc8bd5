/*
 * Builds a self-signed device request. The constructor fills deviceModel, timestamp and time zone,
 * then signs them together with appId and terminalType using SignUtils.getHmacSignature and a
 * fixed key.
 */
package com.lantevik.app.measurecontrol.network.request;

import android.util.Log;

import com.garmevio.adlib.utils.SignUtils;

import java.util.HashMap;
import java.util.TimeZone;

public class ReqDevice {

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    /**
     * The signature reflects field values at the moment of the call. A setter used afterwards
     * leaves sign stale until this runs again.
     */
    public void setSign() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("timeStamp", getTimeStamp());
        params.put("timeZone", getTimeZone());
        // terminalType is sent as decimal text, so the default 1 becomes "1".
        params.put("terminalType", terminalType + "");
        params.put("deviceModel", deviceModel);

        Log.d("ReqDevice","sign:"+params);
        try {
            sign = SignUtils.getHmacSignature(params , "YOUR_HMAC_SECRET");
        } catch (Exception e) {
            // A signing failure is rethrown unchecked, which makes the constructor throw.
            throw new RuntimeException(e);
        }
    }

    /**
     * 时间戳
     */
    private String timeStamp;
    /**
     * 签名
     */
    private String sign;
    /**
     * 唯一标识
     */
    private String appId = "YOUR_APP_ID";

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * 系统对应标识
     */
    private long terminalType = 1;

    private String timeZone;

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    private String deviceModel;

    public ReqDevice(String manufacturer) {
        // String.replace removes every occurrence, e.g. "AIDU_X1" gives "X1"; a null manufacturer
        // throws NullPointerException.
        deviceModel = manufacturer.replace("AIDU_", "");
        setTimeStamp(System.currentTimeMillis() + "");
        setTimeZone(TimeZone.getDefault().getID());
        // Must come last, because the signed map reads the timeStamp, timeZone and deviceModel set
        // above.
        setSign();
    }
}
