package com.volcengine.service.visual;

import com.volcengine.model.ApiInfo;
import com.volcengine.model.Credentials;
import com.volcengine.model.NameValuePair;
import com.volcengine.model.ServiceInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Volcengine SDK's visual service settings (Android/OkHttp flavour, not served):
 * the service per region and the EnhancePhoto action.
 */
public class VisualConfig {
    public static Map<String, ServiceInfo> serviceInfoMap = new HashMap<>();
    public static Map<String, ApiInfo> apiInfoList = new HashMap<>();

    static {
        serviceInfoMap.put("cn-north-1", new ServiceInfo("visual.volcengineapi.com", "https",
                new Credentials("cn-north-1", "cv"), 5000, 5000));
        // 0/0: the action uses the service's timeouts.
        apiInfoList.put("EnhancePhoto", new ApiInfo("POST", "/", Arrays.asList(
                new NameValuePair("Action", "EnhancePhoto"), new NameValuePair("Version", "2020-08-26")), 0, 0));
    }
}
