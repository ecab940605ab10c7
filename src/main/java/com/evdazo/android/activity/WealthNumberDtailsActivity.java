/*
 * Lists transactions in an XRecyclerView, with the activity acting only as the view. The presenter
 * is created with this activity and never stored. The activity hands it the list through
 * getRecyclerView and itself through getActivity.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.presenter.WealthNumberDtailsPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.WealthNumberDtailsView;

/**
 * 进行中
 *
 */
public class WealthNumberDtailsActivity extends BaseActivity implements WealthNumberDtailsView {
    /**交易记录*/
    private XRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wealth_number);
        initTitleBar();
        bindViews();
        initTitle();
        // Called after bindViews, so getRecyclerView returns the bound list rather than null if
        // the presenter asks for it during construction.
        new WealthNumberDtailsPresenter(this);
        setListeners();
    }

    private void initTitle(){
        titleText.setText(UIUtils.getString(R.string.conduct_financial_ctransactions));
    }

    private void setListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void bindViews(){
        recyclerView = (XRecyclerView) findViewById(R.id.recylerview);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        // Returns null if called before bindViews has run.
        return recyclerView;
    }

    @Override
    public Activity getActivity() {
        return WealthNumberDtailsActivity.this;
    }
}
