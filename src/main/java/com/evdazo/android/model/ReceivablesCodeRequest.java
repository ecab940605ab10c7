/*
 * Gets the user's collection code from interfaceservice/getcollectcode and decrypts the reply into
 * a GatheringCodeBean. Data, completion and errors are reported to the CommonResponseListener
 * passed in, which is kept in its own final field and reached through the three subscriber
 * overrides.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.GatheringCodeBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class ReceivablesCodeRequest extends BaseRequest{

	private final CommonResponseListener responseListener;

	public ReceivablesCodeRequest(CommonResponseListener listener) {
		this.responseListener = listener;
	}

	public void requestReceivablesCode(Map<String, Object> map){
		post("interfaceservice/getcollectcode", map);
	}
	
	public void handleReceivablesCodeResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			Log.e("TAG", "收款码："+decrypt);
			
			GatheringCodeBean bean = JsonParser.parse(decrypt,GatheringCodeBean.class);
			responseListener.onSuccess(bean);
		} catch (Exception e) {
			// A body that fails to decrypt or parse is only printed; this catch does not call
			// responseListener.onError.
			e.printStackTrace();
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
	public void onNext(Object t) {
		handleReceivablesCodeResponse((ResponseBody)t);
	}

}
