/*
 * Fetches identity card information. sendRequest posts encrypted parameters, and onNext decrypts
 * the reply into an IdentityInformationBean for onSuccess. The callback has its own field, so
 * onCompleted and onError are overridden to forward to it.
 */
package com.evdazo.android.model;

import com.evdazo.android.bean.IdentityInformationBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 获取身份信息请求接口
 */

public class IdentityInformationRequest extends BaseRequest {

    private final CommonResponseListener callback;

    public IdentityInformationRequest(CommonResponseListener callback){
        this.callback=callback;
    }

    public void sendRequest(Map<String, Object> params) {
        post("interfaceservice/myidcardmessage",params);
    }

    /**
     * The decrypted text is not logged here, and a failure is only printed and triggers no
     * callback.
     */
    public void parseResponse(ResponseBody responseBody) {
        try {
            String result =DESUtil.decrypt(responseBody.string(),"DES_KEY_PLACEHOLDER");
            IdentityInformationBean bean = gson.fromJson(result,IdentityInformationBean.class);
            callback.onSuccess(bean);
        } catch (Exception e) {
            e.printStackTrace();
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
