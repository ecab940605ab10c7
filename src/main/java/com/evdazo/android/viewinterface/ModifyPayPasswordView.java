package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 修改支付密码界面
 */

public interface ModifyPayPasswordView {
    /**
     * Input for the new payment password.
     */
    EditText getPasswordInput();

    EditText getCodeInput();

    EditText getConfirmPasswordInput();

    Activity getActivity();

    /**
     * Text that sends the verification code and shows its countdown.
     */
    TextView getSendCodeButton();
}
