/*
 * Exposes the bill list screen's XRecyclerView and its host Activity.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 账单列表界面
 */

public interface BillView {
    XRecyclerView getRecyclerView();

    Activity getActivity();
}
