/*
 * Reserves one pixel under every row and fills that strip with light grey, across the list's width
 * inside its left and right padding.
 */
package com.evdazo.android.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：每行下面一条细线
 */
public class ListViewDecoration extends RecyclerView.ItemDecoration {
    /**
     * Raw pixels, not dp, so the line stays one pixel thick at any screen density.
     */
    private static final int DIVIDER_HEIGHT = 1;
    private final Paint paint = new Paint();

    public ListViewDecoration() {
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each row, the last one included, gets the extra pixel at its bottom.
        outRect.set(0, 0, 0, DIVIDER_HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only rows currently attached to the list are visited, so lines are drawn just for the
        // visible rows.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the row's bottom margin, inside the offset reserved above: a row ending
            // at 200 with margin 8 gets a line from 208 to 209.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + DIVIDER_HEIGHT, paint);
        }
    }
}
