/*
 * Creates demands, and creates, edits and deletes accessory entries, through RxJava3 Observables
 * that each send their request when subscribed.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.response.CommonResponse;
import com.lantevik.app.measurecontrol.network.response.DemandResponse;
import com.lantevik.app.measurecontrol.ui.m.DemandModel;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Only add sends a JSON body, via PUT to api/demand. add2, delete and edit post every value as a
 * query parameter, and edit repeats add2's phone, content and img values together with the id of
 * the entry to change.
 */
public interface DemandService {
    /**
     * 添加需求
     */
    @PUT("api/demand")
    Observable<DemandResponse> add(@Body DemandModel demandModel);

    /**
     * 添加配件
     */
    @POST("admin/PhoneHandler_supply/save")
    Observable<CommonResponse> add2(@Query(value = "phone") String phone,
                                    @Query(value = "content") String content,
                                    @Query(value = "img") String img);

    /**
     * 删除配件
     */
    @POST("admin/PhoneHandler_supply/del")
    Observable<CommonResponse> delete(@Query(value = "id") String id);

    /**
     * 编辑配件
     */
    @POST("admin/PhoneHandler_supply/edit")
    Observable<CommonResponse> edit(@Query(value = "id") String id,
                                    @Query(value = "phone") String phone,
                                    @Query(value = "content") String content,
                                    @Query(value = "img") String img);
}
