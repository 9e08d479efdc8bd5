/*
 * Models a Realm-stored library entry keyed by a random id and stamped with a creation time, a
 * device name and a precomputed yyyyMMdd day string. Both constructors generate the id, set the
 * device name to the same fixed placeholder and derive `shortDate` from the creation instant in
 * the system default zone. `getCreatedatetime` returns that day formatted again rather than the
 * stored Date, so the Date can be written through the setter or a constructor but not read back.
 */
package com.lantevik.app.measurecontrol.ui.m;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.UUID;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public class MeasureLibObject extends RealmObject {

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Expose
    @PrimaryKey
    private String id;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Expose
    private Date createdatetime;

    public void setCreatedatetime(Date createdatetime) {
        this.createdatetime = createdatetime;
    }

    @Expose
    private String deviceName;

    public String getShortDate() {
        return shortDate;
    }

    public void setShortDate(String shortDate) {
        this.shortDate = shortDate;
    }

    @Expose
    private String shortDate;

    /**
     * Formats the stored Date the same way as `shortDate`. The two match unless `setShortDate` or
     * `setCreatedatetime` was called, or the default zone changed. Throws NullPointerException if
     * `createdatetime` is null.
     */
    public String getCreatedatetime(){
        OffsetDateTime time = OffsetDateTime.ofInstant(
                Instant.ofEpochMilli(createdatetime.getTime()),
                ZoneId.systemDefault());

        DateTimeFormatter pattern = DateTimeFormatter.ofPattern("yyyyMMdd");

        return time.format(pattern);
    }

    /**
     * Realm needs a public no-argument constructor for `RealmObject` subclasses; this one stamps
     * the current moment.
     */
    public MeasureLibObject() {
        // A UUID string has 36 characters with four dashes; removing them leaves 32 hex
        // characters.
        id = UUID.randomUUID().toString().replaceAll("-","");;
        Instant instant = Instant.now();
        createdatetime = new Date(instant.toEpochMilli());
        deviceName = "未知设备";
        shortDate = OffsetDateTime.ofInstant(
                instant,
                ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    /**
     * Keeps the caller's Date object itself as `createdatetime` and takes `shortDate` from that
     * day in the default zone. A null `libday` throws NullPointerException.
     */
    public MeasureLibObject(Date libday) {
        id = UUID.randomUUID().toString().replaceAll("-","");;
        Instant instant = Instant.ofEpochMilli(libday.getTime());
        createdatetime = libday;
        deviceName = "未知设备";
        shortDate = OffsetDateTime.ofInstant(
                instant,
                ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }
}
