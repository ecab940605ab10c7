// Stand-in for com.lcodecore.tkrefreshlayout.header.SinaRefreshView (the TwinklingRefreshLayout library, not
// served by any registry): the refresh header, an arrow and a line of text that follow the pull.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SinaRefreshView extends LinearLayout {

    private final ImageView arrowView;
    private final TextView textView;

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        arrowView = new ImageView(context);
        textView = new TextView(context);
        addView(arrowView);
        addView(textView);
        reset();
    }

    public void setArrowResource(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /** Called by TwinklingRefreshLayout while the content is pulled. */
    public void onPull(boolean releaseToRefresh) {
        arrowView.setVisibility(VISIBLE);
        arrowView.setRotation(releaseToRefresh ? 180 : 0);
        textView.setText(releaseToRefresh ? "释放刷新" : "下拉刷新");
    }

    /** Called by TwinklingRefreshLayout when the refresh starts. */
    public void onRefreshing() {
        arrowView.setVisibility(GONE);
        textView.setText("正在刷新...");
    }

    /** Called by TwinklingRefreshLayout when the pull ends without a refresh or the refresh is finished. */
    public void reset() {
        arrowView.setRotation(0);
        arrowView.setVisibility(VISIBLE);
        textView.setText("下拉刷新");
    }
}
