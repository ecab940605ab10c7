/*
 * Shows a details screen with four read-only text fields and a back button, then creates a
 * presenter with this activity as its view. No reference to that presenter is kept here.
 */
package com.evdazo.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.presenter.BindingCBCDetailsPresenter;
import com.evdazo.android.viewinterface.BindingCBCDetailsView;

public class BindingCBCDetailsActivity extends BaseActivity implements BindingCBCDetailsView {

    private TextView accessKeyView;

    private TextView srcrtKeyView;

    private TextView ipAddressView;

    private TextView portNumberView;

    /**
     * Only the back button gets a listener here, and it finishes the activity.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void loadDetails() {
    }

    private void initViews() {
        accessKeyView = (TextView) findViewById(R.id.tv_access_key);
        srcrtKeyView = (TextView) findViewById(R.id.tv_srcrt_key);
        ipAddressView = (TextView) findViewById(R.id.tv_ip_address);
        portNumberView = (TextView) findViewById(R.id.tv_port_number);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbc_binding_details);
        initTitleBar();
        initViews();
        loadDetails();
        // The result is not stored, so this activity has no handle for calling the presenter
        // later.
        new BindingCBCDetailsPresenter(this);
        bindClickListeners();

    }

}
