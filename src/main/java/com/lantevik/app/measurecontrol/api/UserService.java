/*
 * Retrofit calls for user data: reading the profile, updating it and uploading an offline file.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.response.OfflineFileUploadResponse;
import com.lantevik.app.measurecontrol.network.response.UserInfoResponse;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * updateUser sends the model as the JSON body and each map entry as an extra query value; Retrofit
 * rejects a null map, key or value with IllegalArgumentException. uploadOfflineFile sends the file
 * as its only multipart part and the md5 value in a header, and Retrofit leaves a null header
 * value off the request.
 */
public interface UserService {

    /**
     * 获取个人信息
     */
    @GET("api/user")
    Observable<UserInfoResponse> getUserInfo();

    /**
     * 更新用户信息
     */
    @PUT("api/user")
    Observable<UserInfoResponse> updateUser(@Body UserInfoModel userInfoModel,
                                            @QueryMap Map<String, String> userInfoAttr);

    /**
     * 上传离线文件
     */
    @Multipart
    @POST("api/user/offlinefile/upload")
    Observable<OfflineFileUploadResponse> uploadOfflineFile(@Part MultipartBody.Part file,
                                                            @Header("md5") String md5);


}
