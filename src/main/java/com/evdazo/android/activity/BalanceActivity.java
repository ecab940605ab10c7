/*
 * Shows the account balance. After inflating activity_balance and the title bar, it binds the
 * balance text and the recharge and withdrawal layouts. It then creates a BalancePresenter, which
 * receives clicks on both layouts and can reach the balance text and activity through the
 * BalanceView getters. The back button finishes the activity.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.BalanceBusiness;
import com.evdazo.android.presenter.BalancePresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.BalanceView;

/**
 * 余额界面
 */
public class BalanceActivity extends BaseActivity implements BalanceView{

    /**
     * 余额汇总
     */
    private TextView balanceText;
    /**
     * 充值布局
     */
    private View rechargeLayout;
    /**
     * 提现布局
     */
    private View withdrawalsLayout;

    /**
     * Presenter used as the single OnClickListener for both the recharge and the withdrawal
     * layouts.
     */
    private BalanceBusiness business;

    /**
     * 设置监听器
     */
    private void setListeners(){
        // One listener object serves both layouts, so the presenter gets the clicked View to tell
        // them apart.
        rechargeLayout.setOnClickListener(business);
        withdrawalsLayout.setOnClickListener(business);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });
    }

    /**
     * 设置标题
     */
    private void setupTitle() {
        titleText.setText(UIUtils.getString(R.string.balance));
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        balanceText = (TextView) findViewById(R.id.tv_balance);
        TextView coinTypeText = (TextView) findViewById(R.id.tv_coin_type);
        rechargeLayout = findViewById(R.id.ll_recharge);
        withdrawalsLayout = findViewById(R.id.ll_withdrawals);
    }

    @Override
    public TextView getBalanceText() {
        return balanceText;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        initTitleBar();
        bindViews();
        setupTitle();
        // Created after bindViews and before setListeners, so getBalanceText returns the bound
        // text and neither layout gets a null listener.
        business = new BalancePresenter(this);
        setListeners();
    }
}
