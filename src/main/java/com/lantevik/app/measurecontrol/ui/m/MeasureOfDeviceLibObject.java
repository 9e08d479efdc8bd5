/*
 * Realm object linking a device to a measurement library, with Gson-exposed id, device id and
 * name, creation time and a precomputed yyyyMMdd day string. Both constructors assign a random
 * hyphen-free id and derive shortDate from the creation instant in the system default zone.
 * extDeviceName carries @Ignore and so is not persisted. initExtDeviceName fills it through a
 * lookup by model, while getExtDeviceName only falls back to deviceName.
 */
package com.lantevik.app.measurecontrol.ui.m;

import android.content.Context;

import com.lantevik.app.measurecontrol.db.SingleDeviceDbUtil;
import com.lantevik.app.measurecontrol.db.entity.SingleDeviceInfo;
import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * 观测对象的设备库
 */
public class MeasureOfDeviceLibObject extends RealmObject {

    /**
     * 主键
     */
    @PrimaryKey
    @Expose
    private String id;

    /**
     * 观测设备ID
     */
    @Expose
    private String deviceId;

    /**
     * 设备名称
     */
    @Expose
    private String deviceName;

    /**
     * 扩展的设备名称
     */
    @Ignore
    private String extDeviceName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Seeds extDeviceName from deviceName, then queries SingleDeviceDbUtil with a fixed prefix
     * stripped from deviceName. A non-empty result replaces the name with the first entry's name.
     * An empty or null result keeps whatever value was already set. Throws NullPointerException if
     * deviceName is null.
     */
    public String initExtDeviceName(Context context) {
        if (extDeviceName == null) {
            extDeviceName = deviceName;
        }

        List<SingleDeviceInfo> singleDeviceInfos = SingleDeviceDbUtil.getByModel(context, deviceName.replace("AIDU_", ""));
        if (singleDeviceInfos != null && !singleDeviceInfos.isEmpty()) {
            extDeviceName = singleDeviceInfos.get(0).getDeviceName();
        }

        return extDeviceName;
    }

    /**
     * Performs no lookup. It returns the name found by initExtDeviceName, or deviceName if that
     * method never ran.
     */
    public String getExtDeviceName() {
        if (extDeviceName == null) {
            extDeviceName = deviceName;
        }

        return extDeviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Does not recompute shortDate, so afterwards shortDate can name a different day than
     * getCreatedatetime returns.
     */
    public void setCreatedatetime(Date createdatetime) {
        this.createdatetime = createdatetime;
    }

    /**
     * 日期
     */
    @Expose
    private String shortDate;

    public String getShortDate() {
        return shortDate;
    }

    public void setShortDate(String shortDate) {
        this.shortDate = shortDate;
    }

    /**
     * 创建时间
     */
    @Expose
    private Date createdatetime;

    /**
     * Returns the day as a string in the same eight-digit form as shortDate, not the stored Date.
     * Throws NullPointerException if createdatetime is null.
     */
    public String getCreatedatetime() {
        OffsetDateTime shortf = OffsetDateTime.ofInstant(Instant.ofEpochMilli(createdatetime.getTime()), ZoneId.systemDefault());

        return shortf.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 所属测量库
     */
    @Expose
    private String libId;

    public String getLibId() {
        return libId;
    }

    public void setLibId(String libId) {
        this.libId = libId;
    }

    /**
     * Each call gets a fresh id and the current time, with shortDate taken from that same instant.
     */
    public MeasureOfDeviceLibObject(){
        this.id = UUID.randomUUID().toString().replaceAll("-", "");
        Instant instant = Instant.now();
        this.createdatetime = new Date(instant.toEpochMilli());
        this.shortDate = OffsetDateTime.ofInstant(instant, ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    /**
     * Keeps the given Date and derives shortDate from it. A null argument throws
     * NullPointerException.
     */
    public MeasureOfDeviceLibObject(Date createdatetime){
        this.id = UUID.randomUUID().toString().replaceAll("-", "");
        Instant instant = Instant.ofEpochMilli(createdatetime.getTime());
        this.createdatetime = createdatetime;
        this.shortDate = OffsetDateTime.ofInstant(instant, ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }
}
