/*
 * Posts an export request as a JSON body with an extra img query value, returned as an RxJava3
 * Observable.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.request.CreateExportRequestNew;
import com.lantevik.app.measurecontrol.network.response.CreateExportResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExportService {
    /**
     * encoded = true sends img exactly as given, so the caller must percent-encode it.
     */
    @POST("api/export")
    Observable<CreateExportResponse> add(@Body CreateExportRequestNew request, @Query(value = "img", encoded = true) String img);
}
