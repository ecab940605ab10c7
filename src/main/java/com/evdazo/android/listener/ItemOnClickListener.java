package com.evdazo.android.listener;

import android.view.View;

/**
 * 列表点击事件
 */

public interface ItemOnClickListener {
    /**
     * @param v
     * @param position
     * 列表点击事件
     */
    void onItemClick(View v, int position);
}
