/*
 * Submits identity-card details to interfaceservice/visibleidcard and passes the decrypted
 * NoDataBean result to the inherited listener. Completion and errors stay with BaseRequest's
 * handlers.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class RealNameAuthenticationRequest extends BaseRequest{
	public RealNameAuthenticationRequest(CommonResponseListener listener) {
		this.listener = listener;
	}

	public void requestRealNameAuthentication(Map<String, Object> map){
		post("interfaceservice/visibleidcard", map);
	}
	
	public void handleRealNameAuthenticationResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			
			Log.e("TAG", decrypt);
			
			NoDataBean bean = JsonParser.parse(decrypt,NoDataBean.class);
			listener.onSuccess(bean);
		} catch (Exception e) {
			// Nothing reaches the listener when decrypting or parsing throws; only the trace is
			// printed.
			e.printStackTrace();
		}
	}

	@Override
	public void onNext(Object t) {
		handleRealNameAuthenticationResponse((ResponseBody)t);
	}
}
