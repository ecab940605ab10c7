/*
 * Posts the map to interfaceservice/visiblecurrentmemberandimei and reports the decrypted
 * NoDataBean to the listener in responseListener. The overrides send completion and errors to that
 * same listener's onComplete and onError.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class TransactionCheckImeiRequest extends BaseRequest {
	private final CommonResponseListener responseListener;

	public TransactionCheckImeiRequest(CommonResponseListener listener) {
		this.responseListener = listener;
	}

	public void requestTransactionCheckImei(Map<String, Object> map){
		post("interfaceservice/visiblecurrentmemberandimei", map);
	}
	
	public void handleTransactionCheckImeiResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			
			Log.e("TAG", decrypt);
			
			NoDataBean bean = JsonParser.parse(decrypt,NoDataBean.class);
			responseListener.onSuccess(bean);
		} catch (Exception e) {
			// Only the trace is printed; responseListener.onError is not called for a bad body.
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
		handleTransactionCheckImeiResponse((ResponseBody)t);
	}

}
