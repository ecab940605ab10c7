/*
 * Exposes the balance label and host Activity of the balance screen.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.TextView;

/**
 * 余额界面
 */

public interface BalanceView {
    TextView getBalanceText();

    Activity getActivity();
}
