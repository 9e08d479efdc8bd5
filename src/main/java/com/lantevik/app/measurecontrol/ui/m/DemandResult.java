/*
 * Holds one result record as plain mutable fields, read and written through getters and setters
 * without checks, so nulls pass straight through; it implements Serializable so it can be passed
 * as a byte stream.
 */
package com.lantevik.app.measurecontrol.ui.m;

import java.io.Serializable;
import java.util.List;

public class DemandResult implements Serializable {
    private String content;
    /**
     * Typed as the List interface, so the object serializes only when the list actually assigned
     * is itself serializable.
     */
    private List<String> data;
    private String msg;
    private String phone;
    private String serverDatetime;

    public String getContent() {
        return content;
    }

    public List<String> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getPhone() {
        return phone;
    }

    public String getServerDatetime() {
        return serverDatetime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setServerDatetime(String serverDatetime) {
        this.serverDatetime = serverDatetime;
    }
}
