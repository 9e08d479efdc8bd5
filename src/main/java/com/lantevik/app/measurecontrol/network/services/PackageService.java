/*
 * Reads a package summary page and the packages of one type, as RxJava3 Observables.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.response.PackageListResponse;
import com.lantevik.app.measurecontrol.network.response.PackageSummaryResponse;
import com.lantevik.app.measurecontrol.ui.m.PackageType;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PackageService {
    /**
     * The second argument, named pageNo, fills the size query, so summary(1, 20) sends
     * page=1&size=20.
     */
    @GET("api/package/summary")
    Observable<PackageSummaryResponse> summary(@Query(value = "page") int page, @Query(value = "size") int pageNo);

    @GET("api/packages")
    Observable<PackageListResponse> list(@Query(value = "type") PackageType packageType);
}
