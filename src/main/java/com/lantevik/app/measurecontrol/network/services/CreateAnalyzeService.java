/*
 * Submits, lists, shows and answers expert analysis reports on the admin expertlist endpoints,
 * using RxJava3 Observables that send each request on subscription. Two methods post to the same
 * save endpoint: createanalyze as a multipart request carrying a file and two text parts, and
 * createanalyze2 as a form post with no file. The listing, detail and answer calls pass all of
 * their values as query parameters with no body.
 */
package com.lantevik.app.measurecontrol.network.services;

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

public interface CreateAnalyzeService {
    /**
     * 创建报告
     */
    @Multipart
    @POST("admin/PhoneHandler_expertlist/save")
    Observable<CreateAnalyzeResponse> createanalyze(@Query(value = "user_id") String user_id,
                                                    @Query(value = "position") String position,
                                                    @Query(value = "device_id") String device_id,
                                                    @Query(value = "model") String model,
                                                    @Query(value = "dat") String dat,
                                                    @Query(value = "listimg") String listimg,
                                                    @Query(value = "img2") String img2,
                                                    @Query(value = "img") String img,
                                                    @Part("description") RequestBody description,
                                                    @Part("prex") RequestBody prex,
                                                    @Part MultipartBody.Part file,
                                                    @Query(value = "dot") String dot,
                                                    @Query(value = "water") String water,
                                                    @Query(value = "parameter") String parameter,
                                                    @Query(value = "content") String content
    );

    @FormUrlEncoded
    @POST("admin/PhoneHandler_expertlist/save")
    Observable<CreateAnalyzeResponse> createanalyze2(@Query(value = "user_id") String user_id,
                                                     @Query(value = "position") String position,
                                                     @Query(value = "device_id") String device_id,
                                                     @Query(value = "model") String model,
                                                     @Field(value = "dat") String dat,
                                                     @Query(value = "listimg") String listimg,
                                                     @Query(value = "img2") String img2,
                                                     @Query(value = "dot") String dot,
                                                     @Query(value = "water") String water,
                                                     @Query(value = "parameter") String parameter,
                                                     @Query(value = "content") String content
    );

    /**
     * 获取报告文件列表
     */
    @POST("admin/PhoneHandler_expertlist/filelist")
    Observable<AnalyzeDetailRespone> analyzeresult(@Query("userid") String userid,
                                                   @Query("device_id") String device_id
    );

    /**
     * 获取报告详情
     */
    @POST("admin/PhoneHandler_expertlist/show")
    Observable<AnalyzeDetailRespone> analyzedetail(@Query("id") String id
    );

    /**
     * 提交专家回答
     */
    @POST("admin/PhoneHandler_expertlist/saveExpert")
    Observable<CreateAnalyzeResponse> analyzeanser(@Query("userid") String userid,
                                                   @Query("id") String id,
                                                   @Query("img") String img,
                                                   @Query("content") String content

    );


}
