package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 重置密码界面
 */

public interface ResetPasswordView {
    /**
     * Title label whose text can be set from outside.
     */
    TextView getTitleText();

    EditText getPhoneInput();

    EditText getCodeInput();

    EditText getPasswordInput();

    Activity getActivity();

    /**
     * Submit button, exposed as a text label.
     */
    TextView getSubmitText();
}
