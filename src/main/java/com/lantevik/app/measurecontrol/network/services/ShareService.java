package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.request.CreateShareRequest;
import com.lantevik.app.measurecontrol.network.response.CreateShareResponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 分享服务
 */
public interface ShareService {
    /**
     * 创建分享链接
     */
    @POST("api/share/mp/share/app")
    Observable<CreateShareResponse> create(@Body CreateShareRequest request);

    /**
     * 通知服务器分享成功
     */
    @PUT("api/share/mp/share/success")
    Observable<StringReponse> success(@Query("sid") String sid);
}
