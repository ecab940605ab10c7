/*
 * Fetches the details of one trade. sendRequest posts encrypted parameters, and onNext decrypts
 * the reply into a BillingDetailsBean for onSuccess. The callback goes into the inherited listener
 * field, and the onCompleted and onError overrides forward to it just as BaseRequest's versions
 * would.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.BillingDetailsBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class BillingDetailsRequest extends BaseRequest {

    public BillingDetailsRequest(CommonResponseListener callback){
        listener=callback;
    }

    public void sendRequest(Map<String, Object> params) {
        post("interfaceservice/tradedetail", params);
    }

    /**
     * Failures here are only printed; neither onSuccess nor onError is called for them.
     */
    public void parseResponse(ResponseBody responseBody) {
        try {
            String result =DESUtil.decrypt(responseBody.string(),"DES_KEY_PLACEHOLDER");
            Log.e("TAG", "账单详情："+result);
            BillingDetailsBean bean = gson.fromJson(result,BillingDetailsBean.class);
            listener.onSuccess(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {
        listener.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        listener.onError(e);
    }

    @Override
    public void onNext(Object t) {
        parseResponse((ResponseBody) t );
    }
}
