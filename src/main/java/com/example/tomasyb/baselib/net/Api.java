/*
 * Creates Retrofit services for a base URL over a new OkHttp client whose interceptor attaches the
 * saved login token. Responses pass through the Gson converter and the RxJava 2 call adapter, so
 * service methods can return Observables of BaseResponse that a DefaultObserver consumes.
 * getWeatherApiService only forwards to getApiService.
 */
package com.example.tomasyb.baselib.net;

import com.example.tomasyb.baselib.util.SPUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit接口创建；每个请求带上登录保存的token（调用方传的map总是空的，不用）
 */
public class Api {

    public static <T> T getApiService(Class<T> service, String baseUrl, HashMap<String, String> map) {
        if (baseUrl == null || baseUrl.isEmpty()) {
            // 尚未选择地区时先用本机地址，请求按网络异常处理
            baseUrl = "http://127.0.0.1/";
        } else if (!baseUrl.endsWith("/")) {
            // Retrofit rejects a base URL whose path does not end in a slash, so one is appended;
            // a base ending in /api becomes /api/.
            baseUrl = baseUrl + "/";
        }
        Interceptor header = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                Request.Builder builder = chain.request().newBuilder();
                // The token is read on every request, not when the client is built, so a token
                // saved after login also applies to services built earlier; an unsaved token reads
                // as empty and no header is added.
                String token = SPUtils.getInstance().getString("token");
                if (!token.isEmpty()) {
                    builder.header("Authorization", "Bearer " + token);
                }
                return chain.proceed(builder.build());
            }
        };
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(header)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public static <T> T getWeatherApiService(Class<T> service, String baseUrl, HashMap<String, String> map) {
        return getApiService(service, baseUrl, map);
    }
}
