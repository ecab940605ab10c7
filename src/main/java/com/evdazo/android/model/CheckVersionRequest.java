/*
 * Checks for a new app version. The encrypted POST goes through BaseRequest, and the reply is
 * decrypted and parsed into a VersionInfoBean. It reports through CheckVersionListener's own
 * methods, onCheckSuccess, onCheckFinished and onCheckFailed, instead of the inherited generic
 * ones, which is why onCompleted and onError are overridden here.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.VersionInfoBean;
import com.evdazo.android.listener.CheckVersionListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 检查版本
 */

public class CheckVersionRequest extends BaseRequest {

    private CheckVersionListener callback;

    public CheckVersionRequest(CheckVersionListener callback){
        this.callback=callback;
    }

    public void sendRequest(Map<String, Object> params) {
        post("interfaceservice/versionmessage",params);
    }

    /**
     * A failure here is only printed, and both onCheckSuccess and onCheckFailed are skipped for
     * it.
     */
    public void parseResponse(ResponseBody responseBody) {
        try{
            String result= DESUtil.decrypt(responseBody.string(),"DES_KEY_PLACEHOLDER");
            Log.e("TAG", result);
            VersionInfoBean info= gson.fromJson(result,VersionInfoBean.class);
            callback.onCheckSuccess(info);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {
        callback.onCheckFinished();
    }

    @Override
    public void onError(Throwable e) {
        callback.onCheckFailed(e);
    }

    @Override
    public void onNext(Object t) {
        parseResponse((ResponseBody)t);
    }

}
