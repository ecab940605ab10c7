/*
 * Collects a wallet address, a phone number and a check code. The send-code view and the confirm
 * button both report taps to one presenter. That presenter receives this activity as its view and
 * reaches the three inputs and the send-code view through the getters. The back button finishes
 * the screen, and onCreate must create the presenter before binding listeners because the
 * presenter is the listener.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.ChangeWalletAddressBusiness;
import com.evdazo.android.presenter.ChangeWalletAddressPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.ChangeWalletAddressView;

public class ChangeWalletAddressActivity extends BaseActivity implements ChangeWalletAddressView {

    private EditText checkCodeInput;

    private EditText addressInput;

    private EditText phoneInput;

    private Button confirmButton;
    private TextView sendMsgView;

    /**
     * Null until onCreate assigns it, so bindClickListeners must not run earlier.
     */
    private ChangeWalletAddressBusiness business;


    private void bindClickListeners() {
        sendMsgView.setOnClickListener(business);
        confirmButton.setOnClickListener(business);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Must follow initTitleBar, which onCreate calls first.
     */
    private void showTitleText() {
        String title = UIUtils.getString(R.string.binding_wallet_address);
        titleText.setText(title);

    }

    private void initViews() {
        addressInput = (EditText) findViewById(R.id.et_input_address);
        phoneInput = (EditText) findViewById(R.id.et_input_phone);
        sendMsgView = (TextView) findViewById(R.id.tv_send_msg);
        checkCodeInput = (EditText) findViewById(R.id.et_check_code);
        confirmButton = (Button) findViewById(R.id.bt_determine_binding);

    }

    @Override
    public EditText getAddressInput() {
        return addressInput;
    }

    @Override
    public EditText getCodeInput() {
        return checkCodeInput;
    }

    @Override
    public EditText getPhoneInput() {
        return phoneInput;
    }

    @Override
    public TextView getSendCodeButton() {
        return sendMsgView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_wallet_address);
        initTitleBar();
        initViews();
        showTitleText();
        business = new ChangeWalletAddressPresenter(this);
        bindClickListeners();

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
