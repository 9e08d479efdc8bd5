package com.lantevik.app.measurecontrol.ui.m;

/**
 * A row of the expert-analysis list as the list endpoint sends it: every field is text. The list
 * type is not sent; the screen sets it on each row after loading.
 */
public class ExpertAnalyze2 {
    private String id;
    private String title;
    private String content;
    private String createtime;
    private String status;
    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
