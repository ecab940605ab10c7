/*
 * Shows the real-name verification details screen. onCreate inflates the layout and binds three
 * text views, then creates a RealNameAuthenticationDetailsPresenter with this activity as its
 * RealNameAuthenticationDetailsView. Through that interface, the name and ID card text views and
 * the activity itself are reachable via the getters. The back button just finishes the screen.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.presenter.RealNameAuthenticationDetailsPresenter;
import com.evdazo.android.viewinterface.RealNameAuthenticationDetailsView;

/**
 *实名认证详情界面
 */
public class RealNameAuthenticationDetailsActivity extends BaseActivity implements RealNameAuthenticationDetailsView
{
	/**
	 * 姓名
	 */
	private TextView nameText;
	
	/**
	 * 是否认证
	 */
	private TextView certificationStatusText;
	
	/**
	 * 身份证号
	 */
	private TextView idCardText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_name_authentication_details);
		initTitleBar();
		initViews();
		initData();
		// The presenter is not kept in a field. It is created after initViews so that any getter
		// it calls already returns a bound view rather than null.
		new RealNameAuthenticationDetailsPresenter(this);
		initListeners();
	}

	private void initListeners()
	{
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	private void initData()
	{
	}

	private void initViews()
	{
		nameText=(TextView) findViewById(R.id.tv_name);
		certificationStatusText=(TextView) findViewById(R.id.tv_is_certification);
		idCardText=(TextView) findViewById(R.id.tv_id_card);
	}

	@Override
	public Activity getActivity()
	{
		return this;
	}

	@Override
	public TextView getNameText() {
		return nameText;
	}

	@Override
	public TextView getIdText() {
		return idCardText;
	}
}
