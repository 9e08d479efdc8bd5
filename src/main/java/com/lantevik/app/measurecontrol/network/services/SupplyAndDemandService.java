/*
 * Retrofit declarations for supply-and-demand data: a paged list, a detail lookup by id, and a
 * list filtered by phone. Each call is a POST that carries its arguments as query parameters, with
 * no body.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.response.SupplyAndDemandDetailResponse;
import com.lantevik.app.measurecontrol.network.response.SupplyAndDemandResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SupplyAndDemandService {

    @POST("admin/PhoneHandler_supply/list")
    Observable<SupplyAndDemandResponse> listSupplyAndDemand(@Query("currentPage")int currentPage, @Query("pageSize")int pageSize);

    @POST("admin/PhoneHandler_supply/show")
    Observable<SupplyAndDemandDetailResponse> SupplyAndDemandDetail(@Query("id")String id);

    /**
     * Uses the same endpoint as listSupplyAndDemand and differs only by the added phone query
     * parameter.
     */
    @POST("admin/PhoneHandler_supply/list")
    Observable<SupplyAndDemandResponse> my_listSupplyAndDemand(@Query("phone")String phone,@Query("currentPage")int currentPage, @Query("pageSize")int pageSize);

}
