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

    private final CommonResponseListener listener12;

    public checkQRCodeRequest(CommonResponseListener listener12) {
        this.listener12 = listener12;
    }

    public void requestCollectUser(Map<String, Object> params) {
        post("interfaceservice/getcollectusermessage", params);
    }

    public void handleResponse(ResponseBody body) {
        String s = null;
        try {
            //响应体为DES加密数据，先解密再解析
            s = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
            Log.e("TAG",s);
            CaptureBean captureBean = JsonParser.parse(s, CaptureBean.class);
            listener12.onSuccess(captureBean);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onCompleted() {
        listener12.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        listener12.onError(e);
    }

    @Override
    public void onNext(Object o) {
        handleResponse((ResponseBody) o);
    }
}
