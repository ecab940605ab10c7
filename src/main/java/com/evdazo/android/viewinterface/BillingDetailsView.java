package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.TextView;

/**
 * 账单详情界面
 */

public interface BillingDetailsView {
    Activity getActivity();

    /**
     * Order number of the bill; the other labels fill the remaining fields.
     */
    TextView getOrderNumberText();

    TextView getAmountText();

    TextView getTimeText();

    TextView getStatusText();

    TextView getTypeText();
}
