/*
 * Shows a wealth balance with a progress bar and three tappable rows for ongoing items, finished
 * items and rules. The presenter is built with this activity, can reach the widgets through the
 * getters, and handles all three row clicks. onCreate binds views before creating the presenter
 * and creates it before wiring listeners, so both the getters and the click listener are non-null
 * when used.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.WealthNumberBusiness;
import com.evdazo.android.presenter.WealthNumberPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.WealthNumberView;

/**
 * 财富数明细
 *
 */
public class WealthNumberActivity extends BaseActivity implements WealthNumberView {
    /**财富数*/
    private TextView consumeMoneyText;
    /**进度条*/
    private ProgressBar progressBar;
    /**进度值*/
    private TextView moneyText;
    /**进行中*/
    private View ongoingView;
    /**已完成*/
    private View finishedView;
    /**了解更多规则*/
    private View rulesView;
    /**业务*/
    private WealthNumberBusiness business;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wealth_number_dtails);
        initTitleBar();
        bindViews();
        initTitle();
        // Stored because setListeners hands it to the rows; moving this below setListeners would
        // leave the rows with a null listener.
        business = new WealthNumberPresenter(this);
        setListeners();
    }

    private void initTitle(){
        titleText.setText(UIUtils.getString(R.string.wealth));
    }

    private void setListeners(){
        // One listener serves all three rows; onClick receives the tapped View, which is how the
        // rows can be told apart.
        ongoingView.setOnClickListener(business);
        finishedView.setOnClickListener(business);
        rulesView.setOnClickListener(business);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void bindViews(){
        consumeMoneyText = (TextView) findViewById(R.id.tv_consume_money);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        moneyText = (TextView) findViewById(R.id.tv_money);
        ongoingView = findViewById(R.id.rl_has_been_ongoing);
        finishedView = findViewById(R.id.rl_has_been_finish);
        rulesView = findViewById(R.id.rl_understand_rules);
    }

    @Override
    public Activity getActivity() {
        return WealthNumberActivity.this;
    }

    @Override
    public TextView getBalanceText() {
        // consumeMoneyText is exposed as the balance text, while moneyText is exposed as the value
        // text.
        return consumeMoneyText;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public TextView getValueText() {
        return moneyText;
    }
}
