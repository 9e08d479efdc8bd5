/*
 * Creates expert analyses and pages through analyses and experts on the api endpoints, plus a
 * filtered report list on the admin endpoint, all as RxJava3 Observables that fire on
 * subscription.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.request.CreateExpertAnalyzeRequest;
import com.lantevik.app.measurecontrol.network.response.CreateExpertAnalyzeResponse;
import com.lantevik.app.measurecontrol.network.response.ExpertAnalyzeListResponse;
import com.lantevik.app.measurecontrol.network.response.ExpertAnalyzeListResponse2;
import com.lantevik.app.measurecontrol.network.response.ExpertListResponse;
import com.lantevik.app.measurecontrol.network.response.ExpertResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExpertService {
    /**
     * The request object is serialized as the JSON body.
     */
    @POST("api/expert_analyze")
    Observable<CreateExpertAnalyzeResponse> create(@Body CreateExpertAnalyzeRequest request);

    /**
     * Both api list methods page with the page and size query ints. listAnalyze2 uses currentPage
     * and pageSize instead, together with the userid, expert and type filters.
     */
    @GET("api/expert_analyzes")
    Observable<ExpertAnalyzeListResponse> listAnalyze(@Query(value = "page") int page, @Query(value = "size") int size);

    /**
     * The expert id fills the {id} path segment.
     */
    @GET("api/expert/{id}")
    Observable<ExpertResponse> get(@Path(value = "id") String id);

    /**
     * Uses the same page and size scheme as listAnalyze.
     */
    @GET("api/experts")
    Observable<ExpertListResponse> list(@Query(value = "page") int page, @Query(value = "size") int size);

    /**
     * 获取报告列表
     */
    @POST("admin/PhoneHandler_expertlist/list")
    Observable<ExpertAnalyzeListResponse2> listAnalyze2(@Query(value = "userid") String userid,
                                                   @Query(value = "expert") String expert,
                                                   @Query(value = "type") String type,
                                                   @Query(value = "currentPage") int currentPage,
                                                   @Query(value = "pageSize") int pageSize


    );
}
