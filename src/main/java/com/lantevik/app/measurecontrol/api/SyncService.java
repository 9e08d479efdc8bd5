/*
 * Retrofit calls for data sync: a batch upload and a batch status query, which both post JSON
 * bodies and both parse into BatchSyncStatusResponse, plus a download of one item.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.request.BatchSyncStatusRequest;
import com.lantevik.app.measurecontrol.network.request.BatchSyncUploadRequest;
import com.lantevik.app.measurecontrol.network.response.BatchSyncStatusResponse;
import com.lantevik.app.measurecontrol.network.response.SyncDownloadResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * downloadSync passes its id as the cid query value in a GET.
 */
public interface SyncService {

    /**
     * 上传同步数据信息列表集合
     */
    @POST("api/syncs/upload")
    Observable<BatchSyncStatusResponse> uploadSync(@Body BatchSyncUploadRequest request);

    /**
     * 获取数据同步状态信息列表
     */
    @POST("api/syncs/status")
    Observable<BatchSyncStatusResponse> querySyncStatus(@Body BatchSyncStatusRequest request);

    /**
     * 下载同步数据
     */
    @GET("api/sync")
    Observable<SyncDownloadResponse> downloadSync(@Query("cid") String id);


}
