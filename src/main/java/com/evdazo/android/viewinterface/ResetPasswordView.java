package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 重置密码界面
 */

public interface ResetPasswordView {
    /**
     * Label that shows the phone number the code was sent to.
     */
    TextView getPhoneText();

    EditText getConfirmPasswordInput();

    EditText getCodeInput();

    EditText getPasswordInput();

    Activity getActivity();

    /**
     * Send-code button, exposed as a text label so its text can change.
     */
    TextView getSendCodeButton();
}
