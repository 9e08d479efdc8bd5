/*
 * Declares creating an app share from a JSON request body and reporting that a share succeeded.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.request.CreateShareRequest;
import com.lantevik.app.measurecontrol.network.response.CreateShareResponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ShareService {

    /**
     * 创建分享
     */
    @POST("api/share/mp/share/app")
    Observable<CreateShareResponse> createAppShare(@Body CreateShareRequest request);

    /**
     * A PUT with the share id as the sid query value and no body; the reply is parsed as
     * StringReponse.
     */
    @PUT("api/share/mp/share/success")
    Observable<StringReponse> reportShareSuccess(@Query("sid") String shareId);

}
