/*
 * Declares the single Retrofit call used for JSON posts: each call passes the full endpoint
 * through @Url, and the raw response body arrives as an RxJava Observable.
 */
package com.evdazo.android.model;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 请求接口
 */
public interface RequestInterface {
	@Headers("Content-type:application/json; charset=UTF-8")
	@POST
	Observable<ResponseBody> postRequest(@Url String url, @Body RequestBody body);
}
