package com.evdazo.android.swipe;

/**
 * 侧滑菜单项点击
 */
public interface OnSwipeMenuItemClickListener {
    /**
     * @param closeable       closes the menu that was clicked
     * @param adapterPosition row of the menu
     * @param menuPosition    index of the item in its menu
     * @param direction       {@link SwipeMenuRecyclerView#LEFT_DIRECTION} or {@link SwipeMenuRecyclerView#RIGHT_DIRECTION}
     */
    void onItemMenuClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
