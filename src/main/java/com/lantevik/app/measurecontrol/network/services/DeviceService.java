/*
 * Reads device details and pages of devices, registers a device id together with a jPushId and
 * appId, and binds, unbinds and looks up devices on the /adapi endpoints. Each method returns an
 * RxJava3 Observable that issues its request on subscription.
 */
package com.lantevik.app.measurecontrol.network.services;

import com.lantevik.app.measurecontrol.network.request.ReqDevice;
import com.lantevik.app.measurecontrol.network.response.BindDeviceReponse;
import com.lantevik.app.measurecontrol.network.response.DeviceListResponse;
import com.lantevik.app.measurecontrol.network.response.DeviceResponse;
import com.lantevik.app.measurecontrol.network.response.SingleDeviceInfoResponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;
import com.lantevik.app.measurecontrol.newprotocol.req.DeviceRequest;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths beginning with "/adapi" resolve from the host root and replace the base URL's path, while
 * "api/..." and "device/register" are appended to it. The JSON Content-Type headers are fixed in
 * the annotations.
 */
public interface DeviceService {
    /**
     * id fills the {id} path segment, and Retrofit URL-encodes it.
     */
    @GET("api/device/{id}")
    Observable<DeviceResponse> info(@Path(value = "id") String id);

    /**
     * page and size are primitive ints, so every call sends both.
     */
    @GET("api/devices")
    Observable<DeviceListResponse> list(@Query(value = "page") int page, @Query(value = "size") int size);

    @POST("device/register")
    Observable<JsonObject> deviceRegister(@Query(value = "deviceId") String deviceId,
                                          @Query(value = "jPushId") String jPushId,
                                          @Query(value = "appId") String appId
                                          );

    /**
     * 绑定设备
     * @param bindDeviceInfo
     */
    @Headers("Content-Type: application/json")
    @POST("/adapi/device/info")
    Observable<StringReponse> bindingDevicce(@Body DeviceRequest bindDeviceInfo);

    /**
     * 解绑设备
     * @param id
     */
    @Headers("Content-Type: application/json")
    @POST("/adapi/device/del")
    Observable<StringReponse> unBindingDevicce(@Query("id") String id);

    /**
     * 获取设备列表
     */
    @GET("/adapi/device/list")
    Observable<BindDeviceReponse> getBindingDevicceList();

    /**
     * 根据设备类型获取设备号
     *
     * @param reqDevice
     */
    @Headers("Content-Type: application/json")
    @POST("/adapi/device/device")
    Observable<SingleDeviceInfoResponse> getDeviceInfoByModel(@Body ReqDevice reqDevice);

}
