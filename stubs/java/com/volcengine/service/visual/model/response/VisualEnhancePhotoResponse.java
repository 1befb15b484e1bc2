package com.volcengine.service.visual.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Stand-in for the Volcengine SDK's EnhancePhoto response (Android/OkHttp flavour, not served):
 * the reply's code, message and result images, read by fastjson (setters are for it).
 */
public class VisualEnhancePhotoResponse {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The result images, each a base64 JPEG. */
    public static class Data {
        @JSONField(name = "binary_data_base64")
        private List<String> binaryDataBase64;

        public List<String> getBinaryDataBase64() {
            return binaryDataBase64;
        }

        public void setBinaryDataBase64(List<String> binaryDataBase64) {
            this.binaryDataBase64 = binaryDataBase64;
        }
    }
}
