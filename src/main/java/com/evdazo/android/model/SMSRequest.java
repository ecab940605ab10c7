/*
 * Asks interfaceservice/sendsms to send a verification code, using the raw Map of smstype and
 * mobile built by SendSMS. The decrypted NoDataBean goes to onSmsSuccess, completion maps to
 * onSmsSent, and errors map to onSmsFailed.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.listener.SMSListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class SMSRequest extends BaseRequest {
	private final SMSListener smsListener;

	public SMSRequest(SMSListener listener) {
		this.smsListener = listener;
	}

	public void requestSms(Map map){
		post("interfaceservice/sendsms", map);
	}
	
	public void handleSmsResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			Log.e("TAG", "验证码："+decrypt);
			NoDataBean bean = JsonParser.parse(decrypt,NoDataBean.class);
			smsListener.onSmsSuccess(bean);
		} catch (Exception e) {
			e.printStackTrace();
			// Decrypt and parse errors go through the overridden onError, so SendSMS's onSmsFailed
			// shows the network-error toast and re-enables its view.
			onError(e);
		}
	}

	@Override
	public void onCompleted() {
		smsListener.onSmsSent();
	}

	@Override
	public void onError(Throwable e) {
		smsListener.onSmsFailed(e);
	}

	@Override
	public void onNext(Object t) {
		handleSmsResponse((ResponseBody)t);
	}

}
