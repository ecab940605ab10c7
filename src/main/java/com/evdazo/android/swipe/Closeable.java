package com.evdazo.android.swipe;

/**
 * 可关闭的侧滑菜单
 */
public interface Closeable {
    /**
     * Closes the open menu smoothly.
     */
    void closeMenu();
}
