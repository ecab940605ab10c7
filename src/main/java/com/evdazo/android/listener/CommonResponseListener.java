/*
 * Generic success, error and completion callbacks that BaseRequest and most of the request classes
 * use to deliver results.
 */
package com.evdazo.android.listener;

/**
 * 通用回调接口
 */

public  interface CommonResponseListener {
    <T> void onSuccess(T t);
    void onError(Throwable throwable);
    void onComplete();
}
