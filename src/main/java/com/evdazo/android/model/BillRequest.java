/*
 * Loads the trade list. The encrypted POST goes through BaseRequest, and onNext decrypts the reply
 * and parses it into a BillBean for onSuccess. The callback lives in its own field, and
 * onCompleted and onError are overridden to reach it.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.BillBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 我的账单请求方法
 */

public class BillRequest extends BaseRequest {
    private final CommonResponseListener callback;

    public BillRequest(CommonResponseListener callback){
        this.callback=callback;
    }


    public void sendRequest(Map<String, Object> params) {
        post("interfaceservice/usertradelist",params);
    }

    /**
     * On a read, decrypt or parse failure this calls its own onError, so the callback's onError
     * receives that exception as well as network errors.
     */
    public void parseResponse(ResponseBody responseBody) {
        try {
            String result =DESUtil.decrypt(responseBody.string(),"DES_KEY_PLACEHOLDER");
            Log.e("TAG", "账单："+result);
            BillBean bean = gson.fromJson(result,BillBean.class);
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
