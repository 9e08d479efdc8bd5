/*
 * Declares order creation, with the request sent as the body, and a paged order list filtered by
 * package type.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.request.OrderCreateRequest;
import com.lantevik.app.measurecontrol.network.response.OrderListResponse;
import com.lantevik.app.measurecontrol.network.response.OrderResponse;
import com.lantevik.app.measurecontrol.ui.m.PackageType;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * listOrders sends packageType as a query value, which Retrofit turns into text through its string
 * conversion; a null packageType leaves that parameter out.
 */
public interface OrderService {

    /**
     * 创建订单
     */
    @POST("api/order")
    Observable<OrderResponse> createOrder(@Body OrderCreateRequest request);

    /**
     * 订单列表
     */
    @GET("api/orders")
    Observable<OrderListResponse> listOrders(@Query("type") PackageType packageType, @Query("page") int page, @Query("size") int size);
}
