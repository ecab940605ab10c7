/*
 * Collects a conversion ticket, a phone number and a check code, and passes the confirm and
 * send-code taps to one presenter that reads the fields through this activity's getters. The
 * back-button listener is set inside showTitleText, so onCreate must keep calling showTitleText
 * after initTitleBar for back taps to close the screen.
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
import com.evdazo.android.logical.CBCConversionTicketBusiness;
import com.evdazo.android.presenter.CBCConversionTicketPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.CBCConversionTicketView;

public class CBCConversionTicketActivity extends BaseActivity implements CBCConversionTicketView {

    private EditText conversionTicketInput;

    private EditText checkCodeInput;

    private EditText mobilePhoneInput;

    private Button confirmButton;

    /**
     * Built in onCreate and shared by the confirm button and the send-code view as their click
     * listener.
     */
    private CBCConversionTicketBusiness business;

    private TextView sendMsgView;

    /**
     * backButton is not wired here; showTitleText sets it together with the title.
     */
    private void bindClickListeners() {
        // Needs business to be set first; onCreate assigns it on the line before the call.
        confirmButton.setOnClickListener(business);
        sendMsgView.setOnClickListener(business);
    }

    /**
     * Sets the title and the back handler together. It runs after initTitleBar, which is where
     * the other screens also set their titles.
     */
    private void showTitleText() {
        String title = UIUtils.getString(R.string.converion);
        titleText.setText(title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initViews() {
        conversionTicketInput = (EditText) findViewById(R.id.et_converion_ticket);
        mobilePhoneInput = (EditText) findViewById(R.id.et_moblie_phone);
        checkCodeInput = (EditText) findViewById(R.id.et_check_code);
        confirmButton = (Button) findViewById(R.id.bt_determine_converion);
        sendMsgView = (TextView) findViewById(R.id.tv_send_msg);
    }

    @Override
    public TextView getSendCodeButton() {
        return sendMsgView;
    }

    @Override
    public EditText getTicketInput() {
        return conversionTicketInput;
    }

    @Override
    public EditText getCodeInput() {
        return checkCodeInput;
    }

    @Override
    public EditText getPhoneInput() {
        return mobilePhoneInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbc_converion_ticket);
        initTitleBar();
        initViews();
        showTitleText();
        // Must exist before bindClickListeners, which registers it on two views.
        business = new CBCConversionTicketPresenter(this);
        bindClickListeners();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
