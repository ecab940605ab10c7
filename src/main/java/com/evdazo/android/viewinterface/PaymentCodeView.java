package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.TextView;

/**
 * 付款界面
 */

public interface PaymentCodeView {
    /**
     * Shows the given content as a payment code.
     */
    void showCode(String content);

    Activity getActivity();

    /**
     * Label that shows the code as text.
     */
    TextView getCodeText();
}
