/*
 * Starts a transfer through interfaceservice/transferaccounts. The decrypted reply is parsed as a
 * CaptureBean and sent to responseListener, which also receives completion and errors through the
 * overrides.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.CaptureBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class TransferAccountsRequest extends BaseRequest {
	private final CommonResponseListener responseListener;

	public TransferAccountsRequest(CommonResponseListener listener) {
		this.responseListener = listener;
	}

	public void requestTransferAccounts(Map<String, Object> map){
		post("interfaceservice/transferaccounts", map);
	}
	
	public void handleTransferAccountsResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			Log.e("TAG", "转账结果："+decrypt);
			CaptureBean bean = JsonParser.parse(decrypt,CaptureBean.class);
			responseListener.onSuccess(bean);
		} catch (Exception e) {
			e.printStackTrace();
			// Decrypt and parse failures go through the overridden onError, so
			// responseListener.onError sees them the same way as network errors.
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
	public void onNext(Object t) {
		handleTransferAccountsResponse((ResponseBody)t);
	}
	
}
