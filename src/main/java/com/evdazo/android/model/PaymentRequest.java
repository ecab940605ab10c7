/*
 * Posts payments to interfaceservice/payment and transfer confirmations to
 * interfaceservice/transferaccountssure, both through the same subscriber. Every response,
 * whichever method sent it, goes through handlePaymentResponse into a PaymentBean for the
 * PaymentListener. Completion and errors map onto onPaymentDone and onPaymentFailed.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.PaymentBean;
import com.evdazo.android.listener.PaymentListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class PaymentRequest extends BaseRequest{
	private final PaymentListener paymentListener;

	public PaymentRequest(PaymentListener listener) {
		this.paymentListener = listener;
	}

	public void requestPayment(Map<String, Object> map){
		post("interfaceservice/payment", map);
	}
	
	public void handlePaymentResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			Log.e("TAG", "支付结果："+decrypt);
			PaymentBean bean = JsonParser.parse(decrypt,PaymentBean.class);
			paymentListener.onPaymentSuccess(bean);
		} catch (Exception e) {
			e.printStackTrace();
			// Decrypt and parse failures call the overridden onError, so onPaymentFailed fires for
			// them just as it does for network errors.
			onError(e);
		}
	}

	@Override
	public void onCompleted() {
		paymentListener.onPaymentDone();
	}

	@Override
	public void onError(Throwable e) {
		paymentListener.onPaymentFailed(e);
	}

	/**
	 * This method shares onNext with requestPayment, so its reply is also parsed as a PaymentBean.
	 */
	public void requestTransferAccountsConfirm(Map<String, Object> map) {
		post("interfaceservice/transferaccountssure", map);
	}

	@Override
	public void onNext(Object t) {
		handlePaymentResponse((ResponseBody)t);
	}
}
