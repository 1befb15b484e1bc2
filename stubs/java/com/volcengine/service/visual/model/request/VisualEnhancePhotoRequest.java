package com.volcengine.service.visual.model.request;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Stand-in for the Volcengine SDK's EnhancePhoto request (Android/OkHttp flavour, not served):
 * the photo, sent as the image_base64 form field.
 */
public class VisualEnhancePhotoRequest {
    @JSONField(name = "image_base64")
    private String imageBase64;

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }
}
