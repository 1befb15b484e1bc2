package com.volcengine.model;

/**
 * Stand-in for the Volcengine SDK's credentials (Android/OkHttp flavour, not served): the keys,
 * region and service a request is signed with. The setters change this object in place, so a
 * signer holding it signs with the new keys.
 */
public class Credentials {
    private String accessKeyID;
    private String secretAccessKey;
    private final String region;
    private final String service;

    public Credentials(String region, String service) {
        this.region = region;
        this.service = service;
    }

    public String getAccessKeyID() {
        return accessKeyID;
    }

    public void setAccessKeyID(String accessKeyID) {
        this.accessKeyID = accessKeyID;
    }

    public String getSecretAccessKey() {
        return secretAccessKey;
    }

    public void setSecretAccessKey(String secretAccessKey) {
        this.secretAccessKey = secretAccessKey;
    }

    public String getRegion() {
        return region;
    }

    public String getService() {
        return service;
    }
}
