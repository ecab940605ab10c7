/*
 * Holds the POST plumbing that the request classes share. post turns the parameter map into JSON,
 * encrypts it with DESUtil, wraps it in a single field and sends it through Retrofit's
 * RequestInterface. The request object subscribes itself to the result, so the network work runs
 * on an RxJava io thread while onNext, onCompleted and onError arrive on the Android main thread.
 * Subclasses supply onNext to decode the reply, and they either set listener or override both
 * terminal callbacks.
 */
package com.evdazo.android.model;

import com.google.gson.Gson;
import com.evdazo.android.config.HttpUrl;
import com.evdazo.android.factory.RetrofitFactory;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 数据请求父类，封装通用方法
 */

public abstract class BaseRequest extends Subscriber<Object> {
     /**
      * A single Gson instance shared by every request, used both to encode the outgoing map and to
      * decode replies.
      */
     protected static Gson gson=new Gson();
     /**
      * A subclass constructor must set this before post if the default onCompleted and onError are
      * to be used.
      */
     protected CommonResponseListener listener;
     public static Gson getGson(){
         return gson;
     }

     /**
      * The caller's map is cleared and refilled, so it must not be reused with its original keys
      * in mind; for example, {a=1} ends up as one entry holding the encrypted form of {"a":1}.
      */
     protected void post(String url,Map<String,Object> params){
         Retrofit retrofit= RetrofitFactory.getRetrofit();
         String value= getGson().toJson(params);
         try {
            value= DESUtil.encrypt(value,"DES_KEY_PLACEHOLDER");
         } catch (Exception e) {
             e.printStackTrace();
         }
         // the encrypted parameters are sent as a single "data" field
         params.clear();
         params.put("data",value);
         String json=gson.toJson(params);
         RequestBody body= RequestBody.create(HttpUrl.jsonMediaType,json);
         // Network I/O runs on io, callbacks run on the main thread and unsubscription runs on io;
         // because this object is the subscriber, the subclass's onNext receives the response.
         retrofit.create(RequestInterface.class).postRequest(url,body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(this);
     }

    @Override
    public void onCompleted() {
        listener.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        listener.onError(e);
    }
}
