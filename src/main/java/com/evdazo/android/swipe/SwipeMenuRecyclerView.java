/*
 * Keeps the swipe-menu creator and the menu-click listener for the rows to read, and tracks the
 * one row whose menu was last dragged. When a new drag starts on another row, the row held before
 * is told to close its menu, so at most one menu stays open through drags.
 */
package com.evdazo.android.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 条目可侧滑出菜单的列表。菜单创建器和菜单点击监听可在 setAdapter 之后设置：
 * {@link SwipeMenuAdapter} 在创建条目时才向列表取创建器，菜单被点时才取监听。
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator swipeMenuCreator;
    private OnSwipeMenuItemClickListener swipeMenuItemClickListener;
    /**
     * Row whose menu was dragged last; null until the first drag, and never cleared here.
     */
    private SwipeMenuLayout openMenuLayout;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    public SwipeMenuCreator getSwipeMenuCreator() {
        return swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        this.swipeMenuItemClickListener = listener;
    }

    public OnSwipeMenuItemClickListener getSwipeMenuItemClickListener() {
        return swipeMenuItemClickListener;
    }

    /**
     * A row starts to slide: the menu of any other row closes.
     */
    void onMenuDragged(SwipeMenuLayout menuLayout) {
        // Compared by identity, so a second drag on the same row leaves its menu alone; the first
        // drag finds null and closes nothing.
        if (openMenuLayout != null && openMenuLayout != menuLayout) {
            openMenuLayout.closeMenu();
        }
        openMenuLayout = menuLayout;
    }
}
