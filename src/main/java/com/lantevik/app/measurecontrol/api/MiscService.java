/*
 * Retrofit calls for shared helpers: a paged error-code list, an upload token, a single-file
 * upload and a submit token.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.request.ErrCodeListResponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;
import com.lantevik.app.measurecontrol.network.response.UploadFileResponse;
import com.lantevik.app.measurecontrol.ui.m.SubmitToken;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface MiscService {

    /**
     * 错误列表
     */
    @GET("api/misc/errorcodes")
    Observable<ErrCodeListResponse> listErrorCodes(@Query("page") int page, @Query("size") int size);

    /**
     * 获取上传Token
     */
    @GET("api/misc/uploadToken")
    Observable<StringReponse> getUploadToken();

    /**
     * A multipart upload whose only part is the given file; the caller builds the
     * MultipartBody.Part, including its field name and content type.
     */
    @Multipart
    @POST("api/misc/upload")
    Observable<UploadFileResponse> uploadMiscFile(@Part MultipartBody.Part file);

    /**
     * The reply is parsed directly into the SubmitToken model.
     */
    @GET("api/misc/submit_token")
    Observable<SubmitToken> getSubmitToken();
}
