/*
 * Retrofit declarations for syncing records keyed by cid: single and batch download, delete and
 * status calls, a paged pull, a sample pull, a file detail lookup and a multipart upload. Each
 * method returns an RxJava Observable that sends its request when subscribed.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.request.BatchSyncStatusRequest;
import com.lantevik.app.measurecontrol.network.request.BatchSyncUploadRequest;
import com.lantevik.app.measurecontrol.network.request.SyncStatusRequest;
import com.lantevik.app.measurecontrol.network.response.BatchSyncDownloadResponse;
import com.lantevik.app.measurecontrol.network.response.BatchSyncPullResponse;
import com.lantevik.app.measurecontrol.network.response.BatchSyncStatusResponse;
import com.lantevik.app.measurecontrol.network.response.FileUploadResultRespone;
import com.lantevik.app.measurecontrol.network.response.SyncDownloadResponse;
import com.lantevik.app.measurecontrol.network.response.SyncStatusResponse;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 同步服务
 */
public interface SyncService {
    @GET("api/sync")
    Observable<SyncDownloadResponse> download(@Query("cid") String cid);

    @DELETE("api/sync")
    Observable<SyncStatusResponse> delete(@Query("cid") String cid);

    /**
     * Retrofit repeats the cid parameter once for each array element, so batchDownload("a", "b")
     * requests api/syncs?cid=a&cid=b, and an empty array sends no cid.
     */
    @GET("api/syncs")
    Observable<BatchSyncDownloadResponse> batchDownload(@Query("cid") String... cids);

    /**
     * page and size come before the cid list because a varargs parameter must be last.
     */
    @GET("api/syncs/pull")
    Observable<BatchSyncPullResponse> batchPull(@Query("page") int page,
                                                @Query("size") int size,
                                                @Query("cid") String... cids);

    @DELETE("api/syncs")
    Observable<BatchSyncStatusResponse> batchDelete(@Query("cid") String... cids);

    @GET("api/syncs/pull/sample")
    Observable<BatchSyncPullResponse> pullSample(@Query("cid") String... cids);

    /**
     * The response stays a raw Gson JsonObject, so callers read its fields by name.
     */
    @GET("file/detail")
    Observable<JsonObject> file_detail(@Query("fileId") String fileId);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and skip any path in
     * the base URL. The caller builds the file part.
     */
    @Multipart
    @POST("/adapi/file/upload")
    Observable<FileUploadResultRespone> upload(@Query("device") String deviceAddr, @Part MultipartBody.Part file);

    @POST("api/sync/status")
    Observable<SyncStatusResponse> status(@Body SyncStatusRequest request);

    @POST("api/syncs/status")
    Observable<BatchSyncStatusResponse> batchStatus(@Body BatchSyncStatusRequest request);

    @POST("api/syncs/upload")
    Observable<BatchSyncStatusResponse> batchUpload(@Body BatchSyncUploadRequest request);


}
