/*
 * Declares one parameterless POST that fetches the language list.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.response.LanguageResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;

public interface LanguageService {
    /**
     * Posts with an empty body and no query values.
     */
    @POST("admin/PhoneHandler_language/list")
    Observable<LanguageResponse> listLanguages();
}
