package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 绑定手机界面
 */

public interface BindingMobilePhoneView {
    EditText getPhoneInput();

    /**
     * Text that sends the verification code and shows its countdown.
     */
    TextView getSendCodeButton();

    /**
     * Input for the verification code sent to the phone.
     */
    EditText getCodeInput();

    Activity getActivity();
}
