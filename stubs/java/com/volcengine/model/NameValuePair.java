package com.volcengine.model;

/**
 * Stand-in for the Volcengine SDK's name/value pair (Android/OkHttp flavour, not served): one
 * query parameter or form field.
 */
public class NameValuePair {
    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
