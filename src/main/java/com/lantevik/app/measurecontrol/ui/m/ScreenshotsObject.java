/*
 * Screenshot record stored through Realm and Gson. It holds the image as text in bitmapStr, along
 * with a name, a type, a screenshot flag and the id of its device library. The five-argument
 * constructor assigns a random hyphen-free id and the current time. The empty constructor leaves
 * every field null. getIsSceeshot turns a null flag into "0".
 */
package com.lantevik.app.measurecontrol.ui.m;

import com.google.gson.annotations.Expose;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

import org.threeten.bp.Instant;

/**
 * 屏幕截屏实体
 */
@RealmClass
public class ScreenshotsObject implements RealmModel, Serializable {
    @PrimaryKey
    @Expose
    private String id;              //主键
    @Expose
    private String imgName;         //名称
    @Expose
    private String bitmapStr;       //String模式的bitmap
    @Expose
    private Date createdatetime;    //创建时间
    @Expose
    private String imgType;         //模式
    @Expose
    private String isSceeshot;        //是否截图，为空时视为 "0"
    @Expose
    private String deviceLibId;        //对应设备库

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgName() {
        return imgName;
    }

    public String getDeviceLibId() {
        return deviceLibId;
    }

    public void setDeviceLibId(String deviceLibId) {
        this.deviceLibId = deviceLibId;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getBitmapStr() {
        return bitmapStr;
    }

    public void setBitmapStr(String bitmapStr) {
        this.bitmapStr = bitmapStr;
    }

    public Date getCreatedatetime() {
        return createdatetime;
    }

    public void setCreatedatetime(Date createdatetime) {
        this.createdatetime = createdatetime;
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    /**
     * Writes the default into the field, so the first call on a null flag changes the object.
     */
    public String getIsSceeshot() {
        if (isSceeshot == null) {
            this.isSceeshot = "0";
        }
        return isSceeshot;
    }

    public void setIsSceeshot(String isSceeshot) {
        this.isSceeshot = isSceeshot;
    }

    public ScreenshotsObject() {
    }

    /**
     * The parameter order (name, library id, bitmap, type, flag) differs from the field order, and
     * all five are Strings, so swapped arguments still compile. A null flag stays null until
     * getIsSceeshot runs.
     */
    public ScreenshotsObject(String imgName, String deviceLibId, String bitmapStr, String imgType, String isSceeshot) {
        this.id = UUID.randomUUID().toString().replaceAll("-", "");
        this.imgName = imgName;
        this.bitmapStr = bitmapStr;
        // createdatetime is taken from the current instant at construction.
        Instant instant = Instant.now();
        this.createdatetime = new Date(instant.toEpochMilli());
        this.imgType = imgType;
        this.deviceLibId = deviceLibId;
        this.isSceeshot = isSceeshot;
    }
}
