/*
 * Lets callers choose drag and swipe direction flags for each row; when one is set, the touch
 * callback uses it instead of its layout-based defaults.
 */
package com.evdazo.android.swipe.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemMovementListener {

    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
