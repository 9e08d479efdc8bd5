/*
 * Retrofit declarations for account work: verification codes, phone binding, third-party, phone
 * and username login, registration, password reset, account cancellation and cloud-file sync. Each
 * method returns an RxJava Observable, so no request is sent until it is subscribed. Relative
 * paths resolve against the Retrofit base URL, while the methods given a full URL ignore it and go
 * to that host. Some calls carry their values in headers and most in query strings; the
 * form-encoded calls put only the password in the form body.
 */
package com.lantevik.app.measurecontrol.api;

import com.lantevik.app.measurecontrol.network.request.AccountLoginThirdpartyRequest;
import com.lantevik.app.measurecontrol.network.response.AccountLoginResponse;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;
import com.lantevik.app.measurecontrol.network.response.JsonObjectResponse;
import com.lantevik.app.measurecontrol.network.response.QRCodeLoginResponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;
import com.lantevik.app.measurecontrol.network.response.WXUserInforesponse;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Calls that need only the HTTP status, such as sendVerifyCode and sendLoginCode, return
 * Response<Void>, which gives the status and headers without parsing a body.
 */
public interface AccountService {


    /**
     * The phone number is sent in the x-mobile header rather than the query, and the reply body is
     * not parsed.
     */
    @GET("api/account/verifycode")
    Observable<Response<Void>> sendVerifyCode(@Header("x-mobile") String phone);

    /**
     * Both the phone and the code travel as headers, and the request has no body.
     */
    @POST("api/account/phone")
    Observable<StringReponse> bindPhone(@Header("x-mobile") String phone, @Header("x-code") String code);

    /**
     * Returns the raw okhttp ResponseBody, so the caller has to read, parse and close it; the
     * request object is sent as the body through Retrofit's converter.
     */
    @POST("api/account/thirdparty")
    Observable<okhttp3.ResponseBody> loginThirdparty(@Body AccountLoginThirdpartyRequest request);

    /**
     * Uses the same request type as loginThirdparty on a different path, but the reply is parsed
     * into AccountLoginResponse.
     */
    @POST("api/account/signin/thirdparty")
    Observable<AccountLoginResponse> signInThirdparty(@Body AccountLoginThirdpartyRequest request);

    /**
     * 微信登录
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WXUserInforesponse> getWxUserInfo(@Query("access_token") String accessToken,
                                                 @Query("openid") String openId);

    /**
     * 手机验证码登录
     */
    @GET("http://203.0.113.10:8080/service/admin/PhoneHandler_login/login")
    Observable<CommonResponse> loginByPhone(@Query("phone") String phone,
                                                             @Query("code") String code);

    /**
     * Retrofit requires at least one Field on a FormUrlEncoded method, and here that is the
     * password; the username goes in the query string. registerByPhone, resetPassword and
     * registerWithoutPhone follow the same split.
     */
    @FormUrlEncoded
    @POST("admin/PhoneHandler_user/login")
    Observable<CommonResponse> loginByUsername(@Query("username") String username,
                                                            @Field("password") String password);


    /**
     * 二维码登录
     */
    @GET("https://app.vendor.example/user/send/qrcodeLogin")
    Observable<QRCodeLoginResponse> sendQrCodeLogin(@Query("id") String id,
                                                    @Query("userid") String userId);


    /**
     * 发送手机验证码
     */
    @GET("http://203.0.113.10:8080/service/admin/PhoneHandler_login/send")
    Observable<Response<Void>> sendLoginCode(@Query("phone") String phone);


    /**
     * 手机号注册
     */
    @FormUrlEncoded
    @POST("admin/PhoneHandler_user/register")
    Observable<CommonResponse> registerByPhone(@Query("phone") String phone,
                                              @Query("code") String code,
                                              @Query("username") String username,
                                              @Field("password") String password);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("admin/PhoneHandler_user/findpwd")
    Observable<CommonResponse> resetPassword(@Query("phone") String phone,
                                             @Query("code") String code,
                                             @Field("password") String password);

    /**
     * Posts with both values in the query string and an empty body, so it carries no
     * FormUrlEncoded annotation.
     */
    @POST("admin/PhoneHandler_user/send")
    Observable<CommonResponse> sendPhoneCode(@Query("phone") String phone,
                                            @Query("type") String type);

    /**
     * 注销账户
     */
    @POST("admin/PhoneHandler_user/cancel")
    Observable<CommonResponse> cancelAccount(@Query("userid") String userId);

    /**
     * 用户名密码注册
     */
    @FormUrlEncoded
    @POST("admin/PhoneHandler_user/register_without_phone")
    Observable<CommonResponse> registerWithoutPhone(@Query("username") String username,
                                                        @Field("password") String password);

    /**
     * 上传云文件
     */
    @Multipart
    @POST("http://203.0.113.10:8080/service/admin/PhoneHandler_user/upload")
    Observable<JsonObjectResponse> uploadFile(@Part MultipartBody.Part file, @Query("n1") String n1, @Query("n2") String n2,
                                              @Query("n3") String n3, @Query("n4") String n4,
                                              @Query("x") String x);

    /**
     * 同步分享
     */
    @GET("http://203.0.113.10:8080/service/admin/PhoneHandler_user/syncShare")
    Observable<CommonResponse> syncShare(@Query("id") String id,
                                         @Query("name") String name);

    /**
     * 同步删除
     */
    @GET("http://203.0.113.10:8080/service/admin/PhoneHandler_user/syncDel")
    Observable<CommonResponse> syncDelete(@Query(value = "id", encoded = true) String id);

    /**
     * 同步列表
     */
    @GET("http://203.0.113.10:8080/service/admin/PhoneHandler_user/syncList")
    Observable<CommonResponse> syncList(@Query("currentPage") int currentPage,
                                        @Query("pageSize") int pageSize,
                                        @Query("user_id") String userId);




}
