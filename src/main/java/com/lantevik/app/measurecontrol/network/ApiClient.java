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
import com.lantevik.app.measurecontrol.calc.Logger;

import d.j.c.f_2;
import d.j.c.g_2;

import h.a0;
import h.d0;
import h.g0;
import h.i0;

import io.realm.RealmList;

import j.d.a.j_2;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import l.u;
import l.z.a.h_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient {
    /**
     * Built once in the static block and then overwritten by every createService and
     * createAuthService call. It always holds the client built most recently.
     */
    private static u retrofit;

    static {
        h.n0.a_2 logging = new h.n0.a_2();
        logging.d(h.n0.a_2.a_3.BODY);

        d0.b_2 httpClient = new d0.b_2();

        // Timeouts in seconds: 660, 690 and 607, each over ten minutes. createAuthService uses
        // much shorter ones.
        httpClient.g(660, TimeUnit.SECONDS);
        httpClient.f(690, TimeUnit.SECONDS);
        httpClient.c(607, TimeUnit.SECONDS);

        // Added first, so every request from this client carries the stored token whenever one
        // exists.
        httpClient.a(new AuthInterceptor());
        httpClient.a(logging);
        httpClient.a(new a0() {
            @Override
            public i0 a(a0.a_2 chain) throws IOException {
                g0 request = chain.d();//这里是获得原来的请求

                // The locale is read on every request, so a change to the system language applies
                // to the next call without rebuilding the client.
                Configuration conf = IApplication.getInstance().getResources().getConfiguration();//获取当前系统的设置
                Locale locale = conf.locale;//获取语言设置
                String lan;
                // Any language other than Chinese is sent as en-US. Chinese is sent as language
                // plus country, for example zh-CN.
                if (!locale.getLanguage().equals("zh")) {//根据语言设置正常当前app内显示的语言
                    lan = "en-US";
                } else {
                    lan = locale.getLanguage() + "-" + locale.getCountry();
                }

                Log.d("---log---", "语言=" + lan);

                g0.a_2 builder = request.g();//这里是在原来请求的基础上添加请求头
                builder.a("Accept-Language", lan);
                request = builder.b();
                i0 okHttpResponse = chain.f(request);  //这里是拿到请求结果
                okHttpResponse.e();

                Logger.log(logTag, "====================");
                Logger.log(logTag, okHttpResponse.toString());
                Logger.log(logTag, "====================");

                return okHttpResponse;
            }
        });
        d0 okHttpClient = httpClient.b();


        g_2 gsonBuilder = new g_2();
        gsonBuilder.f();
        gsonBuilder.c(1);
        gsonBuilder.d(j_2.class, new DateTimeAdapter());
        gsonBuilder.d(Date.class, new DateAdapter());
        gsonBuilder.d(byte[].class, new ByteArrayAdapter());
        // The anonymous subclass keeps the generic argument at runtime, so this adapter is
        // registered for exactly the MeasureCell list type.
        gsonBuilder.d(new d.j.c.z.a_2<RealmList<MeasureCell>>() {
        }.e(), new RealmListAdapter());
        f_2 gson = gsonBuilder.b();

        u.b_2 builder = new u.b_2();

        builder.b(l.a0.a.a_2.f(gson));
        builder.a(h_2.d(f.a.m.j.a_2.b()));
        builder.g(okHttpClient);
        builder.c("https://app.service.example/api/");
        retrofit = builder.e();
    }

    /**
     * Builds a fresh client on every call, with the same settings and /api/ base URL as the static
     * block. A 401 response is passed through untouched here.
     */
    public static <T> T createService(final Class<T> serviceClass) {
        h.n0.a_2 logging = new h.n0.a_2();
        logging.d(h.n0.a_2.a_3.BODY);

        d0.b_2 httpClient = new d0.b_2();

        httpClient.g(660, TimeUnit.SECONDS);
        httpClient.f(690, TimeUnit.SECONDS);
        httpClient.c(607, TimeUnit.SECONDS);

        httpClient.a(new AuthInterceptor());
        httpClient.a(logging);
        httpClient.a(new a0() {
            @Override
            public i0 a(a0.a_2 chain) throws IOException {
                g0 request = chain.d();//这里是获得原来的请求

                Configuration conf = IApplication.getInstance().getResources().getConfiguration();//获取当前系统的设置
                Locale locale = conf.locale;//获取语言设置
                String lan;
                if (!locale.getLanguage().equals("zh")) {//根据语言设置正常当前app内显示的语言
                    lan = "en-US";
                } else {
                    lan = locale.getLanguage() + "-" + locale.getCountry();
                }

                Log.d("---log---", "语言=" + lan);

                g0.a_2 builder = request.g();//这里是在原来请求的基础上添加请求头
                builder.a("Accept-Language", lan);
                request = builder.b();
                i0 okHttpResponse = chain.f(request);  //这里是拿到请求结果
                okHttpResponse.e();

                Logger.log(logTag, "====================");
                Logger.log(logTag, okHttpResponse.toString());
                Logger.log(logTag, "====================");

                return okHttpResponse;
            }
        });
        d0 okHttpClient = httpClient.b();


        g_2 gsonBuilder = new g_2();
        gsonBuilder.f();
        gsonBuilder.c(1);
        gsonBuilder.d(j_2.class, new DateTimeAdapter());
        gsonBuilder.d(Date.class, new DateAdapter());
        gsonBuilder.d(byte[].class, new ByteArrayAdapter());
        gsonBuilder.d(new d.j.c.z.a_2<RealmList<MeasureCell>>() {
        }.e(), new RealmListAdapter());
        f_2 gson = gsonBuilder.b();

        u.b_2 builder = new u.b_2();

        builder.b(l.a0.a.a_2.f(gson));
        builder.a(h_2.d(f.a.m.j.a_2.b()));
        builder.g(okHttpClient);
        builder.c("https://app.service.example/api/");
        retrofit = builder.e();
        return retrofit.b(serviceClass);
    }

    /**
     * Same as createService, but with the /auth/ base URL, short timeouts (60, 90 and 7 seconds)
     * and a hook for 401 responses.
     */
    public static <T> T createAuthService(final Class<T> serviceClass) {
        h.n0.a_2 logging = new h.n0.a_2();
        logging.d(h.n0.a_2.a_3.BODY);

        d0.b_2 httpClient = new d0.b_2();

        httpClient.g(60, TimeUnit.SECONDS);
        httpClient.f(90, TimeUnit.SECONDS);
        httpClient.c(7, TimeUnit.SECONDS);

        httpClient.a(new AuthInterceptor());
        httpClient.a(logging);
        httpClient.a(new a0() {
            @Override
            public i0 a(a0.a_2 chain) throws IOException {
                g0 request = chain.d();//这里是获得原来的请求



                Configuration conf = IApplication.getInstance().getResources().getConfiguration();//获取当前系统的设置
                Locale locale = conf.locale;//获取语言设置
                String lan;
                if (!locale.getLanguage().equals("zh")) {//根据语言设置正常当前app内显示的语言
                    lan = "en-US";
                } else {
                    lan = locale.getLanguage() + "-" + locale.getCountry();
                }

                Log.d("---log---", "语言=" + lan);

                g0.a_2 builder = request.g();//这里是在原来请求的基础上添加请求头
                builder.a("Accept-Language", lan);
                request = builder.b();

                i0 originalResponse = chain.f(request);//这里是拿到请求结果
                // On a 401, the "message" from the body is broadcast with ACTION_NEED_AUTH so the
                // app can ask the user to log in. The response is still returned to the caller.
                if (originalResponse.e() == 401) {

                    //需要登陆
                    try {
                        // If the body is not JSON or has no "message", the JSONException is
                        // swallowed and no broadcast is sent.
                        String body = originalResponse.b().w();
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
        d0 okHttpClient = httpClient.b();


        g_2 gsonBuilder = new g_2();
        gsonBuilder.f();
        gsonBuilder.c(1);
        gsonBuilder.d(j_2.class, new DateTimeAdapter());
        gsonBuilder.d(Date.class, new DateAdapter());
        gsonBuilder.d(byte[].class, new ByteArrayAdapter());
        gsonBuilder.d(new d.j.c.z.a_2<RealmList<MeasureCell>>() {
        }.e(), new RealmListAdapter());
        f_2 gson = gsonBuilder.b();

        u.b_2 builder = new u.b_2();

        builder.b(l.a0.a.a_2.f(gson));
        builder.a(h_2.d(f.a.m.j.a_2.b()));
        builder.g(okHttpClient);
        builder.c("https://app.service.example/auth/");
        retrofit = builder.e();
        return retrofit.b(serviceClass);
    }

    private static class AuthInterceptor implements a0 {

        @Override
        public i0 a(a0.a_2 chain) throws IOException {
            // The token is read per request, so a token saved after login is used without
            // rebuilding any client.
            String token = SessionStore.getToken(IApplication.getInstance());
            g0.a_2 builder = chain.d().g();
            // If the token is null or empty, the request goes out with no authorization header.
            // Otherwise the token is sent as is, with no scheme prefix.
            if (!TextUtils.isEmpty(token)) {
                builder.a("authorization", token);
            }
            return chain.f(builder.b());
        }

    }

    /**
     * Tag for the response log lines written by the interceptors.
     */
    private static final String logTag = "a";
}
