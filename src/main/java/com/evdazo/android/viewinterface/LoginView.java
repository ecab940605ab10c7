package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 登录界面
 */

public interface LoginView {
    /**
     * Starts the login: asks for the permissions it needs, then calls LoginBusiness.loginWithDeviceId.
     */
    void startLogin();

    EditText getAccountEdit();

    EditText getPasswordEdit();

    Activity getActivity();

    /**
     * Show/hide password icon next to the password input.
     */
    ImageView getShowPasswordIcon();
}
