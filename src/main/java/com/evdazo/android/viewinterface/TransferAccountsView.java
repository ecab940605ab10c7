package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;

public interface TransferAccountsView {
    /**
     * Input for the payee's phone number.
     */
    EditText getPhoneInput();

    Activity getActivity();

    /**
     * 从通讯录选择收款人手机号
     */
    void pickContact();
}
