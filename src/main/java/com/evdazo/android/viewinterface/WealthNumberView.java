/*
 * Exposes the wealth screen's balance and value labels, a ProgressBar, and the host Activity.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 获取财富数量VIEW
 */

public interface WealthNumberView {
    Activity getActivity();

    TextView getBalanceText();

    ProgressBar getProgressBar();

    TextView getValueText();
}
