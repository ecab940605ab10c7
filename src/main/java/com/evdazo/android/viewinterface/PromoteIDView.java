package com.evdazo.android.viewinterface;

import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.android.activity.PromoteIDActivity;

/**
 * 推广界面ID
 */

public interface PromoteIDView {
    /**
     * Title label whose text can be set from outside.
     */
    TextView getTitleText();

    EditText getIdInput();

    /**
     * Returns the concrete PromoteIDActivity, not a plain Activity.
     */
    PromoteIDActivity getActivity();
}
