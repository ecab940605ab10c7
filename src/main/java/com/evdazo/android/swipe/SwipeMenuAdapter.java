/*
 * Creates each row holder in two steps: the subclass inflates the content, and this class may wrap
 * it in a SwipeMenuLayout before the subclass builds the holder around the result.
 */
package com.evdazo.android.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 侧滑列表的适配器：子类给出条目内容，本类在列表设置了菜单创建器时把内容包进侧滑菜单布局。
 */
public abstract class SwipeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 条目内容
     */
    public abstract View inflateItemView(ViewGroup parent, int viewType);

    /**
     * @param realContentView the row as added to the list (the content, wrapped when it has a menu)
     */
    public abstract RecyclerView.ViewHolder onCreateViewHolder(View realContentView, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = inflateItemView(parent, viewType);
        SwipeMenuLayout menuLayout = null;
        // Only a SwipeMenuRecyclerView parent with a menu creator gets menus; any other parent
        // gets the plain content.
        if (parent instanceof SwipeMenuRecyclerView) {
            SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) parent;
            SwipeMenuCreator creator = recyclerView.getSwipeMenuCreator();
            if (creator != null) {
                SwipeMenu leftMenu = new SwipeMenu(SwipeMenuRecyclerView.LEFT_DIRECTION);
                SwipeMenu rightMenu = new SwipeMenu(SwipeMenuRecyclerView.RIGHT_DIRECTION);
                creator.createMenu(leftMenu, rightMenu, viewType);
                // Both menus are built for each view type. When both come back empty the row stays
                // unwrapped and cannot slide.
                if (!leftMenu.getMenuItems().isEmpty() || !rightMenu.getMenuItems().isEmpty()) {
                    menuLayout = new SwipeMenuLayout(recyclerView, contentView, leftMenu, rightMenu);
                    contentView = menuLayout;
                }
            }
        }
        RecyclerView.ViewHolder holder = onCreateViewHolder(contentView, viewType);
        // The layout gets the holder only after the holder is created, because menu clicks report
        // the holder's adapter position.
        if (menuLayout != null) {
            menuLayout.setViewHolder(holder);
        }
        return holder;
    }
}
