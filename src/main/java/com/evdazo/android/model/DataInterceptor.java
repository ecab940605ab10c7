/*
 * An OkHttp interceptor that passes each request on unchanged and returns the response exactly as
 * it came back.
 */
package com.evdazo.android.model;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器
 */

public class DataInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        //先单纯的做一个拦截
        Request request=chain.request();
        Response response=chain.proceed(request);
        return response;
    }
}
