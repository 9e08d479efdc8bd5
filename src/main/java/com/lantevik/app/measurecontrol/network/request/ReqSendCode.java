/*
 * Request body for sending a verification code. Apart from terminalType, which defaults to 1, the
 * caller fills appId, username, timeStamp, timeZone, type and model through setters. The caller
 * then calls setSign, which signs those seven values with SignUtils.getHmacSignature and a fixed
 * key. captcha travels in the body but is not part of the signed map.
 */
package com.lantevik.app.measurecontrol.network.request;

import android.util.Log;

import com.garmevio.adlib.utils.SignUtils;

import java.util.HashMap;

/**
 * 发送验证码请求对象
 */
public class ReqSendCode {
    /**
     * 时间戳
     */
    private String timeStamp;

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * captcha is left out of the signature, so changing it does not require calling setSign again.
     */
    public String getcaptcha() {
        return captcha;
    }

    public void setcaptcha(String captcha) {
        this.captcha = captcha;
    }

    /**
     * 验证码
     */
    private String captcha;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 唯一标识
     */
    private String appId;

    public String getSign() {
        return sign;
    }

    /**
     * Reads the current field values, so it must run after every signed field is set. A string
     * field not yet set enters the map as null, and unset type and model enter as "0".
     */
    public void setSign() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", getAppId());
        params.put("username", getUsername());
        params.put("timeStamp", getTimeStamp());
        params.put("timeZone", getTimeZone());
        params.put("terminalType", getTerminalType() + "");
        params.put("type", getType() + "");
        params.put("model", getModel() + "");
        Log.d("ReqSendCode","sign:"+params);
        try {
            sign = SignUtils.getHmacSignature(params , "YOUR_HMAC_SECRET");
        } catch (Exception e) {
            // Signing failures are rethrown unchecked, so setSign itself declares no exception.
            throw new RuntimeException(e);
        }
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * 签名
     */
    private String sign;

    /**
     * 系统对应标识
     */
    private long terminalType = 1;

    /**
     * 时区
     */
    private String timeZone;

    public long getModel() {
        return model;
    }

    public void setModel(long model) {
        this.model = model;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    /**
     * 方式
     */
    private long type;

    public long getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(long terminalType) {
        this.terminalType = terminalType;
    }

    /**
     * 模式
     */
    private long model;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 用户名称
     */
    private String username;

}
