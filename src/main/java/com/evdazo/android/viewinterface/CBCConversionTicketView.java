package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 交易中心兑换券界面
 */

public interface CBCConversionTicketView {
    /**
     * 余额
     * @return
     */
    TextView getBalanceText();

    /**
     * 金额
     * @return
     */
    EditText getAmountInput();

    /**
     * 选择兑换券
     * @return
     */
    EditText getTicketInput();

    /**
     * 备注
     * @return
     */
    EditText getRemarkInput();

    /**
     * Host activity for the ticket exchange form whose fields are above.
     */
    Activity getActivity();
}
