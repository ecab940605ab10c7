package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * 设置界面
 */

public interface SettingView {
    /**
     * Switch that turns notifications on or off.
     */
    SwitchButton getNotifySwitch();

    /**
     * Label that shows the cache size.
     */
    TextView getCacheText();

    TextView getVersionText();

    TextView getNickNameText();

    Activity getActivity();
}
