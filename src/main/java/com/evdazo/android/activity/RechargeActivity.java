/*
 * Top-up screen with one amount field and a next button. onCreate sets the title, creates a
 * RechargePresenter and registers it as the next button's click handler. getAmountInput exposes
 * the amount field through the RechargeView interface, and the back button finishes the activity.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.RechargeBusiness;
import com.evdazo.android.presenter.RechargePresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.RechargeView;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity implements RechargeView{
	/**
	 * 充值金额
	 */
	private EditText moneyEdit;
	/**
	 * 下一步
	 */
	private TextView nextButton;
	private RechargeBusiness business;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		initTitleBar();
		initViews();
		initData();
		// Must be set before initListeners, which passes it to setOnClickListener on the next
		// button.
		business= new RechargePresenter(this);
		initListeners();
	}

	private void initListeners() {
		nextButton.setOnClickListener(business);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initData() {
		titleText.setText(UIUtils.getString(R.string.recharge_text));
	}


	private void initViews() {
		moneyEdit = (EditText) findViewById(R.id.et_recharge_money);
		nextButton = (TextView) findViewById(R.id.tv_next);
	}

	@Override
	public EditText getAmountInput() {
		return moneyEdit;
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
