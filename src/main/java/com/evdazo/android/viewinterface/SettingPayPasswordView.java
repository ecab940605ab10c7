package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 设置支付密码界面
 */

public interface SettingPayPasswordView {
    EditText getPasswordInput();

    EditText getConfirmPasswordInput();

    /**
     * Input for the verification code.
     */
    EditText getCodeInput();

    Activity getActivity();

    /**
     * Text that sends the verification code and shows its countdown.
     */
    TextView getSendCodeButton();
}
