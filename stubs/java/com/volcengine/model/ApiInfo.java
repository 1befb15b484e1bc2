package com.volcengine.model;

import java.util.List;

/**
 * Stand-in for the Volcengine SDK's API description (Android/OkHttp flavour, not served): the
 * method, path and fixed query of one action, and its timeouts in milliseconds (0 = the service's).
 */
public class ApiInfo {
    private final String method;
    private final String path;
    private final List<NameValuePair> query;
    private final int connectionTimeout;
    private final int socketTimeout;

    public ApiInfo(String method, String path, List<NameValuePair> query, int connectionTimeout, int socketTimeout) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.connectionTimeout = connectionTimeout;
        this.socketTimeout = socketTimeout;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public List<NameValuePair> getQuery() {
        return query;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }
}
