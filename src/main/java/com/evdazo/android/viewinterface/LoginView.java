package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 登录界面
 */

public interface LoginView {
    /**
     * Empties the password input, leaving the phone number as is.
     */
    void clearPassword();

    EditText getPhoneInput();

    EditText getPasswordInput();

    Activity getActivity();

    /**
     * Captcha image shown next to the login inputs.
     */
    ImageView getCaptchaImage();
}
