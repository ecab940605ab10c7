/*
 * A View click handler that declares nothing beyond onClick.
 */
package com.evdazo.android.logical;

import android.view.View;

public interface WithdrawalBusiness extends View.OnClickListener {
}
