/*
 * Exposes the settings screen's notification SwitchButton, its log-out, phone and authentication
 * labels, and its host Activity.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * 设置界面
 */

public interface SettingView {
    SwitchButton getNotifySwitch();

    /**
     * The log-out text.
     */
    TextView getExitAccountText();

    TextView getPhoneText();

    TextView getAuthenticationText();

    Activity getActivity();
}
