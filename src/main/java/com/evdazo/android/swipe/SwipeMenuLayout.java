/*
 * Takes over a row's touches in two cases: when a move becomes a horizontal drag, or when a press
 * lands on the content of an open row. onInterceptTouchEvent decides which case applies, and
 * onTouchEvent then scrolls the layout, settles it or closes it. touchDown resets the drag state
 * on each new press. The animator field holds the one running open or close animation, which is
 * cancelled whenever a new press or animation starts.
 */
package com.evdazo.android.swipe;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 一行侧滑菜单布局：内容占满整行，左菜单在内容左边、右菜单在内容右边；
 * 横向拖动时滚动本布局把菜单滑出，松手后停在打开或关闭的位置。
 */
class SwipeMenuLayout extends FrameLayout implements Closeable {

    private final SwipeMenuRecyclerView recyclerView;
    private final View contentView;
    private final LinearLayout leftMenuView;
    private final LinearLayout rightMenuView;
    /**
     * The minimum horizontal travel, in pixels, before a move counts as a drag.
     */
    private final int touchSlop;
    private RecyclerView.ViewHolder viewHolder;
    private ValueAnimator animator;
    /**
     * The press position, used to measure total travel for the drag test.
     */
    private float downX;
    private float downY;
    /**
     * The last x handled while dragging; each move scrolls by the difference from it.
     */
    private float lastX;
    private boolean dragging;
    /**
     * Set when a press on the content of an open row is taken over, so the following release
     * closes the menu instead of clicking the row.
     */
    private boolean closeOnUp;

    SwipeMenuLayout(SwipeMenuRecyclerView recyclerView, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.contentView = contentView;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        // The row keeps the content's declared height, or wraps its content when the content has
        // no layout params.
        int height = contentParams == null ? LayoutParams.WRAP_CONTENT : contentParams.height;
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, height));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        leftMenuView = createMenuView(leftMenu);
        rightMenuView = createMenuView(rightMenu);
    }

    void setViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    private LinearLayout createMenuView(final SwipeMenu menu) {
        List<SwipeMenuItem> items = menu.getMenuItems();
        // An empty menu gets no view, so that side has width 0 and cannot be scrolled into view.
        if (items.isEmpty()) {
            return null;
        }
        LinearLayout menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            if (item.getBackground() != 0) {
                itemView.setBackgroundResource(item.getBackground());
            }
            if (item.getImage() != 0) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(item.getImage());
                itemView.addView(imageView);
            }
            if (item.getText() != null) {
                TextView textView = new TextView(getContext());
                textView.setText(item.getText());
                textView.setTextColor(item.getTextColor());
                textView.setGravity(Gravity.CENTER);
                itemView.addView(textView);
            }
            final int menuPosition = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnSwipeMenuItemClickListener listener = recyclerView.getSwipeMenuItemClickListener();
                    // Clicks do nothing until a listener is set on the list and the adapter has
                    // attached the holder.
                    if (listener != null && viewHolder != null) {
                        listener.onItemMenuClick(SwipeMenuLayout.this, viewHolder.getAdapterPosition(),
                                menuPosition, menu.getDirection());
                    }
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
        }
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return menuView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        int height = contentView.getMeasuredHeight();
        // Menus are measured at exactly the content's height with no width limit, so each menu is
        // as tall as the row and as wide as its buttons.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int menuWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (leftMenuView != null) {
            leftMenuView.measure(menuWidthSpec, menuHeightSpec);
        }
        if (rightMenuView != null) {
            rightMenuView.measure(menuWidthSpec, menuHeightSpec);
        }
        setMeasuredDimension(resolveSize(contentView.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        contentView.layout(0, 0, width, height);
        if (leftMenuView != null) {
            // The left menu sits just left of x 0 and the right menu just past the row's width, so
            // both stay off screen until the layout is scrolled; for example, a 200 px right menu
            // shows fully at scrollX 200.
            leftMenuView.layout(-leftMenuView.getMeasuredWidth(), 0, 0, height);
        }
        if (rightMenuView != null) {
            rightMenuView.layout(width, 0, width + rightMenuView.getMeasuredWidth(), height);
        }
    }

    private int menuWidth(View menuView) {
        return menuView == null ? 0 : menuView.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev);
                // A tap on the content of an open row closes the menu instead of clicking the row.
                float contentX = ev.getX() + getScrollX();
                // contentX turns the touch into content coordinates. With the right menu open at
                // scrollX 150 on a 1080 px row, a tap at x 900 gives 1050 and closes the menu,
                // while a tap at x 1000 gives 1150, lands on the menu and is left to its buttons.
                if (getScrollX() != 0 && contentX >= 0 && contentX <= getWidth()) {
                    closeOnUp = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a move becomes a drag, the gesture is taken from the row's children, which
                // then receive a cancel.
                if (startDrag(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // After an intercepted tap the press was already recorded, and calling touchDown
                // again would clear closeOnUp.
                if (!closeOnUp) {
                    touchDown(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev)) {
                    // Moving the finger left makes lastX minus x positive, which raises scrollX
                    // toward the right menu. The result is clamped: with a 200 px right menu,
                    // scrollX 180 plus a 50 px move stops at 200, and with no left menu scrollX
                    // cannot go below 0.
                    int scrollX = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(-menuWidth(leftMenuView), Math.min(menuWidth(rightMenuView), scrollX)), 0);
                    lastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only gestures this layout owns end here; a plain tap falls through to the row's
                // normal click handling.
                if (dragging || closeOnUp) {
                    if (dragging) {
                        settle();
                    } else {
                        closeMenu();
                    }
                    dragging = false;
                    closeOnUp = false;
                    // The row's own click and pressed state are cancelled.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        // Returning true even for unhandled events keeps the rest of the gesture coming to this
        // layout after the press.
        super.onTouchEvent(ev);
        return true;
    }

    private void touchDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastX = downX;
        dragging = false;
        closeOnUp = false;
        // A running open or close animation is stopped so the new press starts from the current
        // scroll position.
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * A horizontal move beyond the touch slop starts the slide of this row.
     */
    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Both conditions are needed, more travel than the slop and more horizontal than vertical
        // travel, so vertical list scrolling is left alone; for example, dx 30 with dy 40 is not a
        // drag.
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            lastX = ev.getX();
            // The parent list is told not to intercept, so it cannot take the rest of the gesture
            // for its own scrolling, and it is then passed this row through onMenuDragged.
            getParent().requestDisallowInterceptTouchEvent(true);
            recyclerView.onMenuDragged(this);
        }
        return dragging;
    }

    /**
     * After a drag the menu opens if more than half of it shows, else it closes.
     */
    private void settle() {
        int scrollX = getScrollX();
        // The threshold is half the menu width, using integer division: a 201 px right menu opens
        // past 100 px and closes at 100 or less.
        if (scrollX > 0 && scrollX > menuWidth(rightMenuView) / 2) {
            smoothScrollTo(menuWidth(rightMenuView));
        } else if (scrollX < 0 && -scrollX > menuWidth(leftMenuView) / 2) {
            smoothScrollTo(-menuWidth(leftMenuView));
        } else {
            closeMenu();
        }
    }

    private void smoothScrollTo(int x) {
        // Any earlier animation is cancelled so two animators never scroll the row at the same
        // time.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    @Override
    public void closeMenu() {
        smoothScrollTo(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A recycled row comes back closed.
        if (animator != null) {
            // The animation is stopped before the reset, or its later frames would move the row
            // away from 0 again.
            animator.cancel();
        }
        scrollTo(0, 0);
    }
}
