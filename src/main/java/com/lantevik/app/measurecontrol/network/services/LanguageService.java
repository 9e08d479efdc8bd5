/*
 * Fetches the list of available languages with a POST that has no body, returned as an RxJava3
 * Observable.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.response.LanguageResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;

public interface LanguageService {
    /**
     * 获取语言列表
     */
    @POST("admin/PhoneHandler_language/list")
    Observable<LanguageResponse> listLanguage();
}
