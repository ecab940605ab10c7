/*
 * A View click handler with one extra call, releaseShareSdk, beyond onClick.
 */
package com.evdazo.android.logical;

import android.view.View;

/**
 * 推广ID
 */

public interface PromoteIDBusiness extends View.OnClickListener {
    void releaseShareSdk();
}
