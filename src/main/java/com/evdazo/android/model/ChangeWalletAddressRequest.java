/*
 * Posts an encrypted request to change the wallet address. The decrypted reply is parsed into a
 * ResetWalletAddressBean and passed to onSuccess. Because the constructor fills the inherited
 * listener field, completion and network errors reach the same callback through BaseRequest.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.ResetWalletAddressBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class ChangeWalletAddressRequest extends BaseRequest {

    public ChangeWalletAddressRequest(CommonResponseListener callback){
        listener= callback;
    }

    public void sendRequest(Map<String, Object> params) {
        post("interfaceservice/wealthnooutaddress", params);
    }

    /**
     * A failure to read, decrypt or parse is only printed and produces no callback.
     */
    public void parseResponse(ResponseBody responseBody) {
        try {
            String result =DESUtil.decrypt(responseBody.string(),"DES_KEY_PLACEHOLDER");
            Log.e("TAG", result);
            ResetWalletAddressBean bean = gson.fromJson(result,ResetWalletAddressBean.class);
            listener.onSuccess(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(Object t) {
        parseResponse((ResponseBody)t);
    }
}
