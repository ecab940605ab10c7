/*
 * Sends an SMS verification code and runs a resend countdown on the TextView that asked for it.
 * sendSms stores the view, disables it and starts an SMSRequest with this object as the listener;
 * onSmsSuccess or onSmsFailed then either starts the countdown or re-enables the view. The
 * countdown runs on a java.util.Timer thread and posts each text change to the UI thread through
 * UIUtils.runOnUiThread. cancelCountdown clears the timer and the view so that late callbacks
 * return early.
 */
package com.evdazo.android.model;

import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.listener.SMSListener;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SendSMS implements SMSListener {
	/**
	 * The timer thread decrements this value, and the UI runnables read it when they run.
	 */
	private int countdownSeconds;
	private Timer timer;
	private TextView textView;

	public void startCountdown(final TextView textView) {
		textView.setEnabled(false);
		// With a start of 60, the first tick runs at once and shows 59秒后获取. The tick that reaches
		// 0 runs about 59 seconds later and re-enables the view.
		countdownSeconds = 60;
		
		// Stored in the field so that cancelCountdown can stop it later.
		timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				countdownSeconds--;

				if (countdownSeconds == 0) {
					// This cancels only the task; the Timer's thread is stopped by timer.cancel in
					// cancelCountdown.
					cancel();
					UIUtils.runOnUiThread(new Runnable() {
						@Override
						public void run() {

							textView.setEnabled(true);
							textView.setText("获取验证码");
						}
					});
				} else {

					UIUtils.runOnUiThread(new Runnable() {

						@Override
						public void run() {

							textView.setText(countdownSeconds + "秒后获取");

						}
					});
				}
			}
		};
		timer.schedule(task, 0, 1000);
	}

	@Override
	public void onSmsSent() {

	}

	@Override
	public <T> void onSmsSuccess(T t) {
		// the page has called cancelCountdown and its view is gone
		if (textView == null) {
			return;
		}
		// A null bean shows the data_error string and re-enables the view so the user can tap
		// again.
		if(t!=null){
			NoDataBean bean = (NoDataBean)t;
			
			// Code 1 starts the countdown and shows the server's msg. Code -3 shows the server's
			// msg and re-enables the view. Any other code shows the fixed failure text with the
			// code appended; for example, -2 gives 发送失败(-2).
			if(bean.code == 1){
				startCountdown(textView);
				textView.setEnabled(false);
				ToastHandler.showToast(bean.msg);
			}else{
				textView.setEnabled(true);
				if(bean.code == -3){
					ToastHandler.showToast(bean.msg);
				}else{
					ToastHandler.showToast("发送失败("+bean.code+")");
				}
				
			}
		}else{
			ToastHandler.showToast(UIUtils.getString(R.string.data_error));
			textView.setEnabled(true);
		}
	}

	/**
	 * The view is stored before the post so the SMS callbacks can update it; disabling it at once
	 * blocks repeat taps while the request is in flight.
	 */
	public void sendSms(String phone, int type, TextView textView) {
		this.textView = textView;
		Map map = new HashMap();
		map.put("smstype", type);
		map.put("mobile", phone);
		new SMSRequest(this).requestSms(map);
		textView.setEnabled(false);
	}

	@Override
	public void onSmsFailed(Throwable throwable) {
		// the page has called cancelCountdown and its view is gone
		if (textView == null) {
			return;
		}
		ToastHandler.showToast(UIUtils.getString(R.string.network_error));
		textView.setEnabled(true);
	}

	/**
	 * 当使用本类的页面销毁时，一定要调用此方法
	 */
	public void cancelCountdown() {
		// textView is cleared only when a timer exists, so a page that never received code 1 keeps
		// its view reference and still gets callbacks.
		if (timer != null) {
			timer.cancel();
			timer = null;
			textView = null;
		}
	}
}
