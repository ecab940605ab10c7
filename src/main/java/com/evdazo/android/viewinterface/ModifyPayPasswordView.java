package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 修改支付密码界面
 */

public interface ModifyPayPasswordView {
    /**
     * Input for the current payment password.
     */
    EditText getOldPasswordInput();

    EditText getNewPasswordInput();

    EditText getConfirmPasswordInput();

    Activity getActivity();

    /**
     * Hint label shown next to the password inputs.
     */
    TextView getHintText();
}
