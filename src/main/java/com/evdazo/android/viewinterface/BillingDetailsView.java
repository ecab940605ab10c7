package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.TextView;

/**
 * 账单详情界面
 */

public interface BillingDetailsView {
    Activity getActivity();

    /**
     * Amount of the bill; the other labels fill the remaining fields.
     */
    TextView getAmountText();

    TextView getNameText();

    TextView getAccountText();

    TextView getTimeText();

    TextView getTypeText();
}
