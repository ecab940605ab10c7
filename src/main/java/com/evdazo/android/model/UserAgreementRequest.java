/*
 * Fetches the service agreement from interfaceservice/getservicearticle and passes the decrypted
 * text itself, not a parsed bean, to the inherited listener. Completion and errors stay with
 * BaseRequest.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class UserAgreementRequest extends BaseRequest {

	public UserAgreementRequest(CommonResponseListener listener) {
		this.listener = listener;
	}

	public void requestUserAgreement(Map<String, Object> map){
		post("interfaceservice/getservicearticle", map);
	}
	
	public void handleUserAgreementResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			
			Log.e("TAG", decrypt);
			// The listener receives a String, so its onSuccess handler must treat the result as
			// raw decrypted text.
			listener.onSuccess(decrypt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNext(Object t) {
		handleUserAgreementResponse((ResponseBody)t);
	}

}
