/*
 * Builds Retrofit service proxies that share one interceptor chain and JSON setup but differ in
 * base path, timeouts and response handling. get uses api/ with long timeouts and logs each
 * response. get2 uses main/, and get3 uses adapi/, both with short timeouts and a broadcast on
 * HTTP 401. Each get method builds a fresh OkHttpClient, Gson and Retrofit, then stores that
 * Retrofit in the static field, replacing what the static initializer or an earlier call put
 * there. Every request passes through BackendHost, then AuthInterceptor, then a logger, then a
 * step that adds Accept-Language from getLanguage.
 */
package com.lantevik.app.measurecontrol.network;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.network.component.GsonAdapter;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.RealmList;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.OffsetDateTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class Services {

    private static final String LOG_TAG = Services.class.getSimpleName();
    /**
     * Holds the most recently built Retrofit. The static initializer sets it first, and each get,
     * get2 or get3 call overwrites it.
     */
    private static Retrofit retrofit;

    static {
        // Interceptors run in the order added. The logger writes only the request and response
        // lines, no headers or bodies.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Header names match case-insensitively. At BASIC level no headers are printed anyway, so
        // this redaction only matters if the level is raised to HEADERS or BODY.
        loggingInterceptor.redactHeader("authorization");

        // Timeouts are in seconds: 607 s connect is about ten minutes, read 690 s and write 660 s.
        // BackendHost runs first, and AuthInterceptor adds the token before the logger sees the
        // request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .writeTimeout(660, TimeUnit.SECONDS)
                .readTimeout(690, TimeUnit.SECONDS)
                .connectTimeout(607, TimeUnit.SECONDS)
                .addInterceptor(new BackendHost())
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Evaluated on every request, so a language change in preferences applies
                        // to the next call without rebuilding the client.
                        String lang = getLanguage();
                        Log.d("---log---", "语言=" + lang);
                        // addHeader appends rather than replaces, so an Accept-Language already on
                        // the request is sent alongside this one.
                        Request newRequest = request.newBuilder()
                                .addHeader("Accept-Language", lang)
                                .build();
                        Response response = chain.proceed(newRequest);
                        response.code();
                        LogUtils.d(LOG_TAG, "====================");
                        LogUtils.d(LOG_TAG, response.toString());
                        LogUtils.d(LOG_TAG, "====================");
                        return response;
                    }
                })
                .build();

        // excludeFieldsWithModifiers replaces Gson's default modifier set, so public fields are
        // the ones skipped in both directions. The TypeToken subclass captures the full generic
        // type, so its adapter applies only to RealmList<MeasureCell>, not to other RealmList
        // types. Pretty printing only adds whitespace to request bodies.
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .excludeFieldsWithModifiers(Modifier.PUBLIC)
                .registerTypeAdapter(OffsetDateTime.class, new GsonAdapter.OffsetDateTimeAdapter())
                .registerTypeAdapter(Date.class, new GsonAdapter.DateAdapter())
                .registerTypeAdapter(byte[].class, new GsonAdapter.ByteArrayAdapter())
                .registerTypeAdapter(new TypeToken<RealmList<MeasureCell>>() {
                }.getType(), new GsonAdapter.RealmListMeasureCellAdapter())
                .create();


        // Rx return types subscribe on the io scheduler, so calls run off the calling thread. The
        // base URL must end in "/", or Retrofit's builder throws.
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(okHttpClient)
                .baseUrl("https://app.example/api/")
                .build();

    }

    /**
     * Builds the same client, Gson and Retrofit as the static initializer on every call. Services
     * from separate calls share no OkHttpClient, so they share no connection pool or dispatcher.
     */
    public static <T> T get(Class<T> clazz) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        loggingInterceptor.redactHeader("authorization");

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .writeTimeout(660, TimeUnit.SECONDS)
                .readTimeout(690, TimeUnit.SECONDS)
                .connectTimeout(607, TimeUnit.SECONDS)
                .addInterceptor(new BackendHost())
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String lang = getLanguage();
                        Log.d("---log---", "语言=" + lang);
                        Request newRequest = request.newBuilder()
                                .addHeader("Accept-Language", lang)
                                .build();
                        Response response = chain.proceed(newRequest);
                        response.code();
                        LogUtils.d(LOG_TAG, "====================");
                        LogUtils.d(LOG_TAG, response.toString());
                        LogUtils.d(LOG_TAG, "====================");
                        return response;
                    }
                })
                .build();


        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .excludeFieldsWithModifiers(Modifier.PUBLIC)
                .registerTypeAdapter(OffsetDateTime.class, new GsonAdapter.OffsetDateTimeAdapter())
                .registerTypeAdapter(Date.class, new GsonAdapter.DateAdapter())
                .registerTypeAdapter(byte[].class, new GsonAdapter.ByteArrayAdapter())
                .registerTypeAdapter(new TypeToken<RealmList<MeasureCell>>() {
                }.getType(), new GsonAdapter.RealmListMeasureCellAdapter())
                .create();

        Retrofit built = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(okHttpClient)
                .baseUrl("https://app.example/api/")
                .build();
        // Overwrites the static field; the returned proxy is bound to this local instance either
        // way.
        retrofit = built;

        return built.create(clazz);
    }

    /**
     * Like get, but with base path main/, far shorter timeouts, no response logging, and a
     * broadcast when the server answers 401.
     */
    public static <T> T get2(Class<T> clazz) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        loggingInterceptor.redactHeader("authorization");

        // Here connect gives up after 7 s and read after 90 s, versus 607 s and 690 s in get.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .connectTimeout(7, TimeUnit.SECONDS)
                .addInterceptor(new BackendHost())
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String lang = getLanguage();
                        Log.d("---log---", "语言=" + lang);
                        Request newRequest = request.newBuilder()
                                .addHeader("Accept-Language", lang)
                                .build();
                        Response response = chain.proceed(newRequest);
                        // 全局处理 401未授权
                        if (response.code() == 401) {
                            // peekBody buffers the whole body (limit Long.MAX_VALUE) without
                            // consuming it, so the caller can still read the same 401 body.
                            try {
                                // 获取 message
                                JSONObject jsonObject = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                                // Throws JSONException if the body is not a JSON object or lacks
                                // "message". That exception is swallowed below, so no broadcast is
                                // sent in that case.
                                String message = jsonObject.getString("message");
                                // 发送广播
                                Intent intent = new Intent("com.lantevik.app.measurecontrol.ACTION_NEED_AUTH")
                                        .putExtra("message", message);
                                // Sent through the application context as an implicit broadcast
                                // carrying the server message as the "message" extra.
                                IApplication.getInstance().sendBroadcast(intent);
                            } catch (JSONException ignored) {
                            }
                        }
                        // A 401 is returned unchanged and raises nothing here, so callers still
                        // see it as an error response.
                        return response;
                    }
                })
                .build();


        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .excludeFieldsWithModifiers(Modifier.PUBLIC)
                .registerTypeAdapter(OffsetDateTime.class, new GsonAdapter.OffsetDateTimeAdapter())
                .registerTypeAdapter(Date.class, new GsonAdapter.DateAdapter())
                .registerTypeAdapter(byte[].class, new GsonAdapter.ByteArrayAdapter())
                .registerTypeAdapter(new TypeToken<RealmList<MeasureCell>>() {
                }.getType(), new GsonAdapter.RealmListMeasureCellAdapter())
                .create();

        Retrofit built = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(okHttpClient)
                .baseUrl("https://app.example/main/")
                .build();
        retrofit = built;

        return built.create(clazz);
    }

    /**
     * Same 401 handling as get2, with base path adapi/. Any exception from proceed or from that
     * handling is logged and rethrown.
     */
    public static <T> T get3(Class<T> clazz) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        loggingInterceptor.redactHeader("authorization");

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .connectTimeout(7, TimeUnit.SECONDS)
                .addInterceptor(new BackendHost())
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String lang = getLanguage();
                        Log.d("---log---", "语言=" + lang);
                        Request newRequest = request.newBuilder()
                                .addHeader("Accept-Language", lang)
                                .build();
                        // Stays null only if proceed throws, and then the catch rethrows, so the
                        // return never yields null.
                        Response response = null;
                        try {
                            response = chain.proceed(newRequest);
                            // 全局处理 401未授权
                            if (response.code() == 401) {
                                try {
                                    // 获取 message
                                    JSONObject jsonObject = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                                    String message = jsonObject.getString("message");
                                    // 发送广播
                                    Intent intent = new Intent("com.lantevik.app.measurecontrol.ACTION_NEED_AUTH")
                                            .putExtra("message", message);
                                    IApplication.getInstance().sendBroadcast(intent);
                                } catch (JSONException e) {
                                    // Unlike get2, a malformed 401 body is logged, though still no
                                    // broadcast is sent.
                                    Log.d("services", "2222222222222 error: " + e.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            Log.d("services", "1111111111111 error: " + e.getMessage());
                            // Compiles despite the method declaring only IOException: with precise
                            // rethrow, only IOException or unchecked exceptions can reach this
                            // catch.
                            throw e;
                        }
                        return response;
                    }
                })
                .build();


        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .excludeFieldsWithModifiers(Modifier.PUBLIC)
                .registerTypeAdapter(OffsetDateTime.class, new GsonAdapter.OffsetDateTimeAdapter())
                .registerTypeAdapter(Date.class, new GsonAdapter.DateAdapter())
                .registerTypeAdapter(byte[].class, new GsonAdapter.ByteArrayAdapter())
                .registerTypeAdapter(new TypeToken<RealmList<MeasureCell>>() {
                }.getType(), new GsonAdapter.RealmListMeasureCellAdapter())
                .create();

        Retrofit built = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(okHttpClient)
                .baseUrl("https://app.example/adapi/")
                .build();
        retrofit = built;

        return built.create(clazz);
    }

    /**
     * Shared by every client built here; reads the token at request time rather than when the
     * client is built, so a login or logout takes effect on the next call.
     */
    private static class AuthInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String token = SessionStore.getToken(IApplication.getInstance());
            Request.Builder builder = chain.request().newBuilder();
            // TextUtils.isEmpty is true for both null and "", so in either case the request goes
            // on without an authorization header.
            if (TextUtils.isEmpty(token)) {
                return chain.proceed(builder.build());
            } else {
                // The stored token is sent as the whole header value, with no scheme prefix added.
                builder.addHeader("authorization", token);
                return chain.proceed(builder.build());
            }
        }
    }

    /**
     * Maps the saved two-letter language code to an Accept-Language value by exact, case-sensitive
     * match.
     */
    private static String getLanguage() {
        String lang = "";
        String languageCode = SharedPrefsUtils.getInstance().getLanguage();
        // No saved code defaults to Chinese: "" gives "zh-CN", the same as "zh".
        if (languageCode.equals("")){
            lang = "zh-CN";
        } else if (languageCode.equals("zh")) {
            lang = "zh-CN";
        } else if (languageCode.equals("en")) {
            lang = "en-US";
        } else if (languageCode.equals("de")) {
            lang = "de-DE";
        } else if (languageCode.equals("ko")) {
            // Korean, Arabic, Thai and Turkish are returned with an underscore (e.g. "ko" gives
            // "ko_KR"), the rest with a hyphen (e.g. "de" gives "de-DE").
            lang = "ko_KR";
        } else if (languageCode.equals("fr")) {
            lang = "fr-FR";
        } else if (languageCode.equals("ru")) {
            lang = "ru-RU";
        } else if (languageCode.equals("es")) {
            lang = "es-ES";
        } else if (languageCode.equals("ar")) {
            lang = "ar_SA";
        } else if (languageCode.equals("th")) {
            lang = "th_TH";
        } else if (languageCode.equals("tr")) {
            lang = "tr_TR";
        }
        // Any code not listed, e.g. "ja", leaves lang as "", so the header is sent with an empty
        // value.
        return lang;
    }

}
