/*
 * Exposes the phone-number change screen's phone and code inputs, the send-code text, and its
 * Activity.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 更换手机号码
 */

public interface ReplacePhoneNumberView {
    EditText getPhoneInput();

    EditText getCodeInput();

    TextView getSendCodeButton();

    Activity getActivity();
}
