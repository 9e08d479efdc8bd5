/*
 * Creates an order from a JSON body and pages through orders filtered by package type, as RxJava3
 * Observables.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.request.OrderCreateRequest;
import com.lantevik.app.measurecontrol.network.response.OrderListResponse;
import com.lantevik.app.measurecontrol.network.response.OrderResponse;
import com.lantevik.app.measurecontrol.ui.m.PackageType;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderService {
    @POST("api/order")
    Observable<OrderResponse> create(@Body OrderCreateRequest request);

    /**
     * Retrofit's string conversion turns the PackageType type into query text, by default through
     * toString(); a null type is left out of the URL.
     */
    @GET("api/orders")
    Observable<OrderListResponse> list(@Query(value = "type") PackageType type, @Query(value = "page") int page, @Query(value = "size") int size);
}
