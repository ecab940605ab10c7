package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 首页
 */

public interface HomeView {
    /**
     * Opens the QR scanner, after the camera permission check.
     */
    void openScanner();

    TextView getBalanceText();

    View getHeaderView();

    Activity getActivity();

    /**
     * Line chart on the home screen.
     */
    LineChart getChart();

    /**
     * Refresh layout that wraps the home content.
     */
    TwinklingRefreshLayout getRefreshLayout();

    TextView getNotificationText();

    /**
     * Container that the banner images are added to.
     */
    LinearLayout getContainerLayout();
}
