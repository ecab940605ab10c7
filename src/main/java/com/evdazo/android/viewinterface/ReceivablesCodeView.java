/*
 * Exposes the receive-payment screen's code image, coin type and amount labels, and Activity;
 * showCode takes the content string to display.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 收款界面
 */

public interface ReceivablesCodeView {
    void showCode(String content);

    ImageView getCodeImage();

    TextView getCoinTypeText();

    TextView getAmountText();

    Activity getActivity();
}
