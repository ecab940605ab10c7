/*
 * Exposes only the host Activity of the withdrawal screen.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;

public interface WithdrawalView {
    Activity getActivity();
}
