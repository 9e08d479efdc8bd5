/*
 * Request body holding the MeasureObject records to upload in one batch sync. The list is null
 * until setMeasures assigns it, and is stored as given.
 */
package com.lantevik.app.measurecontrol.network.request;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;

import java.util.List;

/**
 * 批量同步数据请求对象
 */
public class BatchSyncUploadRequest {

    /**
     * 同步数据集合
     */
    private List<MeasureObject> measures;

    public List<MeasureObject> getMeasures() {
        return measures;
    }

    public void setMeasures(List<MeasureObject> measures) {
        this.measures = measures;
    }
}
