package com.volcengine.http;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Stand-in for the Volcengine SDK's HTTP client factory (Android/OkHttp flavour, not served).
 */
public class OkHttpClientFactory {

    /** A client running the interceptors in the given order. */
    public static OkHttpClient create(Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }
}
