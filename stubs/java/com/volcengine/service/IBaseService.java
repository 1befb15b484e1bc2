package com.volcengine.service;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the Volcengine SDK's base service interface (Android/OkHttp flavour, not served):
 * the client's HTTP client and the settings the app changes.
 */
public interface IBaseService {

    OkHttpClient getHttpClient();

    void setAccessKey(String accessKey);

    void setSecretKey(String secretKey);

    /** Host name, with ":port" when not the scheme's default, e.g. "localhost:8090". */
    void setHost(String host);

    /** "http" or "https". */
    void setScheme(String scheme);
}
