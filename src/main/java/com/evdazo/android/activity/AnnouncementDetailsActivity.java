/*
 * Shows one announcement. After inflating activity_announcement_details and the title bar, it
 * binds the title, content and date texts. It then hands itself to an
 * AnnouncementDetailsPresenter, which can reach those texts and the activity through the
 * AnnouncementDetailsView getters. The back button finishes the activity.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.presenter.AnnouncementDetailsPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.AnnouncementDetailsView;

/**
 * 公告内容界面
 */
public class AnnouncementDetailsActivity extends BaseActivity implements AnnouncementDetailsView {

    /**
     * The announcement's own heading, separate from titleText in the base title bar.
     */
    private TextView announcementTitleText;
    /**
     * 公告内容
     */
    private TextView contentText;
    /**
     * 日期时间
     */
    private TextView dateText;

    /**
     * 设置监听器
     */
    private void setListeners(){
        // backButton comes from BaseActivity and is set up by initTitleBar.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });
    }

    /**
     * 设置标题
     */
    private void setupTitle() {
        titleText.setText(UIUtils.getString(R.string.notification_details));
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        announcementTitleText = (TextView) findViewById(R.id.tv_title);
        contentText = (TextView) findViewById(R.id.tv_content);
        dateText = (TextView) findViewById(R.id.tv_time);
    }

    /**
     * Returns the announcement heading, not the screen title; the base title bar's titleText is
     * set in setupTitle instead.
     */
    @Override
    public TextView getTitleText() {
        return announcementTitleText;
    }

    @Override
    public TextView getDateText() {
        return dateText;
    }

    @Override
    public TextView getContentText() {
        return contentText;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_details);
        initTitleBar();
        bindViews();
        setupTitle();
        // No reference to the presenter is kept; it only receives this view. Creating it after
        // bindViews means any getter it calls already returns a bound widget rather than null.
        new AnnouncementDetailsPresenter(this);
        setListeners();
    }
}
