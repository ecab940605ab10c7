/*
 * Shows the user's bank cards in a SwipeMenuRecyclerView that a MyBankCardPresenter fills through
 * getCardList. onCreate finds the list before creating the presenter. The presenter is not kept in
 * a field, so the activity calls nothing on it afterwards.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.presenter.MyBankCardPresenter;
import com.evdazo.android.swipe.SwipeMenuRecyclerView;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.MyBankCardView;

public class MyBankCardActivity extends BaseActivity implements MyBankCardView {

    private SwipeMenuRecyclerView recyclerView;

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupTitle() {
        titleText.setText(UIUtils.getString(R.string.my_bank_card));
        // Restyles the inherited title bar with a white background, black title text and a blue
        // back icon.
        titleBar.setBackgroundColor(Color.WHITE);
        titleText.setText(UIUtils.getString(R.string.my_bank_card));
        titleText.setTextColor(Color.BLACK);
        backButton.setImageResource(R.mipmap.blue_back_icon);
    }

    private void initViews() {
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recylerview);
    }

    @Override
    public SwipeMenuRecyclerView getCardList() {
        return recyclerView;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);

        initTitleBar();
        initViews();
        setupTitle();
        // The presenter gets this activity as its view. Only the back button is wired here, and it
        // calls finish.
        new MyBankCardPresenter(this);
        bindListeners();
    }

}
