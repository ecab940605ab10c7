/*
 * Exposes the Activity and XRecyclerView of the non-transferable list screen.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 不可转账
 */

public interface NotConvertibilityView {
    Activity getActivity();

    XRecyclerView getRecyclerView();
}
