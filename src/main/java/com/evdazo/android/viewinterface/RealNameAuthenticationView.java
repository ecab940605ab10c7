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
     * Label that shows validation errors for the inputs.
     */
    TextView getErrorText();

    /**
     * Input for the phone number tied to the identity.
     */
    EditText getPhoneInput();
}
