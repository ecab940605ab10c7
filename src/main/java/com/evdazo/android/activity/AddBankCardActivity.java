/*
 * Shows the add-bank-card form. After inflating activity_add_bank and the base title bar, it binds
 * the cardholder field, the card-number field and the add button. It then creates an
 * AddBankCardPresenter and installs it as the add button's click listener, while the back button
 * just finishes the activity.
 */
package com.evdazo.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.AddBankCardBusiness;
import com.evdazo.android.presenter.AddBankCardPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.AddBankCardView;

/**
 * 添加银行卡界面
 */
public class AddBankCardActivity extends BaseActivity implements AddBankCardView{

    /**
     * 持卡人
     */
    private EditText cardholderNameEdit;
    /**
     * 银行卡卡号
     */
    private EditText bankCardNumberEdit;
    /**
     * 添加银行卡
     */
    private Button addButton;
    /**
     * Presenter that also serves as the add button's OnClickListener; it stays null until onCreate
     * creates it.
     */
    private AddBankCardBusiness business;


    /**
     * 设置监听器
     */
    private void setListeners(){
        // Tapping add goes straight to the presenter; the form fields are not read here.
        addButton.setOnClickListener(business);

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
        titleText.setText(UIUtils.getString(R.string.add_bank_card));
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        // These casts assume the ids in activity_add_bank are EditText and Button widgets; another
        // widget type would throw ClassCastException.
        cardholderNameEdit = (EditText) findViewById(R.id.et_cardholder_name);
        bankCardNumberEdit = (EditText) findViewById(R.id.et_bank_card_number);
        addButton = (Button) findViewById(R.id.bt_add_bank_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        initTitleBar();
        bindViews();
        setupTitle();
        // Must come before setListeners, otherwise the add button would get a null listener and
        // taps would do nothing.
        business = new AddBankCardPresenter(this);
        setListeners();
    }
}
