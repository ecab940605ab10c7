/*
 * Shows one bill entry. After inflating activity_billing_details and the title bar, it binds six
 * texts, and five of them are exposed through BillingDetailsView getters under different names. It
 * then hands itself to a BillingDetailsPresenter, which can reach those texts and the activity.
 * The back button finishes the activity.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.presenter.BillingDetailsPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.BillingDetailsView;

/**
 * 账单明细界面
 */
public class BillingDetailsActivity extends BaseActivity implements BillingDetailsView {
    /**
     * 消费金额
     */
    private TextView consumptionMoneyText;
    /**
     * 币种类型
     */
    private TextView coinTypeText;
    /**
     * 消费者姓名
     */
    private TextView consumerNameText;
    /**
     * 账户
     */
    private TextView accountText;
    /**
     * 时间
     */
    private TextView timeText;
    /**
     * 消费者类型
     */
    private TextView consumerTypeText;

    /**
     * 设置监听器
     */
    private void setListeners(){
        // backButton comes from BaseActivity and is set up by initTitleBar.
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
        titleText.setText(UIUtils.getString(R.string.bill_details));
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        // Every id looked up here must exist in activity_billing_details; the casts assume each
        // one is a TextView.
        consumptionMoneyText = (TextView) findViewById(R.id.tv_consumption_money);
        coinTypeText = (TextView) findViewById(R.id.tv_coin_type);
        consumerNameText = (TextView) findViewById(R.id.tv_consumer_name);
        accountText = (TextView) findViewById(R.id.tv_account);
        timeText = (TextView) findViewById(R.id.tv_time);
        consumerTypeText = (TextView) findViewById(R.id.tv_consumer_type);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The interface names differ from the fields: getAmountText returns the consumption amount,
     * getNameText the consumer name, and getTypeText the consumer type.
     */
    @Override
    public TextView getAmountText() {
        return consumptionMoneyText;
    }

    @Override
    public TextView getNameText() {
        return consumerNameText;
    }

    @Override
    public TextView getAccountText() {
        return accountText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_details);
        initTitleBar();
        bindViews();
        setupTitle();
        // Not stored, and created after bindViews so each getter it can call returns a bound text
        // rather than null.
        new BillingDetailsPresenter(this);
        setListeners();
    }

    @Override
    public TextView getTimeText() {
        return timeText;
    }

    /**
     * Returns consumerTypeText, the text bound from tv_consumer_type.
     */
    @Override
    public TextView getTypeText() {
        return consumerTypeText;
    }
}
