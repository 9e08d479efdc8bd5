/*
 * Declares a paged GET of the wallet summary.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.response.WalletSummaryResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * page and size are sent as query values each time the Observable is subscribed.
 */
public interface WalletService {
    /**
     * 钱包概要
     */
    @GET("api/wallet/summary")
    Observable<WalletSummaryResponse> getWalletSummary(@Query("page") int page, @Query("size") int size);
}
