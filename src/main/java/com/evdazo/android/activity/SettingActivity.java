/*
 * Settings screen. onCreate binds the entry rows, the status labels and the notification switch.
 * It then creates a SettingPresenter that handles clicks on the real-name, phone, pay-password,
 * login-password, about-us and exit-account entries. onResume calls showStatus every time the
 * screen becomes visible, including the first time right after onCreate. The SettingView getters
 * expose the switch, the exit text, the phone label and the verification label to the presenter.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.SettingBusiness;
import com.evdazo.android.presenter.SettingPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.SettingView;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements SettingView{
	/**
	 * 实名认证是否认证
	 */
	private TextView authenticationText;
	/**
	 *手机号 
	 */
	private TextView bindingText;
	/**
	 * 消息通知
	 */
	private SwitchButton switchButton;
	/**
	 * 实名认证
	 */
	private View realNameLayout;
	/**
	 * 更换手机
	 */
	private View mobilePhoneLayout;
	/**
	 * 更改交易密码
	 */
	private View payPasswordLayout;
	/**
	 * 修改登录密码
	 */
	private View loginPasswordLayout;
	/**
	 * 关于我们
	 */
	private View aboutUsLayout;
	/**
	 * 退出账户
	 */
	private TextView exitAccountText;
	/**
	 * Shared click listener for six entries. It must exist before onResume, which runs after
	 * onCreate and calls showStatus on it.
	 */
	private SettingBusiness business;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initTitleBar();
		initViews();
		initData();
		// Created after the views are bound and before initListeners and onResume, both of which
		// use this field.
		business= new SettingPresenter(this);
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从认证、绑定手机界面返回时刷新状态
		business.showStatus();
	}

	private void initData() {
		titleText.setText(UIUtils.getString(R.string.setting));
	}
	
	/**
	 * All six entries go to the same presenter, and only the back button is handled locally.
	 */
	private void initListeners() {
		realNameLayout.setOnClickListener(business);
		mobilePhoneLayout.setOnClickListener(business);
		payPasswordLayout.setOnClickListener(business);
		loginPasswordLayout.setOnClickListener(business);
		aboutUsLayout.setOnClickListener(business);
		exitAccountText.setOnClickListener(business);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	private void initViews() {
		// The switch gets no listener here and is only exposed through getNotifySwitch.
		switchButton = (SwitchButton) findViewById(R.id.switchbutton);
		realNameLayout = findViewById(R.id.rl_real_name_authentication);
		mobilePhoneLayout = findViewById(R.id.rl_mobile_phone);
		payPasswordLayout = findViewById(R.id.rl_modify_pay_psd);
		loginPasswordLayout = findViewById(R.id.rl_modify_login_psd);
		aboutUsLayout = findViewById(R.id.rl_about_us);
		exitAccountText = (TextView) findViewById(R.id.tv_exit_account);
		authenticationText = (TextView) findViewById(R.id.tv_authentication);
		bindingText = (TextView) findViewById(R.id.tv_binding);
	}

	@Override
	public SwitchButton getNotifySwitch() {
		return switchButton;
	}

	@Override
	public TextView getExitAccountText() {
		return exitAccountText;
	}

	@Override
	public TextView getPhoneText() {
		return bindingText;
	}

	@Override
	public TextView getAuthenticationText() {
		return authenticationText;
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
