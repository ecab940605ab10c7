/*
 * Loads the home screen data. sendRequest posts encrypted parameters, and onNext decrypts the
 * reply and parses it into a HomeDataBean for onSuccess. The callback is kept in its own field, so
 * onCompleted and onError are overridden to forward to it instead of the inherited listener.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.HomeDataBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 首页数据请求
 */

public class HomeDataRequest extends BaseRequest {
    private final CommonResponseListener callback;

    public HomeDataRequest(CommonResponseListener callback){
        this.callback=callback;
    }

    public void sendRequest(Map<String, Object> params) {
        post("interfaceservice/pagefirst",params);
    }

    /**
     * A parse failure calls onError, so the callback hears about bad replies as well as network
     * errors.
     */
    public void parseResponse(ResponseBody responseBody) {
        try {
            String result =DESUtil.decrypt(responseBody.string(),"DES_KEY_PLACEHOLDER");
            Log.e("TAG", "首页解密数据："+result);
            HomeDataBean bean = gson.fromJson(result,HomeDataBean.class);
            callback.onSuccess(bean);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onCompleted() {
        callback.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onNext(Object t) {
        parseResponse((ResponseBody) t );
    }
}
