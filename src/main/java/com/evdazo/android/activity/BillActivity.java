/*
 * Shows the bill list. After inflating activity_bill and the title bar, it binds one
 * XRecyclerView. It then hands itself to a BillPresenter, which can reach the list and the
 * activity through the BillView getters. The back button finishes the activity.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.presenter.BillPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.BillView;

/**
 * 账单界面
 */
public class BillActivity extends BaseActivity implements BillView{

    /**
     * 账单列表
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
        titleText.setText(UIUtils.getString(R.string.bill));
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        // Uses the same recylerview id spelling as the announcement list, but is looked up in
        // activity_bill.
        recyclerView = (XRecyclerView) findViewById(R.id.recylerview);
    }

    /**
     * Returns the list bound in bindViews, or null before onCreate has run it.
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
        setContentView(R.layout.activity_bill);
        initTitleBar();
        bindViews();
        setupTitle();
        // The presenter is not stored; it is created after bindViews so the list it can fetch is
        // already bound.
        new BillPresenter(this);
        setListeners();
    }
}
