/*
 * Sends a pay-password change to interfaceservice/updateuserpaypwd through BaseRequest.post. The
 * reply is decrypted with DESUtil, parsed into a NoDataBean and handed to the inherited listener.
 * Completion and error callbacks are left to BaseRequest.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class ModifyPayPasswordRequest extends BaseRequest {

	public ModifyPayPasswordRequest(CommonResponseListener listener) {
		this.listener = listener;
	}

	public void requestModifyPayPassword(Map<String, Object> map){
		post("interfaceservice/updateuserpaypwd", map);
	}
	
	public void handleModifyPayPasswordResponse(ResponseBody body) {
		try {
			// ResponseBody.string reads the whole body into memory and closes it, so the body can
			// be read only once.
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			
			Log.e("TAG", decrypt);
			
			NoDataBean bean = JsonParser.parse(decrypt,NoDataBean.class);
			listener.onSuccess(bean);
		} catch (Exception e) {
			e.printStackTrace();
			// onError is not overridden here, so BaseRequest's handler decides what the caller
			// sees for a decrypt or parse failure.
			onError(e);
		}
	}

	@Override
	public void onNext(Object t) {
		handleModifyPayPasswordResponse((ResponseBody)t);
	}

}
