/*
 * Retrofit declarations for the user account: reading and updating the profile, device lookups by
 * MAC or address, and offline-file upload and paged listing.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.response.ExistDeviceResponse;
import com.lantevik.app.measurecontrol.network.response.OfflineFileListResponse;
import com.lantevik.app.measurecontrol.network.response.OfflineFileUploadResponse;
import com.lantevik.app.measurecontrol.network.response.UserInfoResponse;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserService {


    @GET("api/user")
    Observable<UserInfoResponse> getInfo();

    /**
     * The profile is sent as the JSON body, and each entry of params becomes its own query
     * parameter.
     */
    @PUT("api/user")
    Observable<UserInfoResponse> setInfo(@Body UserInfoModel info, @QueryMap Map<String, String> params);

    /**
     * The mac string fills the {mac} segment of the path.
     */
    @GET("api/user/device/{mac}")
    Observable<UserInfoResponse> device(@Path("mac") String mac);

    /**
     * The file goes as multipart form data, and md5 travels in an HTTP header of that name rather
     * than in the body.
     */
    @Multipart
    @POST("api/user/offlinefile/upload")
    Observable<OfflineFileUploadResponse> uploadOfflineFile(@Part MultipartBody.Part file, @Header("md5") String md5);

    @GET("api/user/offlinefiles")
    Observable<OfflineFileListResponse> listOfflineFile(@Query("page") int page, @Query("size") int size);

    @GET("api/user/device/exist")
    Observable<ExistDeviceResponse> deviceExist(@Query("deviceAddr") String deviceAddr);

    /**
     * Unlike setInfo, this targets user/update with no api prefix and returns a raw JsonObject.
     */
    @PUT("user/update")
    Observable<JsonObject> setInfo1(@Body UserInfoModel info);
}
