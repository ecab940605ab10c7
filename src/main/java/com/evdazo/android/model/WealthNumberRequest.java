/*
 * Requests records from interfaceservice/userwealthnorecord and delivers the decrypted
 * WealthNumberDtailsBean to the inherited listener, leaving completion and errors to BaseRequest.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.WealthNumberDtailsBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class WealthNumberRequest extends BaseRequest {

	public WealthNumberRequest(CommonResponseListener listener) {
		this.listener = listener;
	}

	public void requestWealthNumber(Map<String, Object> map) {
		post("interfaceservice/userwealthnorecord", map);
	}
	
	public void handleWealthNumberResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			
			Log.e("TAG", decrypt);
			
			WealthNumberDtailsBean bean = JsonParser.parse(decrypt,WealthNumberDtailsBean.class);
			listener.onSuccess(bean);
		} catch (Exception e) {
			// Decrypt and parse failures are only printed, and the listener gets no callback for
			// them.
			e.printStackTrace();
		}
	}

	@Override
	public void onNext(Object t) {
		handleWealthNumberResponse((ResponseBody)t);
	}
}
