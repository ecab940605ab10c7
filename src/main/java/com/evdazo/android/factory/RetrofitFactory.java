/*
 * Lazily builds one shared Retrofit for the fixed server address, with a client running
 * DataInterceptor, Gson conversion and RxJava call adapters.
 */
package com.evdazo.android.factory;

import com.evdazo.android.model.DataInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    private static Retrofit retrofit;



    /**
     * After the first call, every call returns the same instance.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            initRetrofit();
        }
        return retrofit;
    }

    /**
     * Null is checked both before and after taking the class lock. Threads that pass the outer
     * check together therefore still build the instance once, and later calls skip locking.
     */
    private static void initRetrofit() {
        if (retrofit == null) {
            synchronized (RetrofitFactory.class) {
                if (retrofit == null) {
                    OkHttpClient httpClient = null;
                    OkHttpClient.Builder builder =  new OkHttpClient.Builder();
                    //设置拦截器
                    builder.addInterceptor(new DataInterceptor());
                    httpClient = builder.build();
                    retrofit = new Retrofit.Builder()
                            .baseUrl("http://service.example:8080/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(httpClient)
                            .build();
                }
            }
        }
    }
}
