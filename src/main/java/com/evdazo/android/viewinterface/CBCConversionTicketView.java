/*
 * Exposes the widgets of the exchange-ticket screen: the ticket, phone and verification code
 * inputs, the text that requests a code, and the host Activity.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 交易中心兑换券界面
 */

public interface CBCConversionTicketView {
    /**
     * 获取验证码
     * @return
     */
    TextView getSendCodeButton();

    /**
     * 兑换券
     * @return
     */
    EditText getTicketInput();

    /**
     * 验证码
     * @return
     */
    EditText getCodeInput();

    /**
     * 手机号
     * @return
     */
    EditText getPhoneInput();

    Activity getActivity();
}
