/*
 * Declares one paged GET of the device list, with page and size sent as query values.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.response.DeviceListResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The Observable is cold, so the request is sent on each subscription.
 */
public interface DeviceService {

    /**
     * 设备列表
     *
     * @param page 页码
     * @param size 每页数
     */
    @GET("api/devices")
    Observable<DeviceListResponse> listDevices(@Query("page") int page, @Query("size") int size);

}
