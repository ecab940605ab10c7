package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.TextView;

/**
 * 关于我们
 */

public interface AboutUsView {
    /**
     * Label that shows the app version.
     */
    TextView getVersionText();

    Activity getActivity();

    TextView getVersionStatusText();

    /**
     * Asks for the storage permission, then checks for an update.
     */
    void requestUpdateCheck();
}
