package com.evdazo.android.viewinterface;

import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.android.activity.PromoteIDActivity;

/**
 * 推广界面ID
 */

public interface PromoteIDView {
    /**
     * Label that shows the user's promote ID.
     */
    TextView getPromoteIdText();

    EditText getShareLinkInput();

    /**
     * Returns the concrete PromoteIDActivity, not a plain Activity.
     */
    PromoteIDActivity getActivity();
}
