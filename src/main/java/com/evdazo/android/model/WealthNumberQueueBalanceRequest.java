/*
 * Queries interfaceservice/mywealthnobalance and hands the decrypted reply, parsed as a
 * WealthNumberBean, to the inherited listener. Completion and errors use BaseRequest's handlers.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.WealthNumberBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class WealthNumberQueueBalanceRequest extends BaseRequest {

	public WealthNumberQueueBalanceRequest(CommonResponseListener listener) {
		this.listener = listener;
	}

	public void requestWealthNumberQueueBalance(Map<String, Object> map) {
		post("interfaceservice/mywealthnobalance", map);
	}
	
	public void handleWealthNumberQueueBalanceResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			
			Log.e("TAG", decrypt);
			
			WealthNumberBean bean = JsonParser.parse(decrypt,WealthNumberBean.class);
			listener.onSuccess(bean);
		} catch (Exception e) {
			// Decrypt and parse failures are printed and never reach the listener.
			e.printStackTrace();
		}
	}

	@Override
	public void onNext(Object t) {
		handleWealthNumberQueueBalanceResponse((ResponseBody)t);
	}
}
