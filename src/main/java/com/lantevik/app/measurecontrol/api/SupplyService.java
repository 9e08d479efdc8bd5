/*
 * Retrofit calls that delete, edit and save supply posts, each answering with CommonResponse.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.response.CommonResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every value, content and img included, travels in the query string of an empty POST, so Retrofit
 * URL-encodes it. editSupply differs from saveSupply only by the leading id.
 */
public interface SupplyService {

    /**
     * 供求删除
     */
    @POST("admin/PhoneHandler_supply/del")
    Observable<CommonResponse> deleteSupply(@Query("id") String id);

    /**
     * 供求编辑
     */
    @POST("admin/PhoneHandler_supply/edit")
    Observable<CommonResponse> editSupply(@Query("id") String id,
                                            @Query("phone") String phone,
                                            @Query("content") String content,
                                            @Query("img") String img);

    /**
     * 供求保存
     */
    @POST("admin/PhoneHandler_supply/save")
    Observable<CommonResponse> saveSupply(@Query("phone") String phone,
                                            @Query("content") String content,
                                            @Query("img") String img);

}
