/*
 * Shows the list of announcements. After inflating activity_announcement_list and the title bar,
 * it binds one XRecyclerView. It then hands itself to an AnnouncementListPresenter, which can
 * reach the list and the activity through the AnnouncementList getters. The back button finishes
 * the activity.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.presenter.AnnouncementListPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.AnnouncementList;

/**
 * 公告列表界面
 */
public class AnnouncementListActivity extends BaseActivity implements AnnouncementList {

    /**
     * 公告列表
     */
    private XRecyclerView recyclerView;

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
        titleText.setText(UIUtils.getString(R.string.system_message));
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        // The id is spelled recylerview in the layout, and this lookup must match it exactly.
        recyclerView = (XRecyclerView) findViewById(R.id.recylerview);
    }

    /**
     * Returns the list bound in bindViews; it is null if called before onCreate has run bindViews.
     */
    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_list);
        initTitleBar();
        bindViews();
        setupTitle();
        // The presenter is not stored; it is created after bindViews so getRecyclerView returns
        // the bound list.
        new AnnouncementListPresenter(this);
        setListeners();
    }
}
