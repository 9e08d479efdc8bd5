/*
 * Holds one measure-file record that Realm stores and Gson serializes: user, id, file name, URL,
 * creation time, directory, device name, upload status and device. Realm uses `measureObjectId` as
 * the primary key, so each stored row needs a distinct value there. All accessors read or write
 * one field directly, except `getCreatetimeStr`, which builds a day string from `createtime`.
 */
package com.lantevik.app.measurecontrol.ui.m;

import com.google.gson.annotations.Expose;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.Date;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

@RealmClass
public class MeasureFile implements RealmModel,Serializable{
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    @Expose
    private String user_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    @Expose
    private String id;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
    @Expose
    private String file_name;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    @Expose
    private String url;

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    /**
     * Turns the Date into a threeten Instant through epoch milliseconds, shifts it into the
     * device's default zone and formats it as an eight-digit year-month-day string. A null
     * `createtime` throws NullPointerException.
     */
    public String getCreatetimeStr(){
        OffsetDateTime time = OffsetDateTime.ofInstant(
                Instant.ofEpochMilli(createtime.getTime()),
                ZoneId.systemDefault());

        DateTimeFormatter pattern = DateTimeFormatter.ofPattern("yyyyMMdd");

        return time.format(pattern);
    }
    @Expose
    private Date createtime;

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }
    @Expose
    private String dirName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    @Expose
    private String  deviceName;

    public String getMeasureObjectId() {
        return measureObjectId;
    }

    public void setMeasureObjectId(String measureObjectId) {
        this.measureObjectId = measureObjectId;
    }
    /**
     * The primary key is this field, not `id`, so two files sharing a `measureObjectId` cannot
     * both be stored as separate rows.
     */
    @Expose
    @PrimaryKey
    private String measureObjectId;

    public String getUploadSuccess() {
        return uploadSuccess;
    }

    public void setUploadSuccess(String uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }
    /**
     * Kept as a free String; nothing here restricts its values.
     */
    @Expose
    private String uploadSuccess;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
    @Expose
    private String device;
}
