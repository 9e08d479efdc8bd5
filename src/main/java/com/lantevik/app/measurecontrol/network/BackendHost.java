/*
 * OkHttp interceptor that, when the property is set, sends requests for a fixed set of hosts to
 * the configured backend. The path and query stay as they are, while other hosts and an unset
 * property pass through unchanged.
 */
package com.lantevik.app.measurecontrol.network;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 后台地址设置：系统属性 measurecontrol.backend（如 http://127.0.0.1:8080）有值时，
 * 发往后台各域名的请求改发到该地址，路径不变；未设置时按原地址请求。
 */
public class BackendHost implements Interceptor {

    /**
     * Matching is exact on the host name, with no subdomain or port test.
     */
    private static final List<String> HOSTS = Arrays.asList("app.example", "app.service.example",
            "app.vendor.example", "files.example", "api.weixin.qq.com", "203.0.113.10", "app.lantevik.com");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The property is read on every request, so setting or clearing it takes effect on the
        // next call.
        String backend = System.getProperty("measurecontrol.backend");
        if (backend != null && HOSTS.contains(request.url().host())) {
            HttpUrl to = HttpUrl.get(backend);
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
        }
        return chain.proceed(request);
    }
}
