/*
 * Change-phone-number screen with a new phone field, an SMS code field and two action texts.
 * onCreate binds the views, then creates a ReplacePhoneNumberPresenter and registers it as the
 * click listener for both the send-code and the submit texts. The ReplacePhoneNumberView getters
 * expose the phone and code inputs and the send-code text to the presenter.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.ReplacePhoneNumberBusiness;
import com.evdazo.android.presenter.ReplacePhoneNumberPresenter;
import com.evdazo.android.viewinterface.ReplacePhoneNumberView;

/**
 *更换手机号
 */
public class ReplacePhoneNumberActivity extends BaseActivity implements ReplacePhoneNumberView{

	/**
	 * 手机号
	 */
	private EditText mobilePhoneEdit;
	/**
	 * 验证码
	 */
	private EditText checkCodeEdit;
	/**
	 * 发送验证码
	 */
	private TextView sendMsgText;
	/**
	 * 发起换绑手机请求
	 */
	private TextView sendReplacePhoneText;
	private ReplacePhoneNumberBusiness business;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_replace_phone_number);
		initTitleBar();
		initViews();
		initData();
		// Created after initViews so the getters return bound views, and before initListeners,
		// which passes it as the listener.
		business= new ReplacePhoneNumberPresenter(this);
		initListeners();
	}

	/**
	 * Both actions go to the same presenter. The submit text has no getter and is only a click
	 * source.
	 */
	private void initListeners() {
		sendMsgText.setOnClickListener(business);
		sendReplacePhoneText.setOnClickListener(business);
	}

	private void initData() {
	}


	private void initViews() {
		mobilePhoneEdit = (EditText) findViewById(R.id.et_mobile_phone);
		checkCodeEdit = (EditText) findViewById(R.id.et_check_code);
		sendMsgText = (TextView) findViewById(R.id.tv_send_msg);
		sendReplacePhoneText = (TextView) findViewById(R.id.tv_send_replace_phone);
	}

	@Override
	public EditText getPhoneInput() {
		return mobilePhoneEdit;
	}

	@Override
	public EditText getCodeInput() {
		return checkCodeEdit;
	}

	@Override
	public TextView getSendCodeButton() {
		return sendMsgText;
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
