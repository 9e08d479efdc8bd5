/*
 * Declares the payment calls for an order: two that build a payment for the orderId placed in the
 * path, and a GET callback that passes a prepayId.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.response.BuildWXPayResponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * wechatPayCallback returns Response<Void>, which gives the status code without parsing a body,
 * while the two build calls parse their replies into typed responses.
 */
public interface PayService {

    /**
     * 支付宝支付
     */
    @GET("api/pay/order/{orderId}/alipay")
    Observable<StringReponse> buildAlipayPay(@Path("orderId") String orderId);

    /**
     * 微信支付
     */
    @GET("api/pay/order/{orderId}/wechat")
    Observable<BuildWXPayResponse> buildWechatPay(@Path("orderId") String orderId);

    /**
     * 微信支付回调
     */
    @GET("api/pay/notifi/wx/callback")
    Observable<Response<Void>> wechatPayCallback(@Query("prepayId") String prepayId);
}
