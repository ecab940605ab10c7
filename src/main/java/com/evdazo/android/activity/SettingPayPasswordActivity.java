/*
 * Screen for setting the payment password. It has password and confirm fields, an SMS code field,
 * a send-code text and a confirm button. onCreate binds the views, then creates a
 * SettingPayPasswordPresenter and registers it as the click listener for the send-code text and
 * the confirm button. The SettingPayPasswordView getters expose the inputs and the send-code text
 * to it, and the back button finishes the screen.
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
import com.evdazo.android.logical.SettingPayPasswordBusiness;
import com.evdazo.android.presenter.SettingPayPasswordPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.SettingPayPasswordView;

/**
 * 设置支付密码
 */
public class SettingPayPasswordActivity extends BaseActivity implements SettingPayPasswordView{
	/**
	 * 支付密码
	 */
	private EditText payPasswordEdit;
	/**
	 * 确认支付密码
	 */
	private EditText affirmPayPasswordEdit;
	/**
	 * 验证码
	 */
	private EditText checkCodeEdit;
	/**
	 * 发送验证码
	 */
	private TextView sendMsgText;
	/**
	 * 确定修改
	 */
	private Button determineButton;
	private SettingPayPasswordBusiness business;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_pay_password);
		initTitleBar();
		initViews();
		initData();
		// Must follow initViews so the getters return bound views, and precede initListeners,
		// which registers this object as the listener.
		business= new SettingPayPasswordPresenter(this);
		initListeners();
	}

	/**
	 * Send-code and confirm share one presenter as their listener.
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
		titleText.setText(UIUtils.getString(R.string.set_pay_password));
	}


	private void initViews() {
		payPasswordEdit = (EditText) findViewById(R.id.et_pay_password);
		affirmPayPasswordEdit = (EditText) findViewById(R.id.et_affirm_pay_password);
		checkCodeEdit = (EditText) findViewById(R.id.et_check_code);
		sendMsgText = (TextView) findViewById(R.id.tv_send_msg);
		determineButton = (Button) findViewById(R.id.bt_determine_alter);
	}
	
	@Override
	public EditText getPasswordInput() {
		return payPasswordEdit;
	}
	
	@Override
	public EditText getConfirmPasswordInput() {
		return affirmPayPasswordEdit;
	}
	
	@Override
	public EditText getCodeInput() {
		return checkCodeEdit;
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
