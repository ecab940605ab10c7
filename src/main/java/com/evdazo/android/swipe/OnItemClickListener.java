/*
 * Callback for a tap on a swipe list row, given the row's adapter position.
 */
package com.evdazo.android.swipe;

/**
 * 侧滑列表的条目点击
 */
public interface OnItemClickListener {
    void onItemClick(int adapterPosition);
}
