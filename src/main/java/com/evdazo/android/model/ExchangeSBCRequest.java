/*
 * Submits an exchange request through BaseRequest's encrypted POST. The reply is decrypted and
 * decoded into a NoDataBean. Results go to ExchangeSBCListener's own callbacks: onExchangeSuccess
 * for the parsed reply, onExchangeDone on completion and onExchangeFailed on errors.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.listener.ExchangeSBCListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 兑换SBC.
 */

public class ExchangeSBCRequest extends BaseRequest {
    private ExchangeSBCListener callback;

    public ExchangeSBCRequest(ExchangeSBCListener callback){
        this.callback=callback;
    }


    public void sendRequest(Map<String, Object> params) {

        post("interfaceservice/applywealnoout",params);

    }

    /**
     * A read, decrypt or parse failure is routed through onError, so onExchangeFailed sees it just
     * as it sees network errors.
     */
    public void parseResponse(ResponseBody responseBody) {
        try{
            String result= DESUtil.decrypt(responseBody.string(),"DES_KEY_PLACEHOLDER");
            Log.e("TAG", result);
            NoDataBean bean= gson.fromJson(result,NoDataBean.class);
            callback.onExchangeSuccess(bean);
        }catch (Exception e){
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onCompleted() {
        callback.onExchangeDone();
    }

    @Override
    public void onError(Throwable e) {
        callback.onExchangeFailed(e);
    }

    @Override
    public void onNext(Object t) {
        this.parseResponse((ResponseBody)t);
    }
}
