/*
 * Fetches the announcement list. sendRequest posts the encrypted parameters through BaseRequest,
 * and the reply reaches onNext on the main thread, where it is decrypted, parsed into an
 * AnnouncementListBean and passed to onSuccess. The callback is kept in its own field instead of
 * the inherited listener, so onCompleted and onError are overridden to reach it.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.AnnouncementListBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class AnnouncementListRequest extends BaseRequest {

    /**
     * Receives all three callbacks; the inherited listener field stays unset in this class.
     */
    private final CommonResponseListener callback;

    public AnnouncementListRequest(CommonResponseListener callback){
        this.callback=callback;
    }

    public void sendRequest(Map<String, Object> params) {
        post("interfaceservice/getsysnotelist",params);
    }

    /**
     * Failures here are only printed; the callback gets neither onSuccess nor onError for them.
     */
    public void parseResponse(ResponseBody responseBody) {
        try {
            String result =DESUtil.decrypt(responseBody.string(),"DES_KEY_PLACEHOLDER");
            Log.e("TAG",result);
            AnnouncementListBean bean = gson.fromJson(result,AnnouncementListBean.class);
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
