/*
 * Retrofit calls for experts: a paged list, a single expert, creating a consultation request and
 * listing analysis records. The first three use api paths with JSON types. listExpertAnalyzes
 * posts to an admin path with all its filters and paging in the query string.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.request.CreateExpertAnalyzeRequest;
import com.lantevik.app.measurecontrol.network.response.CreateExpertAnalyzeResponse;
import com.lantevik.app.measurecontrol.network.response.ExpertAnalyzeListResponse2;
import com.lantevik.app.measurecontrol.network.response.ExpertListResponse;
import com.lantevik.app.measurecontrol.network.response.ExpertResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getExpert fills {id} in its path from expertId, which Retrofit URL-encodes by default;
 * createExpertAnalyze sends its request object as the body through the converter.
 */
public interface ExpertService {

    /**
     * 专家列表
     *
     * @param page 页码
     * @param size 每页数
     */
    @GET("api/experts")
    Observable<ExpertListResponse> listExperts(@Query("page") int page, @Query("size") int size);

    /**
     * 专家详情
     *
     * @param expertId 专家ID
     */
    @GET("api/expert/{id}")
    Observable<ExpertResponse> getExpert(@Path("id") String expertId);


    /**
     * 咨询专家
     *
     * @param createRequest 请求参数
     */
    @POST("api/expert_analyze")
    Observable<CreateExpertAnalyzeResponse> createExpertAnalyze(@Body CreateExpertAnalyzeRequest createRequest);

    /**
     * Filters by user, expert and type and pages with currentPage and pageSize; all five values go
     * in the query string and the body is empty.
     */
    @POST("admin/PhoneHandler_expertlist/list")
    Observable<ExpertAnalyzeListResponse2> listExpertAnalyzes(@Query("userid") String userId,
                                                              @Query("expert") String expertId,
                                                              @Query("type") String type,
                                                              @Query("currentPage") int currentPage,
                                                              @Query("pageSize") int pageSize);

}
