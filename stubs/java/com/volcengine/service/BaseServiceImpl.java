package com.volcengine.service;

import com.volcengine.error.SdkError;
import com.volcengine.model.ApiInfo;
import com.volcengine.model.Credentials;
import com.volcengine.model.NameValuePair;
import com.volcengine.model.ServiceInfo;
import com.volcengine.model.response.RawResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the Volcengine SDK's base service (Android/OkHttp flavour, not served): holds the
 * service settings and API list, and posts form requests with the subclass's HTTP client.
 */
public abstract class BaseServiceImpl implements IBaseService {
    protected ServiceInfo serviceInfo;
    protected Map<String, ApiInfo> apiInfoList;

    public BaseServiceImpl(ServiceInfo serviceInfo, Map<String, ApiInfo> apiInfoList) {
        // A copy, so the setters change this client only and not the shared default settings.
        Credentials from = serviceInfo.getCredentials();
        Credentials credentials = new Credentials(from.getRegion(), from.getService());
        credentials.setAccessKeyID(from.getAccessKeyID());
        credentials.setSecretAccessKey(from.getSecretAccessKey());
        this.serviceInfo = new ServiceInfo(serviceInfo.getHost(), serviceInfo.getScheme(), credentials,
                serviceInfo.getConnectionTimeout(), serviceInfo.getSocketTimeout());
        this.apiInfoList = apiInfoList;
    }

    @Override
    public void setAccessKey(String accessKey) {
        serviceInfo.getCredentials().setAccessKeyID(accessKey);
    }

    @Override
    public void setSecretKey(String secretKey) {
        serviceInfo.getCredentials().setSecretAccessKey(secretKey);
    }

    @Override
    public void setHost(String host) {
        serviceInfo.setHost(host);
    }

    @Override
    public void setScheme(String scheme) {
        serviceInfo.setScheme(scheme);
    }

    /**
     * Sends the API's request: its path and query plus params in the URL, form as a url-encoded
     * body. Failures come back as a RawResponse with a non-SUCCESS code and the exception; for a
     * non-2xx reply the exception names the status and the data holds the body.
     */
    public RawResponse post(String api, List<NameValuePair> params, List<NameValuePair> form) {
        ApiInfo apiInfo = apiInfoList.get(api);
        if (apiInfo == null) {
            return new RawResponse(null, SdkError.ENOAPI.getNumber(), new IllegalArgumentException("no such api: " + api));
        }
        HttpUrl.Builder url = HttpUrl.get(serviceInfo.getScheme() + "://" + serviceInfo.getHost() + apiInfo.getPath()).newBuilder();
        for (NameValuePair pair : apiInfo.getQuery()) {
            url.addQueryParameter(pair.getName(), pair.getValue());
        }
        if (params != null) {
            for (NameValuePair pair : params) {
                url.addQueryParameter(pair.getName(), pair.getValue());
            }
        }
        FormBody.Builder body = new FormBody.Builder();
        if (form != null) {
            for (NameValuePair pair : form) {
                body.add(pair.getName(), pair.getValue());
            }
        }
        Request request = new Request.Builder().url(url.build()).method(apiInfo.getMethod(), body.build()).build();
        try (Response response = getHttpClient().newCall(request).execute()) {
            byte[] data = response.body().bytes();
            if (!response.isSuccessful()) {
                return new RawResponse(data, SdkError.EHTTP.getNumber(),
                        new IOException("HTTP " + response.code() + ": " + new String(data, StandardCharsets.UTF_8)));
            }
            return new RawResponse(data, SdkError.SUCCESS.getNumber(), null);
        } catch (IOException e) {
            return new RawResponse(null, SdkError.EHTTP.getNumber(), e);
        }
    }
}
