/*
 * Collects the items of one side's menu in the order they are added, tagged with that side's
 * direction constant.
 */
package com.evdazo.android.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * 一侧的侧滑菜单
 */
public class SwipeMenu {

    private final int direction;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(int direction) {
        this.direction = direction;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    public int getDirection() {
        return direction;
    }
}
