/*
 * Calls the visual photo-enhancement API. The constructors hand service info and the API list to
 * the base class, and init then builds an OkHttp client with a signing interceptor and per-API
 * timeouts. enhancePhoto flattens the request into name/value pairs and sends it as EnhancePhoto.
 * It throws the response's exception on a non-success code and otherwise parses the UTF-8 body as
 * JSON into the response type.
 */
package app.visual;

import auth.RequestSigner;
import auth.SignerInit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.volcengine.error.SdkError;
import com.volcengine.http.DynamicTimeoutInterceptor;
import com.volcengine.http.OkHttpClientFactory;
import com.volcengine.http.VolcengineInterceptor;
import com.volcengine.model.ApiInfo;
import com.volcengine.model.NameValuePair;
import com.volcengine.model.ServiceInfo;
import com.volcengine.model.response.RawResponse;
import com.volcengine.service.BaseServiceImpl;
import com.volcengine.service.visual.VisualConfig;
import com.volcengine.service.visual.model.request.VisualEnhancePhotoRequest;
import com.volcengine.service.visual.model.response.VisualEnhancePhotoResponse;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;
import okhttp3.OkHttpClient;

public class VisualServiceImpl extends BaseServiceImpl implements VisualService {
    public OkHttpClient httpClient;

    public VisualServiceImpl() {
        // The default instance uses the "cn-north-1" entry of the config map.
        this(VisualConfig.serviceInfoMap.get("cn-north-1"));
    }

    public VisualServiceImpl(ServiceInfo serviceInfo) {
        super(serviceInfo, VisualConfig.apiInfoList);
        // init runs after super, since it reads this.serviceInfo and apiInfoList set by the base
        // constructor.
        this.init(serviceInfo);
    }

    /**
     * create 创建实例，初始化默认配置
     *
     * @return VisualService 实例
     */
    public static VisualService create() {
        // A SignerInit is constructed before the service, and the instance is not kept.
        new SignerInit();
        return new VisualServiceImpl();
    }

    /**
     * Flattens params to one name/value pair per top-level JSON key, using each value's toString.
     * Params that do not serialize to a JSON object fail the JSONObject cast.
     */
    public final List<NameValuePair> convertNameValuePair(Object params) {
        JSONObject kv = (JSONObject) JSON.toJSON(params);
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        for (String key : kv.keySet()) {
            // A nested object or array becomes its JSON text, and a key mapped to null would fail
            // at toString.
            nameValuePairs.add(new NameValuePair(key, kv.get(key).toString()));
        }
        return nameValuePairs;
    }

    /**
     * 高清化API
     *
     * @param request 高清化请求参数
     * @return VisualEnhancePhotoResponse
     */
    @Override
    @SneakyThrows
    public VisualEnhancePhotoResponse enhancePhoto(VisualEnhancePhotoRequest request) throws UnsupportedEncodingException {
        RawResponse rawResponse = this.post("EnhancePhoto", null, this.convertNameValuePair(request));
        if (rawResponse.getCode() != SdkError.SUCCESS.getNumber()) {
            // @SneakyThrows lets this exception propagate without being declared.
            throw rawResponse.getException();
        }
        // The UTF-8 decoding is why UnsupportedEncodingException is declared.
        String rsp = new String(rawResponse.getData(), "UTF-8");
        return JSON.parseObject(rsp, VisualEnhancePhotoResponse.class);
    }


    public final void init(ServiceInfo serviceInfo) {
        RequestSigner requestSigner = new RequestSigner();
        // Credentials come from this.serviceInfo, while the timeouts below come from the
        // parameter.
        VolcengineInterceptor volcengineInterceptor = new VolcengineInterceptor(requestSigner, this.serviceInfo.getCredentials());

        // 超时配置
        // 全局默认超时时间
        DynamicTimeoutInterceptor.DynamicTimeoutConfig defaultTimeoutConfig = new DynamicTimeoutInterceptor.DynamicTimeoutConfig(serviceInfo.getConnectionTimeout(), serviceInfo.getSocketTimeout());
        // uri粒度超时时间配置（api明细中配置了超时时间）
        Map<String,DynamicTimeoutInterceptor.DynamicTimeoutConfig> URITimeoutConfigMap = new HashMap<>();
        // An API gets its own entry only if it sets a nonzero timeout and differs from the
        // default. With a default of 5000/10000, an API with 0/0 or 5000/10000 is skipped, while
        // 5000/30000 is added with both values.
        for (Map.Entry<String, ApiInfo> apiInfoEntry : apiInfoList.entrySet()) {
            ApiInfo apiInfo = apiInfoEntry.getValue();
            // 有超时配置，且和默认配置不同，才计入dynamic配置
            if ((apiInfo.getConnectionTimeout() != 0 || apiInfo.getSocketTimeout() != 0) &&
            (apiInfo.getConnectionTimeout() != defaultTimeoutConfig.getConnectTimeout() ||
            apiInfo.getSocketTimeout() != defaultTimeoutConfig.getReadTimeout()) ) {
                URITimeoutConfigMap.put(apiInfoEntry.getKey(),
                        new DynamicTimeoutInterceptor.DynamicTimeoutConfig(apiInfo.getConnectionTimeout(), apiInfo.getSocketTimeout()));
            }
        }
        DynamicTimeoutInterceptor dynamicTimeoutInterceptor = new DynamicTimeoutInterceptor(defaultTimeoutConfig, URITimeoutConfigMap);

        this.httpClient = OkHttpClientFactory.create(volcengineInterceptor, dynamicTimeoutInterceptor);
        // The rebuilt client copies the interceptors and then sets fixed 15-second connect, read
        // and write timeouts, replacing the field.
        OkHttpClient.Builder builder = this.httpClient.newBuilder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        this.httpClient = builder.build();
    }

    @Override
    public OkHttpClient getHttpClient() {
        return this.httpClient;
    }

}
