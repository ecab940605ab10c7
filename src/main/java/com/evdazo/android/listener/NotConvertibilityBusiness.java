/*
 * A marker type that is just a View click handler, with no methods of its own.
 */
package com.evdazo.android.listener;

import android.view.View;

public interface NotConvertibilityBusiness extends View.OnClickListener {
}
