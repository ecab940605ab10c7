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
     * Label that shows the address picked so far.
     */
    TextView getAddressText();

    Activity getActivity();
}
