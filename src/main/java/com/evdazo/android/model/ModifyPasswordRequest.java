/*
 * Posts a password change. The decrypted reply is parsed as a NoDataBean and passed to onSuccess.
 * Because the constructor fills the inherited listener field, BaseRequest's onCompleted and
 * onError deliver completion and network errors to the same callback.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 修改密码请求类
 */

public class ModifyPasswordRequest extends BaseRequest {
    public ModifyPasswordRequest(CommonResponseListener callback){
        listener=callback;
    }

    /**
     * Takes a raw Map whose entries Gson serializes; post then replaces the map's contents with
     * the encrypted entry.
     */
    public void sendRequest(Map params) {
        post("interfaceservice/updatepwd",params);
    }

    /**
     * Failures here are only printed, with no callback.
     */
    public void parseResponse(ResponseBody responseBody) {
        try {
            String result =DESUtil.decrypt(responseBody.string(),"DES_KEY_PLACEHOLDER");
            Log.e("TAG", result);
            NoDataBean bean = gson.fromJson(result,NoDataBean.class);
            listener.onSuccess(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(Object t) {
        parseResponse((ResponseBody) t);
    }
}
