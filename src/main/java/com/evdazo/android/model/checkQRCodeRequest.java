/*
 * Sends the collect-user request and turns its encrypted reply into a CaptureBean for the listener
 * given at construction. Responses arrive through onNext, which passes the body to handleResponse.
 * Completion and errors go straight to the same listener.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.CaptureBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 扫码请求
 **/
public class checkQRCodeRequest extends BaseRequest {

    private final CommonResponseListener responseListener;

    public checkQRCodeRequest(CommonResponseListener listener) {
        this.responseListener = listener;
    }

    public void requestCollectUser(Map<String, Object> params) {
        post("interfaceservice/getcollectusermessage", params);
    }

    public void handleResponse(ResponseBody body) {
        String result = null;
        try {
            //响应体为DES加密数据，先解密再解析
            result = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
            Log.e("TAG",result);
            CaptureBean captureBean = JsonParser.parse(result, CaptureBean.class);
            responseListener.onSuccess(captureBean);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onCompleted() {
        responseListener.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        responseListener.onError(e);
    }

    @Override
    public void onNext(Object o) {
        // Each item is cast to ResponseBody, so any other type throws here, before
        // handleResponse's catch can see it.
        handleResponse((ResponseBody) o);
    }
}
