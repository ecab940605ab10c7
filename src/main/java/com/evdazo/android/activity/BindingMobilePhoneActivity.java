/*
 * Collects a phone number and a check code for binding a mobile phone. Taps on the send-code text
 * and on the bind button both go to one presenter. The presenter reaches the inputs through the
 * getter methods this activity implements for its view interface, and the back button only
 * finishes the screen.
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
import com.evdazo.android.logical.BindingMobilePhoneBusiness;
import com.evdazo.android.presenter.BindingMobilePhonePresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.BindingMobilePhoneView;

public class BindingMobilePhoneActivity extends BaseActivity implements BindingMobilePhoneView {

    private EditText mobilePhoneInput;

    private EditText checkCodeInput;

    private TextView sendMsgView;

    private Button bindButton;

    /**
     * Holds the presenter as its interface type. The same instance listens to two views, so its
     * onClick receives either the send-code view or the bind button.
     */
    private BindingMobilePhoneBusiness business;

    private void showTitleText() {
        String title = UIUtils.getString(R.string.binding_mobile);
        titleText.setText(title);
    }

    private void bindClickListeners() {
        sendMsgView.setOnClickListener(business);
        bindButton.setOnClickListener(business);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initViews() {
        mobilePhoneInput = (EditText) findViewById(R.id.et_mobile_phone);
        bindButton = (Button) findViewById(R.id.bt_binding);
        checkCodeInput = (EditText) findViewById(R.id.et_check_code);
        sendMsgView = (TextView) findViewById(R.id.tv_send_msg);

    }

    @Override
    public EditText getCodeInput() {
        return checkCodeInput;
    }

    @Override
    public TextView getSendCodeButton() {
        return sendMsgView;
    }

    @Override
    public EditText getPhoneInput() {
        return mobilePhoneInput;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_mobile_phone);
        initTitleBar();
        initViews();
        showTitleText();
        business = new BindingMobilePhonePresenter(this);
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
