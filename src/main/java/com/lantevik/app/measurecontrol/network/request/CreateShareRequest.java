/*
 * Share request body that pairs a record ID (cId) with its MeasureObject measurement data. Both
 * start null and are filled only through the setters.
 */
package com.lantevik.app.measurecontrol.network.request;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;

/**
 * 分享请求体
 */
public class CreateShareRequest {

    /**
     * 数据记录ID
     */
    private String cId;

    /**
     * 测量数据
     */
    private MeasureObject obj;

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public MeasureObject getObj() {
        return obj;
    }

    public void setObj(MeasureObject obj) {
        this.obj = obj;
    }

}
