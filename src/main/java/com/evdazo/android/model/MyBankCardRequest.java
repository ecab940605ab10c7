/*
 * Fetches the user's bank cards: requestBankCards posts the map to interfaceservice/mybankcards,
 * and onNext decrypts the body and hands a parsed MyBankCardBean to the inherited listener.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.MyBankCardBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class MyBankCardRequest extends BaseRequest {

	public MyBankCardRequest(CommonResponseListener listener) {
		this.listener = listener;
	}

	public void requestBankCards(Map<String, Object> map){
		post("interfaceservice/mybankcards", map);
	}
	
	public void handleBankCardsResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			
			Log.e("TAG", decrypt);
			MyBankCardBean bean = JsonParser.parse(decrypt, MyBankCardBean.class);
			listener.onSuccess(bean);
		} catch (Exception e) {
			// When decrypting or parsing fails, only the stack trace is printed; this path calls
			// no listener method.
			e.printStackTrace();
		}
	}

	@Override
	public void onNext(Object t) {
		handleBankCardsResponse((ResponseBody)t);
	}

}
