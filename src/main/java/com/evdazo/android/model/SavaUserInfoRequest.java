/*
 * Saves edited profile fields to interfaceservice/updateusermessage and passes the decrypted
 * UserInfoBean reply to a ModifyUserInfoListener's onModifySuccess. The overrides forward
 * completion and errors to onModifyDone and onModifyFailed rather than to BaseRequest's handlers.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.UserInfoBean;
import com.evdazo.android.listener.ModifyUserInfoListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class SavaUserInfoRequest extends BaseRequest {
	private final ModifyUserInfoListener modifyListener;

	public SavaUserInfoRequest(ModifyUserInfoListener listener) {
		this.modifyListener = listener;
	}

	public void requestSaveUserInfo(Map<String, Object> map){
		post("interfaceservice/updateusermessage", map);
	}
	
	public void handleSaveUserInfoResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			Log.e("TAG", "decrypt："+decrypt);
			UserInfoBean bean = JsonParser.parse(decrypt,UserInfoBean.class);
			modifyListener.onModifySuccess(bean);
		} catch (Exception e) {
			// A bad reply body is only printed here; onModifyFailed is not called for it.
			e.printStackTrace();
		}
	}

	@Override
	public void onCompleted() {
		modifyListener.onModifyDone();
	}

	@Override
	public void onError(Throwable e) {
		modifyListener.onModifyFailed(e);
	}

	@Override
	public void onNext(Object t) {
		handleSaveUserInfoResponse((ResponseBody)t);
	}

}
