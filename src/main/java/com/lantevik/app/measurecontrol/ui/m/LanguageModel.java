package com.lantevik.app.measurecontrol.ui.m;

/**
 * A downloadable language: its name, short code (jianxie, also the file name) and file id.
 */
public class LanguageModel {
    private String name;
    private String jianxie;
    private String fileid;

    public String getName() {
        return name;
    }

    public String getJianxie() {
        return jianxie;
    }

    public String getFileid() {
        return fileid;
    }
}
