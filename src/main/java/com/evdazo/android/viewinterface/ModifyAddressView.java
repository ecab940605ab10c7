package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 修改收货地址界面
 */

public interface ModifyAddressView {
    /**
     * List of delivery addresses being edited.
     */
    ListView getAddressList();

    /**
     * Save button, exposed as a text label.
     */
    TextView getSaveText();

    Activity getActivity();
}
