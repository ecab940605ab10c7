/*
 * Sends the login request through BaseRequest's encrypted POST. The decrypted reply is parsed into
 * a LoginBean and passed to onSuccess. The callback is stored in its own field, so onCompleted and
 * onError are overridden to forward to it.
 */
package com.evdazo.android.model;

import com.evdazo.android.bean.LoginBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 登录请求
 */


public class LoginRequest extends BaseRequest {
    private final CommonResponseListener callback;

    public LoginRequest(CommonResponseListener callback){
        this.callback = callback;
    }

    public void sendRequest(Map<String, Object> params) {
        post("interfaceservice/login", params);
    }

    /**
     * Any read, decrypt or parse failure is passed to onError, so the callback's onError covers
     * bad replies as well as network errors.
     */
    public void parseResponse(ResponseBody responseBody) {
        try {
            String result =DESUtil.decrypt(responseBody.string(),"DES_KEY_PLACEHOLDER");
            LoginBean bean = gson.fromJson(result,LoginBean.class);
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
        parseResponse((ResponseBody) t);
    }


}
