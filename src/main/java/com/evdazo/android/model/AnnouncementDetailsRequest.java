/*
 * Posts an encrypted request for the details of one announcement. The reply arrives in onNext,
 * where it is decrypted and parsed into an AnnouncementDetailsBean for onSuccess. The callback is
 * stored in the inherited listener field, so BaseRequest's onCompleted and onError forward
 * completion and network errors to it.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.base.AnnouncementDetailsBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class AnnouncementDetailsRequest extends BaseRequest {

    public AnnouncementDetailsRequest(CommonResponseListener callback){
        listener= callback;
    }

    public void sendRequest(Map<String, Object> params) {
        post("interfaceservice/sysnotedetail", params);
    }

    /**
     * If reading, decrypting or parsing fails, the error is only printed: onSuccess is skipped and
     * no error callback is made from here.
     */
    public void parseResponse(ResponseBody responseBody) {
        try {
            String result = DESUtil.decrypt(responseBody.string(), "DES_KEY_PLACEHOLDER");
            Log.e("TAG", result);
            AnnouncementDetailsBean bean = gson.fromJson(result, AnnouncementDetailsBean.class);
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
