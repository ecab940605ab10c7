/*
 * Asks interfaceservice/createpaymentcode for a payment code and delivers the decrypted
 * PaymentCodeBean to its own CommonResponseListener. That listener also receives completion and
 * errors through the overrides below.
 */
package com.evdazo.android.model;

import com.evdazo.android.bean.PaymentCodeBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class PaymentCodeRequest extends BaseRequest{
	/**
	 * Kept apart from BaseRequest's listener field; only the three overrides here route callbacks
	 * to it.
	 */
	private final CommonResponseListener responseListener;

	public PaymentCodeRequest(CommonResponseListener listener) {
		this.responseListener = listener;
	}

	public void requestPaymentCode(Map<String, Object> map){
		post("interfaceservice/createpaymentcode", map);
	}
	
	public void handlePaymentCodeResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			PaymentCodeBean bean = JsonParser.parse(decrypt,PaymentCodeBean.class);
			responseListener.onSuccess(bean);
		} catch (Exception e) {
			// A failure here is only printed; responseListener.onError is not invoked from this
			// catch.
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
		handlePaymentCodeResponse((ResponseBody)t);
	}

}
