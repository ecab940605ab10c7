/*
 * A View click handler with one extra call, cancelRefresh, beyond onClick.
 */
package com.evdazo.android.logical;

import android.view.View;

/**
 * 付款码业务
 */

public interface PaymentCodeBusiness extends View.OnClickListener {
     void cancelRefresh();
}
