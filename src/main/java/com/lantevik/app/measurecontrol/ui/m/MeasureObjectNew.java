/*
 * Holds one measurement file as a Realm model. It carries identifying fields, survey parameters
 * such as mn_space and offset_point, timestamps, coordinates, a state string, and lists of
 * MeasureCell and DepthFloat. The full constructor assigns a hyphen-free random id and a single
 * creation and update time, and stores the state by enum name. md5 hashes the toString text, which
 * joins a subset of scalar fields with every cell's text in column-then-row order, so the digest
 * depends only on those fields and the cells. getFileState reads the state string back and treats
 * null as DONE.
 */
package com.lantevik.app.measurecontrol.ui.m;

import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.util.Md5;
import com.google.common.collect.ComparisonChain;

import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * 观测对象
 */
public class MeasureObjectNew implements RealmModel {
    private String id;
    private String name;                                //文件名
    private String libId;                               //文件所属测量库

    private float mn_space;
    private int offset_point;                           //偏移量

    private float resistivity;                          //电阻率

    private String remark;                              //备注
    private int yStart;                                 //y轴开始索引

    private int yEnd;                                   //y轴结束索引
    private Date createdatetime;

    private Date lastUpdateTime;

    /**
     * Converts createdatetime to the device's default time zone and formats it as eight digits of
     * year, month and day. Throws NullPointerException while createdatetime is unset, as it is
     * after the no-argument constructor.
     */
    public String getLibName() {
        OffsetDateTime shortf = OffsetDateTime.ofInstant(Instant.ofEpochMilli(getCreatedatetime().getTime()), ZoneId.systemDefault());

        return shortf.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 图片标识
     */
    private boolean hasPic = false;

    /**
     * 文件操作状态
     */
    public String fileState;

    /**
     * toString and md5 require this list to be non-null, since toString copies it with addAll.
     */
    private RealmList<MeasureCell> cells;
    private RealmList<DepthFloat> depth;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * 本次测量标识
     */
    public boolean sample = false;

    @Override
    public String toString() {
        // Copies the cells into a separate ArrayList before sorting, so the RealmList held by this
        // object keeps its own order.
        StringBuffer stringBuffer = new StringBuffer();

        List<MeasureCell> measureCellList = new ArrayList<>();
        measureCellList.addAll(getCells());
        Collections.sort(measureCellList, new Comparator<MeasureCell>() {
            @Override
            public int compare(MeasureCell o1, MeasureCell o2) {

                // Orders by column first, then by row within a column: (col 1, row 2) comes before
                // (col 2, row 0).
                return ComparisonChain.start().compare(o1.getCol(), o2.getCol()).compare(o1.getRow(), o2.getRow()).result();
            }
        });
        for (MeasureCell measureCell : measureCellList) {
            stringBuffer.append(measureCell.toString());
        }

        // The expression starts with a boolean, so the text begins with "true" or "false" followed
        // by the name. id, libId, resistivity, the dates, the coordinates, deviceId, fileState,
        // sample and depth are left out, so none of them affect md5.
        return hasPic + name + mn_space + offset_point + remark + yEnd + yStart + stringBuffer.toString();
    }


    /**
     * 设备ID
     */
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getyStart() {
        return yStart;
    }

    public void setyStart(int yStart) {
        this.yStart = yStart;
    }

    public int getyEnd() {
        return yEnd;
    }

    public void setyEnd(int yEnd) {
        this.yEnd = yEnd;
    }

    public RealmList<MeasureCell> getCells() {
        return cells;
    }

    public void setCells(RealmList<MeasureCell> cells) {
        this.cells = cells;
    }


    public void setDepth(RealmList<DepthFloat> depth) {
        this.depth = depth;
    }

    public RealmList<DepthFloat> getDepth() {
        return depth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getMn_space() {
        return mn_space;
    }

    public void setMn_space(float mn_space) {
        this.mn_space = mn_space;
    }

    public int getOffset_point() {
        return offset_point;
    }

    public void setOffset_point(int offset_point) {
        this.offset_point = offset_point;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stores the text as given, without checking it against the FileState names, so a later
     * getFileState can throw on it.
     */
    public void setFileState(String fileState) {
        this.fileState = fileState;
    }

    public Date getCreatedatetime() {
        return createdatetime;
    }

    public void setCreatedatetime(Date createdatetime) {
        this.createdatetime = createdatetime;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLibId() {
        return libId;
    }

    public void setLibId(String libId) {
        this.libId = libId;
    }

    //生成MD5
    public String md5() {
        // The digest inputs are exactly what toString includes. id, the text and the digest are
        // passed to LogUtils before returning.
        String text = this.toString();
        String md5 = Md5.encode(text);
        LogUtils.d(this, "cid:%s\n\rtext:%s\n\rmd5:%s", id, text, md5);

        return md5;
    }


    public FileState getFileState() {
        // A record with no stored state counts as DONE.
        if (fileState == null) {
            return FileState.DONE;
        }

        // valueOf throws IllegalArgumentException for any text that is not an exact constant name.
        return FileState.valueOf(fileState);
    }

    public void setFileState(FileState fileState) {
        // Stores name() so getFileState can map it back. A null argument throws
        // NullPointerException, and that includes a null passed to the five-argument constructor.
        this.fileState = fileState.name();
    }

    /**
     * The constant names are the exact texts held in fileState.
     */
    public enum FileState {
        NEED_DOWNLOAD, NEED_UPLOAD, DONE, UNKNOW
    }

    /**
     * Leaves id, the dates, the cells and the state null. Realm needs a public no-argument
     * constructor.
     */
    public MeasureObjectNew() {
    }

    public MeasureObjectNew(String name, float mn_space, int offset_point, String remark, FileState fileState) {
        // A random UUID with its four hyphens removed leaves 32 hex characters.
        this.id = UUID.randomUUID().toString().replaceAll("-", "");
        this.name = name;
        this.mn_space = mn_space;
        this.offset_point = offset_point;
        this.remark = remark;
        // One Instant feeds both dates, so createdatetime and lastUpdateTime are equal when the
        // object is created.
        Instant instant = Instant.now();

        this.createdatetime = new Date(instant.toEpochMilli());
        this.lastUpdateTime = new Date(instant.toEpochMilli());

        this.setFileState(fileState);
    }

    public boolean isHasPic() {
        return hasPic;
    }

    public void setHasPic(boolean hasPic) {
        this.hasPic = hasPic;
    }

    public float getResistivity() {
        return resistivity;
    }

    public void setResistivity(float resistivity) {
        this.resistivity = resistivity;
    }

}
