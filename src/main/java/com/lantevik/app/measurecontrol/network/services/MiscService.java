/*
 * Collects assorted endpoints: user and default data-processing fix configurations, image details,
 * file uploads, banners, notices, upload and submit tokens, app config, the version check and
 * device error codes. Each returns an RxJava3 Observable that sends its request on subscription.
 * "/adapi/..." paths resolve from the host root, while relative paths such as "api/misc/..." and
 * "file/upload" are appended to the base URL's path.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.request.ErrCodeListResponse;
import com.lantevik.app.measurecontrol.network.response.AppConfigResponse;
import com.lantevik.app.measurecontrol.network.response.BannerListResponse;
import com.lantevik.app.measurecontrol.network.response.CheckVersionResponse;
import com.lantevik.app.measurecontrol.network.response.FixDataProcessParamConfigResponse;
import com.lantevik.app.measurecontrol.network.response.FixDataProcessParamServiceResponse;
import com.lantevik.app.measurecontrol.network.response.NoticeListResponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;
import com.lantevik.app.measurecontrol.network.response.UploadFileResponse;
import com.lantevik.app.measurecontrol.ui.m.FixDataProcessParamConfig;
import com.lantevik.app.measurecontrol.ui.m.SubmitToken;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MiscService {

    /**
     * Add and update post the same FixDataProcessParamConfig JSON body; the endpoint alone decides
     * between creation and change.
     */
    @POST("/adapi/admt/userFixAdd")
    Observable<StringReponse> addFixDataProcessConfig(@Body FixDataProcessParamConfig fixConfigUpdate);

    @POST("/adapi/admt/userFixUpdate")
    Observable<StringReponse> updateFixDataProcessConfig(@Body FixDataProcessParamConfig fixConfigUpdate);

    //加载配置
    @GET("/adapi/admt/userFixConfigs")
    Observable<FixDataProcessParamServiceResponse> getADMTConfigsFix(@Query("deviceModel") String deviceModel, @Query("appId") String appId);

    //加载配置
    @GET("/adapi/admt/fixConfigs")
    Observable<FixDataProcessParamServiceResponse> getFixDataProcessConfig(@Query("deviceModel") String deviceModel, @Query("appId") String appId);

    /**
     * Both init calls take only appId and return the same response type; they differ only in their
     * endpoint.
     */
    @GET("/adapi/admt/initConfig")
    Observable<FixDataProcessParamConfigResponse> getAppADMTConfigsFix(@Query("appId") String appId);

    @GET("/adapi/admt/initConfigNoToken")
    Observable<FixDataProcessParamConfigResponse> getAppADMTConfigsFixUnlogin(@Query("appId") String appId);

    //删除配置
    @POST("/adapi/admt/userFixDel/{id}")
    Observable<StringReponse> delFixDataProcessConfig(@Path("id") String id);

    /**
     * Any Gson JsonElement is accepted as the body, whether object or array, and the reply comes
     * back as an untyped JsonObject.
     */
    @POST("image/detail")
    Observable<JsonObject> getImgDetails(@Body JsonElement body);

    /**
     * The file is the single multipart part; device, fileId and measureDate ride in the query
     * string.
     */
    @POST("file/upload")
    @Multipart
    Observable<JsonObject> upload_new(@Query(value = "device") String device, @Part MultipartBody.Part body, @Query(value = "fileId") String fileId, @Query(value = "measureDate") String measureDate);

    /**
     * The list endpoints page with page and size ints, which are always sent because they are
     * primitives.
     */
    @GET("api/misc/banners")
    Observable<BannerListResponse> listBanners(@Query(value = "page") int page, @Query(value = "size") int size);

    @GET("api/misc/notice")
    Observable<NoticeListResponse> listNotice(@Query(value = "page") int page, @Query(value = "size") int size);

    /**
     * Unlike upload_new, this call sends only the part, with no query values.
     */
    @POST("api/misc/upload")
    @Multipart
    Observable<UploadFileResponse> upload(@Part MultipartBody.Part body);

    /**
     * The reply is mapped straight to SubmitToken rather than to a response wrapper.
     */
    @GET("api/misc/submit_token")
    Observable<SubmitToken> submitToken();

    @GET("api/misc/uploadToken")
    Observable<StringReponse> getUploadToken();

    @GET("api/misc/app/config")
    Observable<AppConfigResponse> getAppConfig(@Query(value = "page") int page, @Query(value = "size") int size);

    @GET("api/misc/checkversion")
    Observable<CheckVersionResponse> checkVersion(@Query(value = "versionCode") int versionCode, @Query(value = "platform") String platform);

    @GET("admt/configs")
    Observable<JsonObject> getADMTConfigs();

    @GET("api/misc/errorcodes")
    Observable<ErrCodeListResponse> listDeviceErrors(@Query(value = "page") int page, @Query(value = "size") int size);

}
