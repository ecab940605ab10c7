package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;

public interface TransferAccountsView {
    /**
     * Input for the transfer amount.
     */
    EditText getAmountInput();

    Activity getActivity();

    /**
     * 从通讯录选择收款人手机号
     */
    void pickContact();
}
