package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 更换钱包界面
 */

public interface ChangeWalletAddressView {
    /**
     * Input for the new wallet address.
     */
    EditText getAddressInput();

    EditText getCodeInput();

    EditText getPhoneInput();

    /**
     * Tapped to send the SMS check code.
     */
    TextView getSendCodeButton();

    Activity getActivity();
}
