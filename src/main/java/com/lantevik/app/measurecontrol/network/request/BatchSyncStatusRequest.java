/*
 * Request body that carries a list of SyncStatusRequest.SyncCheckInfo entries for one batched
 * sync-status call. The list constructor stores the given reference, while the no-argument
 * constructor leaves it null until setSyncCheckInfos is called.
 */
package com.lantevik.app.measurecontrol.network.request;

import java.util.List;

/**
 * 批量同步数据请求体
 */
public class BatchSyncStatusRequest {

    /**
     * 同步请求信息集合
     */
    private List<SyncStatusRequest.SyncCheckInfo> syncCheckInfos;

    public List<SyncStatusRequest.SyncCheckInfo> getSyncCheckInfos() {
        return syncCheckInfos;
    }

    public void setSyncCheckInfos(List<SyncStatusRequest.SyncCheckInfo> syncCheckInfos) {
        this.syncCheckInfos = syncCheckInfos;
    }

    public BatchSyncStatusRequest(List<SyncStatusRequest.SyncCheckInfo> syncCheckInfos) {

        this.syncCheckInfos = syncCheckInfos;
    }

    public BatchSyncStatusRequest() {
    }
}
