package com.volcengine.model;

/**
 * Stand-in for the Volcengine SDK's service settings (Android/OkHttp flavour, not served): where
 * a service is reached, its credentials and its default timeouts in milliseconds.
 */
public class ServiceInfo {
    private String host;
    private String scheme;
    private final Credentials credentials;
    private final int connectionTimeout;
    private final int socketTimeout;

    /**
     * @param host host name, with ":port" when not the scheme's default
     * @param scheme "http" or "https"
     */
    public ServiceInfo(String host, String scheme, Credentials credentials, int connectionTimeout, int socketTimeout) {
        this.host = host;
        this.scheme = scheme;
        this.credentials = credentials;
        this.connectionTimeout = connectionTimeout;
        this.socketTimeout = socketTimeout;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }
}
