/*
 * Builds Retrofit service proxies for one backend. The static block and createService put together
 * the same stack: an OkHttp client with long timeouts and four interceptors, a Gson that skips
 * public fields and has adapters for dates, bytes and a RealmList, and an adapter that remaps
 * errors for Observable-returning methods. createAuthService builds the same stack with short
 * timeouts and the auth base path, and its language interceptor also broadcasts an intent on HTTP
 * 401. Each interceptor reads the token and the system locale per request, so changes apply to the
 * next call without building a new client.
 */
package com.lantevik.app.measurecontrol.network;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.adapter.ByteArrayAdapter;
import com.lantevik.app.measurecontrol.adapter.DateAdapter;
import com.lantevik.app.measurecontrol.adapter.DateTimeAdapter;
import com.lantevik.app.measurecontrol.adapter.RealmListAdapter;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.util.LogUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import io.reactivex.rxjava3.core.Observable;
import io.realm.RealmList;

import org.threeten.bp.OffsetDateTime;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient {
    /**
     * Built once in the static block. createService and createAuthService build their own
     * clients and leave this one as it is.
     */
    private static Retrofit retrofit;

    static {
        // At BASIC level the request line and the response status, timing and size are logged, but
        // no headers or bodies.
        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // All in seconds: write 660, read 690, connect 607. createAuthService uses 60, 90 and 7.
        httpClient.writeTimeout(660, TimeUnit.SECONDS);
        httpClient.readTimeout(690, TimeUnit.SECONDS);
        httpClient.connectTimeout(607, TimeUnit.SECONDS);

        // Application interceptors run in the order they are added: BackendHost, then
        // AuthInterceptor, then logging, then the language interceptor. The response passes back
        // through them in reverse. The logger therefore sees the request before Accept-Language is
        // added.
        httpClient.addInterceptor(new BackendHost());
        httpClient.addInterceptor(new AuthInterceptor());
        httpClient.addInterceptor(logging);
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();//这里是获得原来的请求

                Configuration conf = IApplication.getInstance().getResources().getConfiguration();//获取当前系统的设置
                Locale locale = conf.locale;//获取语言设置
                String lan;
                // Any language other than zh sends en-US. zh sends language-country, so a zh_CN
                // locale gives "zh-CN".
                if (!locale.getLanguage().equals("zh")) {//根据语言设置正常当前app内显示的语言
                    lan = "en-US";
                } else {
                    lan = locale.getLanguage() + "-" + locale.getCountry();
                }

                Log.d("---log---", "语言=" + lan);

                Request.Builder builder = request.newBuilder();//这里是在原来请求的基础上添加请求头
                builder.addHeader("Accept-Language", lan);
                request = builder.build();
                Response okHttpResponse = chain.proceed(request);  //这里是拿到请求结果
                okHttpResponse.code();

                // The response's toString, which holds the protocol, code, message and URL, is
                // logged under logTag for every call.
                LogUtils.i(logTag, "====================");
                LogUtils.i(logTag, okHttpResponse.toString());
                LogUtils.i(logTag, "====================");

                return okHttpResponse;
            }
        });
        OkHttpClient okHttpClient = httpClient.build();


        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        // Public fields are left out of both JSON output and parsing. This call also replaces
        // Gson's default of skipping transient and static fields.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.PUBLIC);
        gsonBuilder.registerTypeAdapter(OffsetDateTime.class, new DateTimeAdapter());
        gsonBuilder.registerTypeAdapter(Date.class, new DateAdapter());
        gsonBuilder.registerTypeAdapter(byte[].class, new ByteArrayAdapter());
        // The anonymous TypeToken subclass captures the full generic type. The adapter therefore
        // applies only to RealmList<MeasureCell>, not to RealmLists of other element types.
        gsonBuilder.registerTypeAdapter(new com.google.gson.reflect.TypeToken<RealmList<MeasureCell>>() {
        }.getType(), new RealmListAdapter());
        Gson gson = gsonBuilder.create();

        Retrofit.Builder builder = new Retrofit.Builder();

        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(new ErrorCallAdapterFactory());
        builder.client(okHttpClient);
        // Retrofit requires a base URL ending in a slash. Relative endpoint paths resolve under
        // /api/.
        builder.baseUrl("https://app.service.example/api/");
        retrofit = builder.build();
    }

    /**
     * Every call builds a new OkHttpClient, with its own connection pool, plus a new Gson and
     * Retrofit. The stack is the same as the static block's, and the static retrofit field is not
     * used.
     */
    public static <T> T createService(final Class<T> serviceClass) {
        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.writeTimeout(660, TimeUnit.SECONDS);
        httpClient.readTimeout(690, TimeUnit.SECONDS);
        httpClient.connectTimeout(607, TimeUnit.SECONDS);

        httpClient.addInterceptor(new BackendHost());
        httpClient.addInterceptor(new AuthInterceptor());
        httpClient.addInterceptor(logging);
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();//这里是获得原来的请求

                Configuration conf = IApplication.getInstance().getResources().getConfiguration();//获取当前系统的设置
                Locale locale = conf.locale;//获取语言设置
                String lan;
                if (!locale.getLanguage().equals("zh")) {//根据语言设置正常当前app内显示的语言
                    lan = "en-US";
                } else {
                    lan = locale.getLanguage() + "-" + locale.getCountry();
                }

                Log.d("---log---", "语言=" + lan);

                Request.Builder builder = request.newBuilder();//这里是在原来请求的基础上添加请求头
                builder.addHeader("Accept-Language", lan);
                request = builder.build();
                Response okHttpResponse = chain.proceed(request);  //这里是拿到请求结果
                okHttpResponse.code();

                LogUtils.i(logTag, "====================");
                LogUtils.i(logTag, okHttpResponse.toString());
                LogUtils.i(logTag, "====================");

                return okHttpResponse;
            }
        });
        OkHttpClient okHttpClient = httpClient.build();


        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gsonBuilder.excludeFieldsWithModifiers(Modifier.PUBLIC);
        gsonBuilder.registerTypeAdapter(OffsetDateTime.class, new DateTimeAdapter());
        gsonBuilder.registerTypeAdapter(Date.class, new DateAdapter());
        gsonBuilder.registerTypeAdapter(byte[].class, new ByteArrayAdapter());
        gsonBuilder.registerTypeAdapter(new com.google.gson.reflect.TypeToken<RealmList<MeasureCell>>() {
        }.getType(), new RealmListAdapter());
        Gson gson = gsonBuilder.create();

        Retrofit.Builder builder = new Retrofit.Builder();

        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(new ErrorCallAdapterFactory());
        builder.client(okHttpClient);
        builder.baseUrl("https://app.service.example/api/");
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * Differs from createService in three ways: timeouts of 60, 90 and 7 seconds, the /auth/ base
     * path, and the 401 handling in the language interceptor.
     */
    public static <T> T createAuthService(final Class<T> serviceClass) {
        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.writeTimeout(60, TimeUnit.SECONDS);
        httpClient.readTimeout(90, TimeUnit.SECONDS);
        httpClient.connectTimeout(7, TimeUnit.SECONDS);

        httpClient.addInterceptor(new BackendHost());
        httpClient.addInterceptor(new AuthInterceptor());
        httpClient.addInterceptor(logging);
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();//这里是获得原来的请求



                Configuration conf = IApplication.getInstance().getResources().getConfiguration();//获取当前系统的设置
                Locale locale = conf.locale;//获取语言设置
                String lan;
                if (!locale.getLanguage().equals("zh")) {//根据语言设置正常当前app内显示的语言
                    lan = "en-US";
                } else {
                    lan = locale.getLanguage() + "-" + locale.getCountry();
                }

                Log.d("---log---", "语言=" + lan);

                Request.Builder builder = request.newBuilder();//这里是在原来请求的基础上添加请求头
                builder.addHeader("Accept-Language", lan);
                request = builder.build();

                Response originalResponse = chain.proceed(request);//这里是拿到请求结果
                // On a 401 the body is peeked rather than consumed, so Retrofit can still read the
                // response returned below. If the body is not JSON or has no "message" key, the
                // JSONException is swallowed and no broadcast goes out. Either way the 401
                // response is passed on unchanged and the request is not retried.
                if (originalResponse.code() == 401) {

                    //需要登陆
                    try {
                        // peekBody with Long.MAX_VALUE copies the whole body into memory.
                        String body = originalResponse.peekBody(Long.MAX_VALUE).string();
                        JSONObject jsonObjectData = new JSONObject(body);
                        String msg = jsonObjectData.getString("message");
                        //token失效
                        IApplication.getInstance().sendBroadcast(new Intent("com.lantevik.app.measurecontrol.ACTION_NEED_AUTH").putExtra("message", msg));
                    } catch (JSONException e) {
                    }


                }

                return originalResponse;
            }
        });
        OkHttpClient okHttpClient = httpClient.build();


        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gsonBuilder.excludeFieldsWithModifiers(Modifier.PUBLIC);
        gsonBuilder.registerTypeAdapter(OffsetDateTime.class, new DateTimeAdapter());
        gsonBuilder.registerTypeAdapter(Date.class, new DateAdapter());
        gsonBuilder.registerTypeAdapter(byte[].class, new ByteArrayAdapter());
        gsonBuilder.registerTypeAdapter(new com.google.gson.reflect.TypeToken<RealmList<MeasureCell>>() {
        }.getType(), new RealmListAdapter());
        Gson gson = gsonBuilder.create();

        Retrofit.Builder builder = new Retrofit.Builder();

        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(new ErrorCallAdapterFactory());
        builder.client(okHttpClient);
        builder.baseUrl("https://app.service.example/auth/");
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * The io-scheduled RxJava call adapter, with each failed call handed on as the callers'
     * callback exceptions: an HTTP error whose body carries the API's code becomes an
     * ApiException, any other HTTP error an HttpException.
     */
    private static class ErrorCallAdapterFactory extends CallAdapter.Factory {
        /**
         * Every Observable built by this factory makes its HTTP call on RxJava's io scheduler.
         */
        private final CallAdapter.Factory rx = RxJava3CallAdapterFactory.createWithScheduler(io.reactivex.rxjava3.schedulers.Schedulers.io());

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // The delegate returns null for types it cannot adapt, which lets Retrofit try the
            // next factory. Rx types other than Observable come back without the error remapping.
            final CallAdapter<Object, ?> adapter = (CallAdapter<Object, ?>) rx.get(returnType, annotations, retrofit);
            if (adapter == null || getRawType(returnType) != Observable.class) {
                return adapter;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // Passing the delegate's type through keeps the Gson converter parsing the
                    // same body type.
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    return ((Observable<Object>) adapter.adapt(call)).onErrorResumeNext(new io.reactivex.rxjava3.functions.Function<Throwable, Observable<Object>>() {
                        @Override
                        public Observable<Object> apply(Throwable e) {
                            // The stream still ends in an error, but with the mapped throwable in
                            // place of the original.
                            return Observable.error(callbackError(e));
                        }
                    });
                }
            };
        }

        /**
         * Non-HTTP errors, such as IOException from a timeout, pass through unchanged. For
         * example, a 400 response whose body is {"code":1002,"message":"bad"} becomes
         * ApiException(1002, "bad"), and a missing message becomes an empty string. A non-JSON
         * body, a missing "code", or a null error body (the NullPointerException is a
         * RuntimeException) becomes an HttpException with the status code and reason.
         */
        private static Throwable callbackError(Throwable e) {
            if (!(e instanceof retrofit2.HttpException)) {
                return e;
            }
            retrofit2.HttpException http = (retrofit2.HttpException) e;
            try {
                // string() consumes the error body, so it cannot be read again after this mapping.
                JSONObject body = new JSONObject(http.response().errorBody().string());
                return new com.lantevik.app.measurecontrol.callback.ApiException(body.getInt("code"), body.optString("message"));
            } catch (IOException | JSONException | RuntimeException notApi) {
                return new com.lantevik.app.measurecontrol.callback.HttpException(http.code(), http.message());
            }
        }
    }

    /**
     * Reads the token from SessionStore on every request. A null or empty token sends no header.
     * Otherwise the token goes out as it is under "authorization", with no scheme prefix added
     * here.
     */
    private static class AuthInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            String token = SessionStore.getToken(IApplication.getInstance());
            Request.Builder builder = chain.request().newBuilder();
            if (!TextUtils.isEmpty(token)) {
                builder.addHeader("authorization", token);
            }
            return chain.proceed(builder.build());
        }

    }

    /**
     * Tag for the LogUtils lines that the language interceptors in createService and the static
     * block write.
     */
    private static final String logTag = "a";
}
