/*
 * Builds Alipay and WeChat payment data for an order id placed in the path, and calls a payment
 * notification endpoint.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.response.BuildWXPayResponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * notifiWXPay sends its orderId argument as the prepayId query and returns Response<Void>, so the
 * caller sees only the status and headers.
 */
public interface PayService {
    @GET("api/pay/order/{orderId}/alipay")
    Observable<StringReponse> buildAliPay(@Path(value = "orderId") String orderId);

    /**
     * The WeChat call returns a structured BuildWXPayResponse, while the Alipay call returns a
     * StringReponse.
     */
    @GET("api/pay/order/{orderId}/wechat")
    Observable<BuildWXPayResponse> buildWeChatPay(@Path(value = "orderId") String orderId);

    /**
     * 通知测试接口
     * @param orderId 订单Id
     */
    @GET("api/pay/notifi/wx/callback")
    Observable<Response<Void>> notifiWXPay( @Query(value = "prepayId") String orderId);
}
