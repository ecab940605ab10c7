/*
 * Shows a region list and an address text and hands both to a ModifyAddressPresenter, which
 * reaches them through getAddressList and getAddressText. onCreate inflates the layout, looks up
 * the views and sets the title, then creates the presenter, so the getters already return real
 * views when it runs. The back button just closes the screen.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.presenter.ModifyAddressPresenter;
import com.evdazo.android.viewinterface.ModifyAddressView;

/**
 * Screen for picking a region; the list and the address text are exposed so the presenter can fill
 * and update them.
 */
public class ModifyAddressActivity extends BaseActivity implements ModifyAddressView {

    private ListView regionList; // 地址列表
    private TextView addressText;

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setTitle() {
        titleText.setText("选择地区");
    }

    private void initViews() {
        regionList = (ListView) findViewById(R.id.lv);
        addressText = (TextView) findViewById(R.id.tv_address);
    }

    @Override
    public ListView getAddressList() {
        return regionList;
    }

    @Override
    public TextView getAddressText() {
        return addressText;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);

        initTitleBar();
        initViews();
        setTitle();
        // The presenter is not kept in a field. It receives this activity as its view and works
        // through the getters and getActivity.
        new ModifyAddressPresenter(this);
        bindListeners();
    }

}
