package com.lantevik.app.measurecontrol.ui.m;

/**
 * The image and its description that one AI use produced.
 */
public class AiRecordDetail {
    private String imgUrl;
    private String imgDesc;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgDesc() {
        return imgDesc;
    }
}
