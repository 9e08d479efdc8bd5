/*
 * Room entity holding one device model per row, keyed by id. Room maps each private field to a
 * column of the same name and reaches it through the matching getter and setter.
 */
package com.lantevik.app.measurecontrol.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A device model as the server describes it, kept in the local database so its display name is
 * found without asking the server again. Columns follow the field order.
 */
@Entity
public class SingleDeviceInfo {
    private String createtime;
    private String displayName;
    private String model;
    private String remark;
    /**
     * Because id is the primary key, storing a second info with the same id replaces the first
     * rather than adding a row.
     */
    @PrimaryKey
    @NonNull
    private String id;
    /**
     * A primitive long, so it maps to INTEGER NOT NULL and reads 0 when never set.
     */
    private long type;
    private String deviceName;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Callers must not pass null, since the column is NOT NULL and a row with a null id cannot be
     * written.
     */
    public void setId(@NonNull String id) {
        this.id = id;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
