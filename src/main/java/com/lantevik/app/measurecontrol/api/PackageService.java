/*
 * Declares a package list filtered by type and a paged package summary, both as GET calls.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.response.PackageListResponse;
import com.lantevik.app.measurecontrol.network.response.PackageSummaryResponse;
import com.lantevik.app.measurecontrol.ui.m.PackageType;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A null packageType drops the type parameter from the query, because Retrofit skips null query
 * values.
 */
public interface PackageService {
    /**
     * 套餐列表
     */
    @GET("api/packages")
    Observable<PackageListResponse> listPackages(@Query("type") PackageType packageType);

    /**
     * 套餐概要
     */
    @GET("api/package/summary")
    Observable<PackageSummaryResponse> getPackageSummary(@Query("page") int page, @Query("size") int size);
}
