/*
 * Read-only holder of the payment fields the backend signs. With no setters, its values come only
 * from deserialising the backend's answer.
 */
package com.lantevik.app.measurecontrol.ui.m;

/**
 * The signed order the backend builds for a WeChat payment request.
 */
public class BuildWeChatpay {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Carries the request's package value; package is a Java keyword and cannot name a field.
     */
    private String packageValue;
    private String noncestr;
    private String timestamp;
    /**
     * The signature covers the other fields as the backend built them, so they must be passed on
     * unchanged.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
