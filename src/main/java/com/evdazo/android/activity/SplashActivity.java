/*
 * Splash screen that shows a layout, then after 3000 ms starts LoginActivity and finishes itself.
 * Pausing and resuming are reported to the MobclickAgent analytics agent, and the session
 * continuation interval is set just before the delayed jump is scheduled.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.evdazo.android.R;
import com.evdazo.android.util.UIUtils;

/**
 * 闪屏界面
 */
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		navigateToLogin();
	}
	private void navigateToLogin() {
		MobclickAgent.setSessionContinueMillis(600000);	//设置间隔时间为10分钟
		// The Handler is created on the main thread in onCreate, so the Runnable runs there 3000
		// ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
				startActivity(intent);
				// Finishing removes the splash from the back stack, so pressing back on the login
				// screen does not return here.
				finish();
			}
		}, 3000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);	//友盟SDK统计Activity生命周期
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);	//友盟SDK统计Activity生命周期
	}
}
