/*
 * Models a survey line that Realm stores and Gson serializes: line parameters, acquisition
 * settings, its cells and depth values, library links, location and a server file state.
 * `toString` builds a text from a few header fields plus the cells sorted by column then row, and
 * `md5` hashes that text. Because the cells are sorted first, the same set of cells gives the same
 * hash whatever order the RealmList holds them in. The file state is stored as the enum constant's
 * name string and mapped back to `FileState` on read, with null read as DONE.
 */
package com.lantevik.app.measurecontrol.ui.m;

import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.util.Md5;
import com.google.common.collect.ComparisonChain;
import com.google.gson.annotations.Expose;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.io.Serializable;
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
 * 测线类
 */
@RealmClass
public class MeasureObject implements RealmModel,Serializable {
    private String aiFileId;
    @Expose
    @Required
    private String deviceId;

    /**
     * Constants are persisted by `name()`, so renaming one makes `getFileState` throw on rows
     * stored under the old name.
     */
    public enum FileState{
        NEED_DOWNLOAD,NEED_UPLOAD,DONE,UNKNOW
    }

    /**
     * Formats `createdatetime` as a yyyyMMdd day in the default zone, the same format
     * `MeasureLibObject` uses for `shortDate`. Throws NullPointerException when `createdatetime`
     * is null, as it is after the no-argument constructor.
     */
    public String getLibName(){
        OffsetDateTime time = OffsetDateTime.ofInstant(
                Instant.ofEpochMilli(getCreatedatetime().getTime()),
                ZoneId.systemDefault());

        DateTimeFormatter pattern = DateTimeFormatter.ofPattern("yyyyMMdd");

        return time.format(pattern);
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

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

    @Override
    public String toString() {
        StringBuffer tostr = new StringBuffer();
        // Copies the cells so that sorting does not reorder the RealmList itself. Throws
        // NullPointerException if `cells` was never set.
        List<MeasureCell> cellList = new ArrayList<>();
        cellList.addAll(getCells());
        Collections.sort(cellList, new Comparator<MeasureCell>() {
            @Override
            public int compare(MeasureCell measureCell, MeasureCell t1) {
                // Orders by column and uses row only to break ties. For example, column 1 row 5
                // sorts before column 2 row 0.
                return ComparisonChain.start()
                        .compare(measureCell.getCol(), t1.getCol())
                        .compare(measureCell.getRow(), t1.getRow())
                        .result();
            }
        });
        for(MeasureCell cell : cellList){
            tostr.append(cell.toString());
        }
        // Only `hasPic`, `name`, `mn_space`, `offset_point`, `remark`, `yEnd`, `yStart` and the
        // cells feed the text. Ids, dates, depth, settings, `measureType` and file state leave the
        // md5 unchanged.
        return hasPic + name + mn_space + offset_point + remark + yEnd + yStart+ tostr.toString();
    }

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

    @Expose
    private int yStart;
    @Expose
    private int yEnd;


    public RealmList<MeasureCell> getCells() {
        return cells;
    }

    public void setCells(RealmList<MeasureCell> cells) {
        this.cells = cells;
    }

    public void setDepth(RealmList<DepthFloat> values) {
        this.depth = values;
    }

    public RealmList<DepthFloat> getDepth() {
        return this.depth;
    }

    @Expose
    private RealmList<MeasureCell> cells;
    @Expose
    private RealmList<DepthFloat> depth;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @PrimaryKey
    @Expose
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    @Expose
    private String name;

    public float getMn_space() {
        return mn_space;
    }

    public void setMn_space(float mn_space) {
        this.mn_space = mn_space;
    }
    @Expose
    private float mn_space;

    public int getOffset_point() {
        return offset_point;
    }

    public void setOffset_point(int offset_point) {
        this.offset_point = offset_point;
    }
    @Expose
    private int offset_point;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    @Expose
    private String remark;

    /**
     * Stores the string unchecked; `getFileState` later throws IllegalArgumentException if it
     * matches no `FileState` constant.
     */
    public void setFileState(String fileStateStr){
        this.fileState = fileStateStr;
    }

    /**
     * 服务器状态
     */
    public String fileState;

    /**
     * 是否采样
     */
    public boolean sample;

    @Expose
    private Date createdatetime;

    @Expose
    private Date lastUpdateTime;

    @Expose
    private String libId;

    @Expose
    private String deviceLibId;

    public String getLibId() {
        return libId;
    }

    public void setLibId(String libId) {
        this.libId = libId;
    }

    public String getDeviceLibId() {
        return deviceLibId;
    }

    public void setDeviceLibId(String deviceLibId) {
        this.deviceLibId = deviceLibId;
    }

    /**
     * Leaves `id`, dates and lists null; callers that persist the object must fill at least `id`
     * and `deviceId`.
     */
    public MeasureObject(){
        this.measureType = (1);
        this.hasPic = (false);
        this.sample = (false);
    }

    public MeasureObject(String name, float mn_space, int offset_point, String remark, FileState fileState) {
        this.measureType = (1);
        this.hasPic = (false);
        this.sample = (false);
        // Removing the dashes from the 36-character UUID gives a 32-character hex primary key.
        this.id = (UUID.randomUUID().toString().replaceAll("-",""));
        this.name = (name);
        this.mn_space = (mn_space);
        this.offset_point = (offset_point);
        this.remark = (remark);
        // Both timestamps come from a single Instant, so `createdatetime` and `lastUpdateTime` are
        // equal on creation.
        Instant now = Instant.now();
        this.createdatetime = new Date(now.toEpochMilli());
        this.lastUpdateTime = new Date(now.toEpochMilli());
        // Resolves to the `FileState` overload, which calls `name()`; a null `fileState` throws
        // NullPointerException.
        setFileState(fileState);
    }

    public byte getSelectmodel() {
        return selectmodel;
    }

    public void setSelectmodel(byte selectmodel) {
        this.selectmodel = selectmodel;
    }

    public byte getSelectchancel() {
        return selectchancel;
    }

    public void setSelectchancel(byte selectchancel) {
        this.selectchancel = selectchancel;
    }

    public byte getSelectSampleMethod() {
        return selectSampleMethod;
    }

    public void setSelectSampleMethod(byte selectSampleMethod) {
        this.selectSampleMethod = selectSampleMethod;
    }

    public int getSelectADTime() {
        return selectADTime;
    }

    public void setSelectADTime(int selectADTime) {
        this.selectADTime = selectADTime;
    }

    @Expose
    private byte selectmodel;
    @Expose
    private byte selectchancel;
    @Expose
    private byte selectSampleMethod;
    @Expose
    private int selectADTime;

    public int getMeasureType() {
        return measureType;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }
    @Expose
    private int measureType;

    /**
     * toString() 文本的 md5 哈希值
     */
    public String md5() {
        // Logs the id, the full text and the hash each time it is called, then returns the hash.
        String text = toString();
        String md5 = Md5.encode(text);
        LogUtils.d(this,"cid:%s\n\rtext:%s\n\rmd5:%s",getId(),text,md5);
        return md5;
    }

    public FileState getFileState() {
        // A state never set reads as DONE. Any other string must equal a constant's name exactly.
        return fileState == null? FileState.DONE :FileState.valueOf(fileState);
    }
    public void setFileState(FileState fileState) {
        this.fileState = fileState.name();
    }

    public boolean isHasPic() {
        return hasPic;
    }

    public void setHasPic(boolean hasPic) {
        this.hasPic = hasPic;
    }
    @Expose
    private boolean hasPic;

    public Date getCreatedatetime() {
        return createdatetime;
    }

    public void setCreatedatetime(Date createdatetime) {
        this.createdatetime = createdatetime;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public float getResistivity() {
        return resistivity;
    }
    public void setResistivity(float resistivity) {
        this.resistivity = resistivity;
    }

    private float resistivity;
    private double latitude;
    private double longitude;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    private String data;

    public String getAiFileId() {
        return aiFileId;
    }

    public void setAiFileId(String aiFileId) {
        this.aiFileId = aiFileId;
    }

}
