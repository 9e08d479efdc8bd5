/*
 * Pages through messages and deletes one by id; each call is an RxJava3 Observable sent on
 * subscription.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.response.MessageListResponse;
import com.lantevik.app.measurecontrol.network.response.MessageResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessageService {
    @GET("api/messages")
    Observable<MessageListResponse> list(@Query(value = "page") int page, @Query(value = "size") int size);

    /**
     * Uses the HTTP DELETE verb with the id in the path; no body is sent.
     */
    @DELETE("api/message/{id}")
    Observable<MessageResponse> delete(@Path(value = "id") String id);
}
