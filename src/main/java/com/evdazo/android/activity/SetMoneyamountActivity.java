/*
 * Amount entry screen. It has one amount field and a confirm button whose clicks go to a
 * SetMoneyamountPresenter created in onCreate. getAmountInput exposes the field to it through
 * SetMoneyamountView.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.SetMoneyamountBusiness;
import com.evdazo.android.presenter.SetMoneyamountPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.SetMoneyamountView;

/**
 * 设置金额
 */
public class SetMoneyamountActivity extends BaseActivity implements SetMoneyamountView{
	
	/**
	 * 金额
	 */
	private EditText moneyAmountEdit;
	/**
	 * 确定修改
	 */
	private Button determineButton;
	private SetMoneyamountBusiness business;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setmoney_amount);
		initTitleBar();
		initViews();
		initData();
		// Set before initListeners, which passes it to setOnClickListener on the confirm button.
		business= new SetMoneyamountPresenter(this);
		initListeners();
	}

	/**
	 * Only the confirm button gets a listener on this screen.
	 */
	private void initListeners() {
		determineButton.setOnClickListener(business);
	}

	private void initData() {
		titleText.setText(UIUtils.getString(R.string.set_money_amount));
	}

	private void initViews() {
		moneyAmountEdit = (EditText) findViewById(R.id.et_money_amount);
		determineButton = (Button) findViewById(R.id.bt_determine_alter);
	}

	@Override
	public EditText getAmountInput() {
		return moneyAmountEdit;
	}


	@Override
	public Activity getActivity() {
		return this;
	}
}
