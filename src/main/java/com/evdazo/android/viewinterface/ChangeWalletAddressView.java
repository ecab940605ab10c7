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

    EditText getNameInput();

    EditText getRemarkInput();

    /**
     * Label that shows address validation errors.
     */
    TextView getErrorText();

    Activity getActivity();
}
