/*
 * Declares the Retrofit endpoints for user AI processing configurations and their usage records.
 * Each method returns a cold RxJava3 Observable, so a request is sent only when it is subscribed,
 * and again on each new subscription. Every path starts with "/", so Retrofit resolves it from the
 * host root of the base URL and drops any path the base URL carries.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.request.ReqAiConfigAdd;
import com.lantevik.app.measurecontrol.network.request.ReqAiUseLogState;
import com.lantevik.app.measurecontrol.network.response.AIConfigResponse;
import com.lantevik.app.measurecontrol.network.response.AiRecordDetailResponse;
import com.lantevik.app.measurecontrol.network.response.AiRecordReponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AIService {

    /**
     * Add and update post the same request type as a JSON body; only the endpoint tells the server
     * whether to create or to modify.
     */
    @POST("/adapi/ai/userConfigAdd")
    Observable<StringReponse> addConfig(@Body ReqAiConfigAdd reqAiConfigAdd);

    @POST("/adapi/ai/userConfigUpdate")
    Observable<StringReponse> updateConfig(@Body ReqAiConfigAdd reqAiConfigAdd);

    //删除配置
    @POST("/adapi/ai/userConfigDel/{id}")
    Observable<StringReponse> delConfig(@Path("id") String id);

    /**
     * Unlike the device lookup below, this call is filtered by appId alone.
     */
    @GET("/adapi/ai/initConfig")
    Observable<AIConfigResponse> getAIConfigsInit(@Query("appId") String appId);

    /**
     * 根据设备类型获取处理模型
     */
    @GET("/adapi/ai/deviceAiConfigs")
    Observable<AIConfigResponse> getAIConfigsByDevice(@Query("appId") String appId, @Query("deviceModel") String deviceModel);

    /**
     * 有效性标记
     */
    @POST("/adapi/ai/useLogValidState")
    Observable<StringReponse> setValid(@Body ReqAiUseLogState useLogState);


    /**
     * 加载历史
     */
    @GET("/adapi/ai/useLogs")
    Observable<AiRecordReponse> loadHistory();

    /**
     * 加载历史详情
     */
    @GET("/adapi/ai/useLogDetail/{logId}")
    Observable<AiRecordDetailResponse> getAIRecordDetail(@Path("logId") String logId);
}
