/*
 * Collects a real name, an ID card number and an SMS code, and passes clicks on the send-code text
 * and the authenticate button to one RealNameAuthenticationPresenter. The presenter reads the
 * inputs through the getters and the send-code view through getSendCodeButton. onCreate creates
 * the presenter before bindListeners, since both listeners are that presenter field.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.RealNameAuthenticationBusiness;
import com.evdazo.android.presenter.RealNameAuthenticationPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.RealNameAuthenticationView;

public class RealNameAuthenticationActivity extends BaseActivity implements RealNameAuthenticationView {

    private EditText idCardEdit;
    private Button authenticationButton;
    private EditText realNameEdit;
    private EditText checkCodeEdit; // 验证码
    private TextView sendMsgText;
    private RealNameAuthenticationBusiness realNameBusiness;

    /**
     * Both views share one listener, so the presenter tells them apart by the View it receives.
     */
    private void bindListeners() {
        sendMsgText.setOnClickListener(realNameBusiness);
        authenticationButton.setOnClickListener(realNameBusiness);
    }

    private void setTitle() {
        titleText.setText(UIUtils.getString(R.string.real_name_authentication));
    }

    private void initViews() {
        idCardEdit = (EditText) findViewById(R.id.et_id_card);
        authenticationButton = (Button) findViewById(R.id.bt_authentication);
        realNameEdit = (EditText) findViewById(R.id.et_realname);
        checkCodeEdit = (EditText) findViewById(R.id.et_check_code);
        sendMsgText = (TextView) findViewById(R.id.tv_send_msg);
    }

    /**
     * getCodeInput returns checkCodeEdit, which the presenter reads as the SMS code.
     */
    @Override
    public EditText getNameInput() {
        return realNameEdit;
    }

    @Override
    public EditText getIdInput() {
        return idCardEdit;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The send-message view, which also shows the countdown.
     */
    @Override
    public TextView getSendCodeButton() {
        return sendMsgText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);

        // setTitle comes after initTitleBar and writes the inherited titleText.
        initTitleBar();
        initViews();
        setTitle();
        // This must come before bindListeners. realNameBusiness is null until this line, and a
        // null listener would leave both views without a click handler.
        realNameBusiness = new RealNameAuthenticationPresenter(this);
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public EditText getCodeInput() {
        return checkCodeEdit;
    }

}
