/*
 * Exposes the phone number input and host Activity of the phone-check screen.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;

/**
 * 验证手机号码
 */

public interface CheckMobliePhoneView {
    EditText getPhoneInput();

    Activity getActivity();
}
