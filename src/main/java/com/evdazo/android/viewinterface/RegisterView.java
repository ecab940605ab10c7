package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 注册界面
 */

public interface RegisterView {
    EditText getPhoneInput();

    EditText getCodeInput();

    EditText getPasswordInput();

    EditText getConfirmPasswordInput();

    /**
     * Input for an invitation code.
     */
    EditText getInviteInput();

    /**
     * Captcha image shown next to the inputs.
     */
    ImageView getCaptchaImage();

    Activity getActivity();

    /**
     * Send-code button, exposed as a text label so its text can change.
     */
    TextView getSendCodeButton();

    /**
     * Back button on the registration screen.
     */
    ImageButton getBackButton();
}
