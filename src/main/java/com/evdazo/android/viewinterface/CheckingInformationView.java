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
     * Input for the verification code; the labels above only show identity data.
     */
    EditText getCodeInput();

    Activity getActivity();
}
