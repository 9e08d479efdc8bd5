/*
 * Declares Retrofit endpoints for sign-in, registration, verification codes, third-party and
 * WeChat binding, QR-code login, logout and a user file sync area; each returns a cold RxJava3
 * Observable that sends its request on subscription. Three URL styles resolve differently:
 * relative paths such as "api/..." and "account/..." are appended to the base URL's path,
 * "/adapi/..." paths start from the host root and drop that path, and full https URLs ignore the
 * base URL. The form-encoded methods send each password as an @Field in the body, while the other
 * values stay in the query string.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.request.AccountLoginThirdpartyRequest;
import com.lantevik.app.measurecontrol.network.request.ReqBindWechat;
import com.lantevik.app.measurecontrol.network.request.ReqSendCode;
import com.lantevik.app.measurecontrol.network.response.AccountLoginResponse;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;
import com.lantevik.app.measurecontrol.network.response.CommonResponseNew;
import com.lantevik.app.measurecontrol.network.response.JsonObjectResponse;
import com.lantevik.app.measurecontrol.network.response.QRCodeLoginResponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;
import com.lantevik.app.measurecontrol.network.response.WXOpenIDResponse;
import com.lantevik.app.measurecontrol.network.response.WXUserInforesponse;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AccountService {

    /**
     * The phone number travels in the x-mobile header, not the URL; the caller sees only the
     * status and headers of the reply.
     */
    @GET("api/account/verifycode")
    Observable<Response<Void>> getVerifyCode(@Header("x-mobile") String mobile);

    /**
     * Sends the same x-mobile header as getVerifyCode, plus the received code in x-code.
     */
    @POST("api/account/signin/verifycode")
    Observable<AccountLoginResponse> loginVerifyCode(@Header("x-mobile") String mobile, @Header("x-code") String code);

    /**
     * Uses the same header pair as loginVerifyCode, but posts to the account phone endpoint and is
     * answered with a StringReponse rather than a login response.
     */
    @POST("api/account/phone")
    Observable<StringReponse> bindPhone(@Header("x-mobile") String mobile, @Header("x-code") String code);

    /**
     * A HEAD reply has no body, so Retrofit requires Void here; the answer can only be read from
     * the status code of the returned Response.
     */
    @HEAD("api/account/thirdparty")
    Observable<Response<Void>> isBindThirdparty();

    /**
     * Sign-in and binding post the same AccountLoginThirdpartyRequest JSON body; the "signin/"
     * segment selects login, and only the login variant returns an AccountLoginResponse.
     */
    @POST("api/account/signin/thirdparty")
    Observable<AccountLoginResponse> loginThirdparty(@Body AccountLoginThirdpartyRequest request);

    @POST("api/account/thirdparty")
    Observable<Void> bindThirdparty(@Body AccountLoginThirdpartyRequest request);


    /**
     * Username and password are both sent as the x-username and x-password headers, so neither
     * appears in the URL or in a body.
     */
    @POST("api/account/signin/login")
    Observable<AccountLoginResponse> login(@Header("x-username") String userName, @Header("x-password") String password);


    /**
     * 绑定手机号-微信登录
     *
     * @param code     微信登陆获取到的code
     * @param model    类型
     * @param username 绑定的手机号
     */
    @POST("account/bind")
    Observable<JsonObject> bindPhoneWx(@Query("code") String code,
                                         @Query("model") int model,
                                         @Query("username") String username);

    /**
     * 微信登录
     *
     * @param model      类型
     * @param username   用户名
     * @param password   密码
     * @param deviceId   设备id
     * @param flowCardId 流量卡id
     * @param jPushId    jPushId
     * @param openAppId  openAppId
     */
    @FormUrlEncoded
    @POST("account/login")
    Observable<CommonResponseNew> loginWx(@Query("model") Integer model,
                                          @Query("username") String username,
                                          @Field("password") String password,
                                          @Query("deviceId") String deviceId,
                                          @Query("flowCardId") String flowCardId,
                                          @Query("jPushId") String jPushId,
                                          @Query("openAppId") String openAppId);

    /**
     * 退出登录
     */
    @POST("account/cancel")
    Observable<JsonObject> logout1();

    /**
     * 账号登陆
     *
     * @param model 类型
     * @param username 用户名
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("account/login")
    Observable<CommonResponseNew> login_new(@Query("model") Integer model,
                                            @Query("username") String username,
                                            @Field("password") String password,
                                            @Query("deviceId") String deviceId,
                                            @Query("flowCardId") String flowCardId,
                                            @Query("jPushId") String jPushId);

    /**
     * 微信科技根据code获取token
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&grant_type=authorization_code")
    Observable<WXOpenIDResponse> getWeixinAccessToken(@Query("code") String code);

    /**
     * 微信科技根据token获取获取用户信息
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WXUserInforesponse> getWeixinUserInfo(@Query("access_token") String token,
                                                     @Query("openid") String openid);

    /**
     * 扫描二维码登录
     */
    @POST("https://app.example/adapi/account/qrcodeLogin")
    Observable<QRCodeLoginResponse> loginQRCode(@Query("qrDetail") String qrDetail);

    /**
     * 扫描二维码登录
     */
    @POST("https://app.example/user/send/qrcodeLogin")
    Observable<QRCodeLoginResponse> loginQRCode(@Query("id") String id, @Query("userid") String userid);

    /**
     * 根据type获取验证码
     *
     * @param model    类型
     * @param type     验证码发送类型
     * @param username 用户名
     */
    @POST("send/code")
    Observable<Response<Void>> sendCode(@Query("model") Integer model,
                                        @Query("type") Integer type,
                                        @Query("username") String username);


    /**
     * 绑定微信
     *
     * @param bindInfo  手机号和openId
     */
    @POST("/adapi/account/bindWechat")
    Observable<StringReponse> bindWeixin(@Body ReqBindWechat bindInfo);

    /**
     * 发送验证码 - 加密的
     */
    @POST("send/sendCode")
    Observable<StringReponse> sendCodeEncryption(@Body ReqSendCode sendCode);

    /**
     * 用户手机号注册 # 验证码
     *
     * @param phone    手机号
     * @param code     验证码
     * @param username 用户名称
     * @param password 用户密码
     */
    @FormUrlEncoded
    @POST("admin/PhoneHandler_user/register")
    Observable<CommonResponse> register(@Query("phone") String phone,
                                        @Query("code") String code,
                                        @Query("username") String username,
                                        @Field("password") String password);

    /**
     * 用户账号注册
     *
     * @param username 用户账号
     * @param password 用户登录密码
     */
    @FormUrlEncoded
    @POST("admin/PhoneHandler_user/register_without_phone")
    Observable<CommonResponse> registerWithoutPhone(@Query("username") String username,
                                                    @Field("password") String password);

    /**
     * 用户登录
     *
     * @param userName 登录账号 / 手机号
     * @param password 登录密码
     */
    @FormUrlEncoded
    @POST("admin/PhoneHandler_user/login")
    Observable<CommonResponse> passwordLogin(@Query("username") String userName,
                                             @Field("password") String password);

    /**
     * 退出登录
     */
    @POST("admin/PhoneHandler_user/cancel")
    Observable<CommonResponse> logout(@Query("userid") String userid);

    /**
     * 通用短信验证接口
     *
     * @param phone 手机号
     * @param type  验证码发送类型
     */
    @POST("admin/PhoneHandler_user/send")
    Observable<CommonResponse> getCode(@Query("phone") String phone,
                                       @Query("type") String type);

    /**
     * 忘记密码
     *
     * @param phone    手机号
     * @param code     验证码
     * @param password 新的密码
     */
    @FormUrlEncoded
    @POST("admin/PhoneHandler_user/findpwd")
    Observable<CommonResponse> forgotpsd(@Query("phone") String phone,
                                         @Query("code") String code,
                                         @Field("password") String password);

    /**
     * 分页拉取同步列表
     *
     * @param currentPage 当前页
     * @param pageSize    一页数量
     * @param userId      用户id
     */
    @GET("https://app.example/svc/admin/PhoneHandler_user/syncList")
    Observable<CommonResponse> batchPullNew(@Query("currentPage") int currentPage,
                                            @Query("pageSize") int pageSize,
                                            @Query("user_id") String userId);

    /**
     * 删除文件
     */
    @GET("https://app.example/svc/admin/PhoneHandler_user/syncDel")
    Observable<CommonResponse> delNewFile(@Query(value = "id", encoded = true) String id);

    /**
     * 分享文件
     */
    @GET("https://app.example/svc/admin/PhoneHandler_user/syncShare")
    Observable<CommonResponse> shareNewFile(@Query("id") String document_id, @Query("name") String name);

    /**
     * 图片上传
     */
    @Multipart
    @POST("https://app.example/svc/admin/PhoneHandler_user/upload")
    Observable<JsonObjectResponse> damMakePic(@Part MultipartBody.Part img,
                                              @Query("n1") String n1,
                                              @Query("n2") String n2,
                                              @Query("n3") String n3,
                                              @Query("n4") String n4,
                                              @Query("x") String x);
}
