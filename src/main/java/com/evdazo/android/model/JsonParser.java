/*
 * Converts JSON text into the requested class using the Gson instance shared with BaseRequest.
 */
package com.evdazo.android.model;

/**
 * JSON 转为实体类（用请求共用的 Gson）
 */
public class JsonParser {

    public static <T> T parse(String json, Class<T> cls) {
        return BaseRequest.getGson().fromJson(json, cls);
    }
}
