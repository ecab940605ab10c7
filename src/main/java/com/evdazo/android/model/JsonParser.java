package com.evdazo.android.model;

/**
 * JSON 转为实体类（用请求共用的 Gson）
 */
public class JsonParser {

    public static <T> T a(String json, Class<T> cls) {
        return parse(json, cls);
    }

    public static <T> T parse(String json, Class<T> cls) {
        return BaseRequest.getGson().fromJson(json, cls);
    }
}
