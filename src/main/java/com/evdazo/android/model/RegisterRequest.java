/*
 * Registers an account by posting the map to interfaceservice/register. The encrypted reply
 * becomes a NoDataBean for the inherited listener, while completion and error handling come from
 * BaseRequest.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class RegisterRequest extends BaseRequest {

	public RegisterRequest(CommonResponseListener listener) {
		this.listener = listener;
	}

	public void requestRegister(Map<String, Object> map){
		post("interfaceservice/register", map);
	}
	
	public void handleRegisterResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			
			Log.e("TAG", decrypt);
			
			NoDataBean bean = JsonParser.parse(decrypt,NoDataBean.class);
			listener.onSuccess(bean);
		} catch (Exception e) {
			// Failures stop at the printed trace, and the listener is not called.
			e.printStackTrace();
		}
	}

	@Override
	public void onNext(Object t) {
		handleRegisterResponse((ResponseBody)t);
	}
	

}
