package com.lantevik.app.measurecontrol.ui.m;

/**
 * Anti-resubmit token: sent back as the query parameter key=value with the next update.
 */
public class SubmitToken {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
