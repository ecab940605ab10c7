package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 实名认证界面
 */

public interface RealNameAuthenticationView {
    EditText getNameInput();

    EditText getIdInput();

    Activity getActivity();

    /**
     * Text that sends the verification code and shows its countdown.
     */
    TextView getSendCodeButton();

    /**
     * Input for the verification code sent to the phone.
     */
    EditText getCodeInput();
}
