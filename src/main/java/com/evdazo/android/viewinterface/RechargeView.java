/*
 * Exposes the amount input and host Activity of the recharge screen.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;

/**
 * 充值界面
 */

public interface RechargeView {
    EditText getAmountInput();

    Activity getActivity();
}
