package com.volcengine.http;

import auth.RequestSigner;
import com.volcengine.model.Credentials;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for the Volcengine SDK's signing interceptor (Android/OkHttp flavour, not served):
 * signs every request with the credentials as they are when it is sent.
 */
public class VolcengineInterceptor implements Interceptor {
    private final RequestSigner signer;
    private final Credentials credentials;

    public VolcengineInterceptor(RequestSigner signer, Credentials credentials) {
        this.signer = signer;
        this.credentials = credentials;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(signer.sign(chain.request(), credentials));
    }
}
