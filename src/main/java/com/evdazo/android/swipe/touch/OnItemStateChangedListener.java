/*
 * Called when the touch helper selects or releases a row, with the action state it enters.
 */
package com.evdazo.android.swipe.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemStateChangedListener {

    void onItemStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
