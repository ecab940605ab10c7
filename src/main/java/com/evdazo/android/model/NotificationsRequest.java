/*
 * Loads home-page notices by posting to interfaceservice/firstpagesysnote, then decrypts the reply
 * and parses it into a HomeNotificationBean for a NotificationListener. The class overrides all
 * three subscriber callbacks, so data, completion and failure each reach that listener's own
 * method instead of BaseRequest's handlers.
 */
package com.evdazo.android.model;

import android.util.Log;

import com.evdazo.android.bean.HomeNotificationBean;
import com.evdazo.android.listener.NotificationListener;
import com.evdazo.android.util.DESUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class NotificationsRequest extends BaseRequest {
	private final NotificationListener notificationListener;

	public NotificationsRequest(NotificationListener listener) {
		this.notificationListener = listener;
	}

	public void requestNotifications(Map<String, Object> map){
		post("interfaceservice/firstpagesysnote", map);
	}
	
	public void handleNotificationsResponse(ResponseBody body) {
		try {
			String decrypt = DESUtil.decrypt(body.string(), "DES_KEY_PLACEHOLDER");
			Log.e("TAG", decrypt);
			HomeNotificationBean bean = JsonParser.parse(decrypt,HomeNotificationBean.class);
			notificationListener.onNotificationSuccess(bean);
		} catch (Exception e) {
			// Only the stack trace is printed here; onNotificationFailed is not called when
			// decrypting or parsing fails.
			e.printStackTrace();
		}
	}

	@Override
	public void onCompleted() {
		notificationListener.onNotificationDone();
	}

	@Override
	public void onError(Throwable e) {
		notificationListener.onNotificationFailed(e);
	}

	@Override
	public void onNext(Object t) {
		handleNotificationsResponse((ResponseBody)t);
	}
}
