/*
 * Exposes the name and ID labels of the real-name verification details screen, plus its Activity.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.TextView;

/**
 * 实名认证详情
 */

public interface RealNameAuthenticationDetailsView {
    TextView getNameText();

    TextView getIdText();

    Activity getActivity();
}
