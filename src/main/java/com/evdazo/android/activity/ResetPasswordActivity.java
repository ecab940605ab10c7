/*
 * Reset-login-password screen. onCreate binds the phone label, the new and confirm password
 * fields, the SMS code field and two buttons. It then creates a ResetPasswordPresenter, registers
 * it for the send-code and confirm clicks, and finally calls showPhoneAndStartCountdown. The
 * ResetPasswordView getters expose the phone label, the inputs and the send-code text to the
 * presenter, and the back button finishes the screen.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.ResetPasswordBusiness;
import com.evdazo.android.presenter.ResetPasswordPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.ResetPasswordView;

/**
 * 重置登录密码界面
 */
public class ResetPasswordActivity extends BaseActivity implements ResetPasswordView {

	/**
	 * 手机号
	 */
	private TextView phoneText;
	/**
	 * 新密码
	 */
	private EditText newPasswordEdit;
	/**
	 * 确认密码
	 */
	private EditText affirmPasswordEdit;
	/**
	 * 验证码
	 */
	private EditText checkCodeEdit;
	/**
	 * 发送短信
	 */
	private TextView sendMsgText;
	/**
	 * 确认修改
	 */
	private Button determineButton;
	private ResetPasswordBusiness business;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_login_password);
		initTitleBar();
		initViews();
		initData();
		// Must come after initViews so the getters return bound views, and before initListeners,
		// which registers this object on both buttons.
		business = new ResetPasswordPresenter(this);
		initListeners();
		// Called last, after the views are bound and the listeners are set, so every view the
		// presenter reaches through the getters already exists.
		business.showPhoneAndStartCountdown();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The send-code text and the confirm button share one presenter as their listener.
	 */
	private void initListeners() {
		sendMsgText.setOnClickListener(business);
		determineButton.setOnClickListener(business);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initData() {
		titleText.setText(UIUtils.getString(R.string.reset_password));
	}

	private void initViews() {
		phoneText = (TextView) findViewById(R.id.tv_phone);
		newPasswordEdit = (EditText) findViewById(R.id.et_new_login_password);
		affirmPasswordEdit = (EditText) findViewById(R.id.et_affirm_password);
		checkCodeEdit = (EditText) findViewById(R.id.et_check_code);
		sendMsgText = (TextView) findViewById(R.id.tv_send_msg);
		determineButton = (Button) findViewById(R.id.bt_determine_alter);
	}

	@Override
	public TextView getPhoneText() {
		return phoneText;
	}

	@Override
	public EditText getConfirmPasswordInput() {
		return affirmPasswordEdit;
	}

	@Override
	public EditText getCodeInput() {
		return checkCodeEdit;
	}

	@Override
	public EditText getPasswordInput() {
		return newPasswordEdit;
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public TextView getSendCodeButton() {
		return sendMsgText;
	}
}
