/*
 * Fetches share content from interfaceservice/getsharemsg, decrypts it, and gives the inherited
 * listener a PromoteIDBean. Completion and errors are handled by BaseRequest.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.PromoteIDBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class ShareRequest extends BaseRequest {

	public ShareRequest(CommonResponseListener listener) {
		this.listener = listener;
	}

	public void requestShare(Map<String, Object> map){
		post("interfaceservice/getsharemsg", map);
	}
	
	public void handleShareResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			
			Log.e("TAG", decrypt);
			
			PromoteIDBean bean = JsonParser.parse(decrypt,PromoteIDBean.class);
			listener.onSuccess(bean);
		} catch (Exception e) {
			// A decrypt or parse failure is only printed, and no listener is told.
			e.printStackTrace();
		}
	}

	@Override
	public void onNext(Object t) {
		handleShareResponse((ResponseBody)t);
	}
}
