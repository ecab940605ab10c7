package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 开启应急提现
 */

public interface CheckingInformationView {
    ImageView getAvatarImage();

    TextView getNameText();

    TextView getIdText();

    /**
     * Input for the transfer amount; the labels above only show identity data.
     */
    EditText getAmountInput();

    Activity getActivity();
}
