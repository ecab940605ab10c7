/*
 * Fills the left and right menus for a row of the given view type.
 */
package com.evdazo.android.swipe;

/**
 * 为每种条目创建侧滑菜单；菜单为空的一侧不能滑出
 */
public interface SwipeMenuCreator {
    void createMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
