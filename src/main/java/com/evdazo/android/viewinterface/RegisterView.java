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
    EditText getNicknameInput();

    EditText getPhoneInput();

    EditText getCodeInput();

    EditText getPasswordInput();

    EditText getConfirmPasswordInput();

    /**
     * Input for the referee's ID.
     */
    EditText getInviteInput();

    /**
     * Show/hide password icon next to the password input.
     */
    ImageView getShowPasswordIcon();

    Activity getActivity();

    /**
     * Send-code button, exposed as a text label so its text can change.
     */
    TextView getSendCodeButton();

    /**
     * Agree button for the user agreement.
     */
    ImageButton getAgreeButton();
}
