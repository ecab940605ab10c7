/*
 * Sign-up screen. onCreate binds the nickname, phone, password, confirm-password, referrer ID and
 * SMS code fields along with the action controls. It then creates a RegisterPresenter and
 * registers it as the shared click listener for all seven controls. The RegisterView getters hand
 * the presenter the inputs, the show-password icon, the send-code text and the agree button.
 * onDestroy notifies it through onViewDestroyed. Only the back button is handled here, by
 * finishing.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.RegisterBusiness;
import com.evdazo.android.presenter.RegisterPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.RegisterView;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements RegisterView{

	/**
	 * 昵称
	 */
	private EditText nicknameEdit;
	/**
	 * 点击选择图片
	 */
	private ImageView selectPictureImage;
	/**
	 * 手机号
	 */
	private EditText mobilePhoneEdit;
	/**
	 * 清除密码
	 */
	private ImageView clearPasswordImage;
	/**
	 * 密码
	 */
	private EditText passwordEdit;
	/**
	 * 查看密码
	 */
	private ImageView showPasswordImage;
	/**
	 * 确认密码
	 */
	private EditText determinePasswordEdit;
	/**
	 * 推荐人ID
	 */
	private EditText refereesIdEdit;
	/**
	 * 验证码
	 */
	private EditText checkCodeEdit;
	/**
	 * 获取验证码
	 */
	private TextView obtainCheckCodeText;
	/**
	 * 注册
	 */
	private Button registerButton;
	/**
	 * 同意按钮
	 */
	private ImageButton selectButton;
	/**
	 * 用户协议
	 */
	private View userAgreementLayout;
	/**
	 * A single listener instance shared by seven controls. It is created in onCreate and notified
	 * again in onDestroy.
	 */
	private RegisterBusiness business;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initTitleBar(); 
		initViews();
		initData();
		// Created after initViews and before initListeners, so the getters return bound views and
		// every setOnClickListener call receives a non-null listener.
		business= new RegisterPresenter(this);
		initListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Tells the presenter this view is being destroyed. The field was set in onCreate, so it
		// is non-null here once onCreate has completed.
		business.onViewDestroyed();
	}
	
	/**
	 * Every interactive control except the back button is routed to the presenter.
	 */
	private void initListeners() {
		selectPictureImage.setOnClickListener(business);
		clearPasswordImage.setOnClickListener(business);
		showPasswordImage.setOnClickListener(business);
		obtainCheckCodeText.setOnClickListener(business);
		registerButton.setOnClickListener(business);
		userAgreementLayout.setOnClickListener(business);
		selectButton.setOnClickListener(business);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initData() {
		titleText.setText(UIUtils.getString(R.string.register));
	}

	/**
	 * selectPictureImage, clearPasswordImage and userAgreementLayout have no getters and serve
	 * only as click sources for the presenter.
	 */
	private void initViews() {
		nicknameEdit = (EditText) findViewById(R.id.et_nickname);
		selectPictureImage = (ImageView) findViewById(R.id.iv_select_picture);
		mobilePhoneEdit = (EditText) findViewById(R.id.et_mobile_phone);
		clearPasswordImage = (ImageView) findViewById(R.id.iv_clear_psd);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		showPasswordImage = (ImageView) findViewById(R.id.iv_is_show_psd);
		refereesIdEdit = (EditText) findViewById(R.id.et_referees_id);
		checkCodeEdit = (EditText) findViewById(R.id.et_check_code);
		obtainCheckCodeText = (TextView) findViewById(R.id.obtain_check_code);
		registerButton = (Button) findViewById(R.id.bt_register);
		selectButton = (ImageButton) findViewById(R.id.is_select);
		userAgreementLayout = findViewById(R.id.ll_user_agreement);
		determinePasswordEdit = (EditText) findViewById(R.id.et_determine_password);
	}

	@Override
	public EditText getNicknameInput() {
		return nicknameEdit;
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
	public EditText getPasswordInput() {
		return passwordEdit;
	}

	@Override
	public EditText getConfirmPasswordInput() {
		return determinePasswordEdit;
	}

	@Override
	public EditText getInviteInput() {
		return refereesIdEdit;
	}

	@Override
	public ImageView getShowPasswordIcon() {
		return showPasswordImage;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public TextView getSendCodeButton() {
		return obtainCheckCodeText;
	}

	@Override
	public ImageButton getAgreeButton() {
		return selectButton;
	}
}
