/*
 * Collects a new pay password, its confirmation and an SMS code, and routes both the send-code
 * text and the confirm button to one ModifyPayPasswordPresenter. The presenter reads the inputs
 * through the getters and gets the send-code view from getSendCodeButton, so it can change that
 * view itself. onCreate must create the presenter before bindListeners, which passes the presenter
 * field as the listener.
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
import com.evdazo.android.logical.ModifyPayPasswordBusiness;
import com.evdazo.android.presenter.ModifyPayPasswordPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.ModifyPayPasswordView;

public class ModifyPayPasswordActivity extends BaseActivity implements ModifyPayPasswordView {

    /**
     * There is no old-password field here. The inputs are the new password, its confirmation and
     * the code.
     */
    private EditText newPasswordEdit;
    private EditText checkCodeEdit;
    private TextView sendMsgText;
    private EditText affirmPasswordEdit;
    private Button confirmButton;
    private ModifyPayPasswordBusiness payPasswordBusiness;

    private void bindListeners() {
        // Both clicks land in the same listener, so the presenter can tell them apart only by the
        // View it receives.
        sendMsgText.setOnClickListener(payPasswordBusiness);
        confirmButton.setOnClickListener(payPasswordBusiness);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setTitle() {
        titleText.setText(UIUtils.getString(R.string.modify_pay_psd));
    }

    private void initViews() {
        newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
        checkCodeEdit = (EditText) findViewById(R.id.et_check_code);
        sendMsgText = (TextView) findViewById(R.id.tv_send_msg);
        affirmPasswordEdit = (EditText) findViewById(R.id.et_affirm_password);
        confirmButton = (Button) findViewById(R.id.bt_determine_alter);
    }

    @Override
    public EditText getPasswordInput() {
        return newPasswordEdit;
    }

    @Override
    public EditText getCodeInput() {
        return checkCodeEdit;
    }

    @Override
    public EditText getConfirmPasswordInput() {
        return affirmPasswordEdit;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_paaword);

        initTitleBar();
        initViews();
        setTitle();
        payPasswordBusiness = new ModifyPayPasswordPresenter(this);
        bindListeners();
    }

    /**
     * Returns the TextView bound to the send-code click, the same object the presenter listens on.
     */
    @Override
    public TextView getSendCodeButton() {
        return sendMsgText;
    }

}
