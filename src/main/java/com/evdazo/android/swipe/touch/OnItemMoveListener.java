/*
 * Receives drag reorders and swipe dismissals from the touch callback, given as adapter positions.
 */
package com.evdazo.android.swipe.touch;

public interface OnItemMoveListener {

    boolean onItemMove(int dragFrom, int dragTo);

    void onItemDismiss(int position);
}
