/*
 * Exposes the amount input and host Activity of the set-amount screen.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;

/**
 * 设置金额界面
 */

public interface SetMoneyamountView {
    EditText getAmountInput();

    Activity getActivity();
}
