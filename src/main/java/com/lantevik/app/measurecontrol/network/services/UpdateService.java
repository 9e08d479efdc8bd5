/*
 * Retrofit declarations for two version checks: a GET of a static ver.json, and a checkVersion
 * call that sends an appId query parameter and returns a generic response.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.response.CommonResponseNew;
import com.lantevik.app.measurecontrol.network.response.UpdateVerResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 更新
 */
public interface UpdateService {

    @GET("ver.json")
    Observable<UpdateVerResponse> updateVer();

    /**
     * 新更新检测方案
     */
    @GET("app/checkVersion")
    Observable<CommonResponseNew> updateVer1(@Query("appId") String appId);

}
