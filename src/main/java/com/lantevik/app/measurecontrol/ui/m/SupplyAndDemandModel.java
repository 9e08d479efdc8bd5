/*
 * Serializable holder for one supply-and-demand entry (id, content, phone and creation time), with
 * every value kept as a string behind getters and setters.
 */
package com.lantevik.app.measurecontrol.ui.m;

import java.io.Serializable;

/**
 * 供求信息model类
 */

public class SupplyAndDemandModel implements Serializable{

    private String id;

    private String content;

    private String phone;

    /**
     * The field name starts with a capital letter, and its accessors are getCreatetime and
     * setCreatetime.
     */
    private String Createtime;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreatetime() {
        return this.Createtime;
    }

    public void setCreatetime(String Createtime) {
        this.Createtime = Createtime;
    }
}
