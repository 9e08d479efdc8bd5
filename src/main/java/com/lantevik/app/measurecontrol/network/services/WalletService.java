/*
 * Retrofit declaration for one paged GET of the wallet summary, with page and size sent as query
 * parameters.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.response.WalletSummaryResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 钱包
 */
public interface WalletService {

    @GET("api/wallet/summary")
    Observable<WalletSummaryResponse> summary(@Query("page") int page, @Query("size") int size);

}
