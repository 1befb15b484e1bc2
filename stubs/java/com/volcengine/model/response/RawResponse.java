package com.volcengine.model.response;

/**
 * Stand-in for the Volcengine SDK's raw response (Android/OkHttp flavour, not served): the reply
 * body, an SdkError number and, when that is not SUCCESS, the exception that caused it.
 */
public class RawResponse {
    private final byte[] data;
    private final int code;
    private final Exception exception;

    public RawResponse(byte[] data, int code, Exception exception) {
        this.data = data;
        this.code = code;
        this.exception = exception;
    }

    public byte[] getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }
}
