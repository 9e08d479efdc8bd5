/*
 * Retrofit calls for supply and demand posts: two paged lists on the same path and a detail view
 * by id.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.response.SupplyAndDemandDetailResponse;
import com.lantevik.app.measurecontrol.network.response.SupplyAndDemandResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * listSupply and listSupplyByPhone hit the same endpoint and differ only by the extra phone query
 * value, so the phone filter is sent only by the second. All three calls post with every value in
 * the query string and an empty body.
 */
public interface SupplyDemandService {

    /**
     * 供求列表(分页)
     */
    @POST("admin/PhoneHandler_supply/list")
    Observable<SupplyAndDemandResponse> listSupply(@Query("currentPage") int currentPage,
                                                                @Query("pageSize") int pageSize);

    /**
     * 供求列表(带查询条件、分页)
     */
    @POST("admin/PhoneHandler_supply/list")
    Observable<SupplyAndDemandResponse> listSupplyByPhone(@Query("phone") String phone,
                                                                @Query("currentPage") int currentPage,
                                                                @Query("pageSize") int pageSize);

    /**
     * 供求列表之文章内容
     */
    @POST("admin/PhoneHandler_supply/show")
    Observable<SupplyAndDemandDetailResponse> showSupply(@Query("id") String id);
}
