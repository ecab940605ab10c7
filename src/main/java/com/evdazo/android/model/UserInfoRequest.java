/*
 * Loads the user's profile from interfaceservice/getusermessage, decrypts the reply into a
 * UserInfoBean and passes it to responseListener. The overrides forward completion and errors to
 * that listener's onComplete and onError instead of BaseRequest's handlers.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.UserInfoBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class UserInfoRequest extends BaseRequest{
	private final CommonResponseListener responseListener;

	public UserInfoRequest(CommonResponseListener listener) {
		this.responseListener = listener;
	}

	public void requestUserInfo(Map<String, Object> map){
		post("interfaceservice/getusermessage", map);
	}
	
	public void handleUserInfoResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			
			Log.e("TAG", decrypt);
			
			UserInfoBean bean = JsonParser.parse(decrypt,UserInfoBean.class);
			responseListener.onSuccess(bean);
		} catch (Exception e) {
			// A bad body is only printed, and the listener is not called.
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
		handleUserInfoResponse((ResponseBody)t);
	}

}
