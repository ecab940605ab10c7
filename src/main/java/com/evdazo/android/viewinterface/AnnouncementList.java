/*
 * Exposes the announcement list's XRecyclerView and its Activity to code outside the screen.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 公告列表
 */

public interface AnnouncementList {
    XRecyclerView getRecyclerView();

    Activity getActivity();
}
