/*
 * Declares a paged GET of messages, with page and size passed as query values.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.response.MessageListResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Nothing is requested until the Observable is subscribed.
 */
public interface MessageService {

    /**
     * 消息列表
     */
    @GET("api/messages")
    Observable<MessageListResponse> listMessages(@Query("page") int page, @Query("size") int size);
}
