/*
 * Retrofit calls for analysis records on admin/PhoneHandler_expertlist paths: listing files,
 * saving with or without an uploaded file, saving an expert's result and showing one record.
 * saveAnalyzeWithFile and saveAnalyze post to the same save path. The multipart one sends
 * description, prex and the file as parts, and the form one sends dat as a form field, while most
 * other values go in the query string. Each method returns an Observable, so nothing is requested
 * until it is subscribed.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.response.AnalyzeDetailRespone;
import com.lantevik.app.measurecontrol.network.response.CreateAnalyzeResponse;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit binds each argument by its annotation, so callers must pass values in the declared
 * order; saveAnalyzeWithFile, for example, takes its two RequestBody parts and the file between
 * its query values. In saveAnalyzeWithFile dat is a query value, but in saveAnalyze it is the form
 * field, so a long dat string goes into the URL for the multipart call and into the body for the
 * other. listAnalyzeFiles and showAnalyze both parse their replies into AnalyzeDetailRespone.
 * saveExpertAnalyze and showAnalyze post with only query parameters and no body.
 */
public interface AnalyzeService {

    /**
     * 分析文件列表
     */
    @POST("admin/PhoneHandler_expertlist/filelist")
    Observable<AnalyzeDetailRespone> listAnalyzeFiles(@Query("userid") String userId,
                                                      @Query("device_id") String deviceId);

    /**
     * 分析文件上传
     */
    @Multipart
    @POST("admin/PhoneHandler_expertlist/save")
    Observable<CreateAnalyzeResponse> saveAnalyzeWithFile(@Query("user_id") String userId,
                                               @Query("position") String position,
                                               @Query("device_id") String deviceId,
                                               @Query("model") String model,
                                               @Query("dat") String dat,
                                               @Query("listimg") String listimg,
                                               @Query("img2") String img2,
                                               @Query("img") String img,
                                               @Part("description") RequestBody description,
                                               @Part("prex") RequestBody prex,
                                               @Part MultipartBody.Part file,
                                               @Query("dot") String dot,
                                               @Query("water") String water,
                                               @Query("parameter") String parameter,
                                               @Query("content") String content);

    /**
     * 分析保存
     */
    @FormUrlEncoded
    @POST("admin/PhoneHandler_expertlist/save")
    Observable<CreateAnalyzeResponse> saveAnalyze(@Query("user_id") String userId,
                                                  @Query("position") String position,
                                                  @Query("device_id") String deviceId,
                                                  @Query("model") String model,
                                                  @Field("dat") String dat,
                                                  @Query("listimg") String listimg,
                                                  @Query("img2") String img2,
                                                  @Query("dot") String dot,
                                                  @Query("water") String water,
                                                  @Query("parameter") String parameter,
                                                  @Query("content") String content);

    /**
     * 保存专家分析结果
     */
    @POST("admin/PhoneHandler_expertlist/saveExpert")
    Observable<CreateAnalyzeResponse> saveExpertAnalyze(@Query("userid") String userId,
                                                        @Query("id") String id,
                                                        @Query("img") String img,
                                                        @Query("content") String content);


    /**
     * 查看分析结果
     */
    @POST("admin/PhoneHandler_expertlist/show")
    Observable<AnalyzeDetailRespone> showAnalyze(@Query("id") String id);



}
