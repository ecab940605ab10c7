// Stand-in for com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout (the TwinklingRefreshLayout library, not
// served by any registry): a container around one content view. Pulling the content down from its top shows
// the header; letting go far enough calls the listener's refresh, and finishRefreshing() ends the refresh and puts the
// content back.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class TwinklingRefreshLayout extends FrameLayout {

    private final FrameLayout headerContainer;
    private final int refreshHeight;
    private final int touchSlop;
    private SinaRefreshView headerView;
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private float downY;
    private int pull;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        addView(headerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setHeaderView(new SinaRefreshView(context));
    }

    public void setHeaderView(SinaRefreshView header) {
        headerContainer.removeAllViews();
        headerView = header;
        headerContainer.addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight,
                android.view.Gravity.BOTTOM));
    }

    /** Load more (pulling up at the end) is not offered by this stand-in, so there is nothing to switch. */
    public void setEnableLoadmore(boolean enable) {
    }

    /** Over-scroll bounce is not offered by this stand-in, so there is nothing to switch. */
    public void setEnableOverScroll(boolean enable) {
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Ends the refresh: hides the header and puts the content back. */
    public void finishRefreshing() {
        refreshing = false;
        setPull(0);
        headerView.reset();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerContainer) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void setPull(int distance) {
        pull = distance;
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        params.height = distance;
        headerContainer.setLayoutParams(params);
        View content = content();
        if (content != null) {
            content.setTranslationY(distance);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                if (!refreshing && ev.getY() - downY > touchSlop
                        && (content == null || !content.canScrollVertically(-1))) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setPull((int) Math.min(Math.max(0, ev.getY() - downY) / 2, refreshHeight * 2));
                headerView.onPull(pull >= refreshHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull >= refreshHeight) {
                    refreshing = true;
                    setPull(refreshHeight);
                    headerView.onRefreshing();
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    setPull(0);
                    headerView.reset();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
