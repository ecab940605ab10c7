/*
 * Withdrawal screen where the user picks a bank card and enters an amount, with the logic held in
 * WithdrawalPresenter. The activity binds the bank row, the bank icon and text fields, the amount
 * input and the next-step button, then creates the presenter with itself. The bank row and the
 * next-step button both send their clicks to the presenter, and the back button closes the screen.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.WithdrawalBusiness;
import com.evdazo.android.presenter.WithdrawalPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.WithdrawalView;

/**
 * 处理提现
 *
 */
public class WithdrawalActivity extends BaseActivity implements WithdrawalView {
    /**选择银行卡*/
    private View selectBankView;
    /**银行图标*/
    private ImageView bankIcon;
    /**银行简称*/
    private TextView bankShorthandText;
    /**银行名字*/
    private TextView bankNameText;
    /**银行卡*/
    private TextView bankCardText;
    /**金额*/
    private EditText withdrawalMoneyInput;
    /**下一步*/
    private Button detailedButton;
    /**业务逻辑*/
    private WithdrawalBusiness business;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        initTitleBar();
        bindViews();
        initTitle();
        // Created after bindViews and before setListeners; setListeners passes this field to two
        // views, so creating it later would leave them with null listeners.
        business = new WithdrawalPresenter(this);
        setListeners();
    }

    /**标题  */
    private void initTitle(){
        titleText.setText(UIUtils.getString(R.string.withdrawals_text));
    }

    private void setListeners(){
        // Both clickable views share one listener, which receives the tapped View in onClick.
        selectBankView.setOnClickListener(business);
        detailedButton.setOnClickListener(business);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /** 绑定控件*/
    private void bindViews(){
        selectBankView = findViewById(R.id.rl_select_bank);
        bankIcon = (ImageView) findViewById(R.id.iv_bank_icon);
        bankShorthandText = (TextView) findViewById(R.id.tv_bank_shorthand);
        bankNameText = (TextView) findViewById(R.id.tv_bank_name);
        bankCardText = (TextView) findViewById(R.id.tv_bank_card);
        withdrawalMoneyInput = (EditText) findViewById(R.id.et_withdrawal_money);
        detailedButton = (Button) findViewById(R.id.bt_detailed);
    }

    @Override
    public Activity getActivity() {
        // Exposes this activity through the view interface.
        return this;
    }

}
