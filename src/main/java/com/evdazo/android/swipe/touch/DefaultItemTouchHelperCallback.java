/*
 * Decides which drag and swipe directions each row allows, fades rows while they are swiped, and
 * turns gesture results into listener calls. Flags come from the movement listener when one is
 * set, otherwise from the layout manager's type and orientation. Drags reach the move listener
 * only between rows of the same view type, swipes become dismiss calls by adapter position, and
 * selection changes go to the state listener after the base class handles them. Long-press drag
 * and swipe both start disabled because the boolean fields default to false.
 */
package com.evdazo.android.swipe.touch;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DefaultItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private OnItemMoveListener moveListener;
    private OnItemMovementListener movementListener;
    private OnItemStateChangedListener stateChangedListener;

    private boolean longPressDragEnabled;
    private boolean itemViewSwipeEnabled;

    public DefaultItemTouchHelperCallback() {

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A movement listener overrides all layout-based defaults; its drag and swipe flags are
        // computed separately for each row and then combined.
        if (movementListener != null) {
            return makeMovementFlags(movementListener.getDragFlags(recyclerView, viewHolder)
                    , movementListener.getSwipeFlags(recyclerView, viewHolder));
        } else {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager is tested before LinearLayoutManager because it extends it; grids
            // may drag in all four directions but swipe only sideways.
            if (layoutManager instanceof GridLayoutManager) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                // In a horizontal list, drag follows the scroll axis and swipe runs across it (up
                // or down); vertical lists are the reverse.
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int removeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    return makeMovementFlags(dragFlags, removeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int removeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    return makeMovementFlags(dragFlags, removeFlags);
                }
            } else {
                // Any other layout manager gets zero flags, so no row can be dragged or swiped.
                return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only swipes change opacity here; other action states go straight to the base drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float alpha = 1;
            // Layouts that are not a LinearLayoutManager keep alpha 1; grids count as linear here
            // and fade along their orientation.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    alpha = 1 - Math.abs(dY) / viewHolder.itemView.getHeight();
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    // Opacity falls linearly with distance across the row: a row 200 px wide
                    // swiped by dX = -50 gets alpha 1 - 50/200 = 0.75, and a full-width swipe
                    // reaches 0.
                    alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
                }
            }
            viewHolder.itemView.setAlpha(alpha);
        }
        // The base class still runs after the alpha is set, so the row is also translated by dX
        // and dY.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return this.itemViewSwipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return this.longPressDragEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returns false, so the helper treats the move as not done, when view types differ, no
        // move listener is set, or the listener rejects the move; the listener receives adapter
        // positions.
        return viewHolder.getItemViewType() == target.getItemViewType() && null != this.moveListener && this.moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Without a move listener, a swipe is reported to no one.
        if (null != this.moveListener) {
            this.moveListener.onItemDismiss(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The base class runs first; when a gesture ends the helper passes a null holder with
        // ACTION_STATE_IDLE, and the listener receives that too.
        super.onSelectedChanged(viewHolder, actionState);
        if (null != this.stateChangedListener) {
            this.stateChangedListener.onItemStateChanged(viewHolder, actionState);
        }
    }

    /**
     * Listeners can be replaced or cleared with null at any time, since each callback method
     * checks them when it is invoked.
     */
    public void setMoveListener(OnItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setMovementListener(OnItemMovementListener movementListener) {
        this.movementListener = movementListener;
    }

    public void setStateChangedListener(OnItemStateChangedListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    public void setItemViewSwipeEnabled(boolean itemViewSwipeEnabled) {
        this.itemViewSwipeEnabled = itemViewSwipeEnabled;
    }

    public OnItemStateChangedListener getStateChangedListener() {
        return stateChangedListener;
    }
}
