package com.volcengine.error;

/**
 * Stand-in for the Volcengine SDK's error codes (Android/OkHttp flavour, not served): the codes a
 * RawResponse carries.
 */
public enum SdkError {
    SUCCESS(0),
    /** No ApiInfo under the asked API name. */
    ENOAPI(1),
    /** The request failed, or the server replied with a non-2xx status. */
    EHTTP(2);

    private final int number;

    SdkError(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
