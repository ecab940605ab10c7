/*
 * Shows the bank-card recharge screen. It inflates activity_withdrawal and the title bar, then
 * binds the bank-selection row, the bank icon and texts, the amount field and a button. It creates
 * a BankCardRechargePresenter, which is the click listener for both the bank-selection row and
 * that button. The back button finishes the activity.
 */
package com.evdazo.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.BankCardRechargeBusiness;
import com.evdazo.android.presenter.BankCardRechargePresenter;
import com.evdazo.android.viewinterface.BankCardRechargeView;

/**
 * 银行卡充值界面
 */
public class BankCardRechargeActivity extends BaseActivity implements BankCardRechargeView{

    /**
     * 选择银行卡布局
     */
    private View selectBankLayout;
    /**
     * 银行卡图标
     */
    private ImageView bankIconView;
    /**
     * 银行卡缩写
     */
    private TextView bankShorthandText;
    /**
     * 银行名称
     */
    private TextView bankNameText;
    /**
     *银行卡
     */
    private TextView bankCardText;
    /**
     * 充值金额
     */
    private EditText rechargeMoneyEdit;
    /**
     * Button bound from bt_detailed; its clicks go to the presenter along with those of
     * selectBankLayout.
     */
    private Button detailedButton;

    private BankCardRechargeBusiness business;

    /**
     * 设置监听器
     */
    private void setListeners(){
        // Both views share one listener object, so the presenter must tell them apart by the
        // clicked View.
        selectBankLayout.setOnClickListener(business);
        detailedButton.setOnClickListener(business);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });
    }

    /**
     * Has an empty body, so this screen never sets titleText the way the other screens do; the
     * title keeps whatever the layout and initTitleBar give it.
     */
    private void setupPlaceholder() {
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        selectBankLayout = findViewById(R.id.rl_select_bank);
        bankIconView = (ImageView) findViewById(R.id.iv_bank_icon);
        bankShorthandText = (TextView) findViewById(R.id.tv_bank_shorthand);
        bankNameText = (TextView) findViewById(R.id.tv_bank_name);
        bankCardText = (TextView) findViewById(R.id.tv_bank_card);
        rechargeMoneyEdit = (EditText) findViewById(R.id.et_recharge_money);
        detailedButton = (Button) findViewById(R.id.bt_detailed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain every id looked up in bindViews; a missing id gives null, and
        // the later setOnClickListener calls would throw NullPointerException.
        setContentView(R.layout.activity_withdrawal);
        initTitleBar();
        bindViews();
        setupPlaceholder();
        // Must come before setListeners, or both clickable views would get a null listener.
        business = new BankCardRechargePresenter(this);
        setListeners();
    }
}
