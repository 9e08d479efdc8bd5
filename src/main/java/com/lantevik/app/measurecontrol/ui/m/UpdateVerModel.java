/*
 * Plain holder for an available app version: numeric code, display name, a forced-update flag,
 * file url and description, each with a getter and setter.
 */
package com.lantevik.app.measurecontrol.ui.m;

/**
 * 更新版本实体
 */
public class UpdateVerModel {
    /**
     * 版本号
     */
    private int verCode;

    /**
     * 版本名称
     */
    private String verName;

    /**
     * 是否必须更新
     */
    private boolean isMustUpdate;

    /**
     * 文件路径
     */
    private String url;

    /**
     * 版本号描述
     */
    private String verDes;

    public int getVerCode() {
        return verCode;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public String getVerName() {
        return verName;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public boolean isMustUpdate() {
        return isMustUpdate;
    }

    /**
     * Because the field is named isMustUpdate, the accessors are isMustUpdate and setMustUpdate.
     */
    public void setMustUpdate(boolean mustUpdate) {
        isMustUpdate = mustUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getVerDes() {
        return verDes;
    }

    public void setVerDes(String verDes) {
        this.verDes = verDes;
    }
}
