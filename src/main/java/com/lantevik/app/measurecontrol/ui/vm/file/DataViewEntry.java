/*
 * Holds one row of the file list under view type VIEW_TYPE_DATA, in one of two shapes: a
 * measurement file built from id, name, times, sync state, picture flag and md5, or a synced image
 * or text file built from the img fields. DataViewHolder tells the two apart by whether getImgId()
 * is null, showing getName() for the first and getImgName() for the second.
 */
package com.lantevik.app.measurecontrol.ui.vm.file;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;

import java.io.Serializable;
import java.util.Date;

public class DataViewEntry extends ViewEntry implements Serializable {


    private String name;
    public Date createtime;
    public Date lastupdatetime;
    private String md5;

    /**
     * Defaults to false; only the measurement-row constructor sets it.
     */
    public boolean hasPic = false;
    public boolean isHasPic() {
        return hasPic;
    }
    public void setHasPic(boolean hasPic) {
        this.hasPic = hasPic;
    }


    /**
     * Image-row constructor: imgId also becomes the row id, and the two-argument ViewEntry
     * constructor leaves getState() null, so name, md5 and the other dates stay null too. A
     * non-null imgId is what makes DataViewHolder treat the row as an image.
     */
    public DataViewEntry(String imgId,String imgName, String imgBitmap, String imgType, String imgDeviceLibId, Date imgCreateTime) {
        super(ViewType.VIEW_TYPE_DATA,imgId);
        this.imgId = imgId;
        this.imgName=imgName;
        this.imgBitmap=imgBitmap;
        this.imgType=imgType;
        this.imgCreateTime=imgCreateTime;
        this.imgDeviceLibId=imgDeviceLibId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getCreatetime() {
        return createtime;
    }

    /**
     * Measurement-row constructor: imgId stays null, so DataViewHolder shows name with a .dat
     * suffix and the sync icon, and state picks that icon and the action onClickState sends.
     */
    public DataViewEntry(String id, String name, Date createtime, Date lastupdatetime, MeasureObject.FileState state, boolean hasPic, String md5) {
        super(ViewType.VIEW_TYPE_DATA, id, state);
        this.name = name;
        this.createtime = createtime;
        this.lastupdatetime = lastupdatetime;
        this.hasPic = hasPic;
        this.md5 = md5;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Date getLastupdatetime() {
        return lastupdatetime;
    }

    public void setLastupdatetime(Date lastupdatetime) {
        this.lastupdatetime = lastupdatetime;
    }

    // 用来区分同步图片和测量数据
    public String imgName;

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String imgType;

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public String imgId;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public Date imgCreateTime;

    public Date getImgCreateTime() {
        return imgCreateTime;
    }

    public void setImgCreateTime(Date imgCreateTime) {
        this.imgCreateTime = imgCreateTime;
    }

    public String imgDeviceLibId;
    public String getImgDeviceLibId() {
        return imgDeviceLibId;
    }

    public void setImgDeviceLibId(String imgDeviceLibId) {
        this.imgDeviceLibId = imgDeviceLibId;
    }

    public String imgBitmap;
    public String getImgBitmap() {
        return imgBitmap;
    }

    public void setImgBitmap(String imgBitmap) {
        this.imgBitmap = imgBitmap;
    }
}
