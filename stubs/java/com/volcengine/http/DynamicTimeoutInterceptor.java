package com.volcengine.http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for the Volcengine SDK's per-API timeout interceptor (Android/OkHttp flavour, not
 * served): uses the timeouts kept for the request's Action query parameter, else the default.
 */
public class DynamicTimeoutInterceptor implements Interceptor {
    private final DynamicTimeoutConfig defaultConfig;
    private final Map<String, DynamicTimeoutConfig> actionConfigs;

    public DynamicTimeoutInterceptor(DynamicTimeoutConfig defaultConfig, Map<String, DynamicTimeoutConfig> actionConfigs) {
        this.defaultConfig = defaultConfig;
        this.actionConfigs = actionConfigs;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        DynamicTimeoutConfig config = actionConfigs.get(chain.request().url().queryParameter("Action"));
        if (config == null) {
            config = defaultConfig;
        }
        return chain.withConnectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .withReadTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .proceed(chain.request());
    }

    /** Connect and read timeouts in milliseconds. */
    public static class DynamicTimeoutConfig {
        private final int connectTimeout;
        private final int readTimeout;

        public DynamicTimeoutConfig(int connectTimeout, int readTimeout) {
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
        }

        public int getConnectTimeout() {
            return connectTimeout;
        }

        public int getReadTimeout() {
            return readTimeout;
        }
    }
}
