/*
 * Exposes the wealth details list's XRecyclerView and its host Activity.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 获取财富数量VIEW
 */

public interface WealthNumberDtailsView {
    XRecyclerView getRecyclerView();

    Activity getActivity();
}
