package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;

public interface TransferAccountsView {
    /**
     * Input for the transfer amount.
     */
    EditText getAmountInput();

    Activity getActivity();
}
