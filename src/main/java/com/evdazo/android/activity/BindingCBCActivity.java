/*
 * Builds the binding screen. It inflates the layout, prepares the inherited title bar, looks up
 * four text inputs and a bind button, and hands the bind tap to a presenter built with this
 * activity as its view. The back button only closes the screen.
 */
package com.evdazo.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.BindingCBCBussiness;
import com.evdazo.android.presenter.BindingCBCPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.BindingCBCView;

public class BindingCBCActivity extends BaseActivity implements BindingCBCView {

    private EditText srcrtInput;

    private EditText accessInput;

    private EditText ipAddressInput;

    private EditText portNumberInput;

    private Button bindButton;

    /**
     * Created in onCreate from a BindingCBCPresenter and also used as the bind button's click
     * listener.
     */
    private BindingCBCBussiness business;

    private void bindClickListeners() {
        // Relies on business already being assigned; onCreate builds the presenter just before
        // calling this.
        bindButton.setOnClickListener(business);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showTitleText() {
        String title = UIUtils.getString(R.string.binding_cbc);
        titleText.setText(title);

    }

    private void initViews() {
        accessInput = (EditText) findViewById(R.id.et_access);
        srcrtInput = (EditText) findViewById(R.id.et_srcrt);
        ipAddressInput = (EditText) findViewById(R.id.et_ip_address);
        portNumberInput = (EditText) findViewById(R.id.et_port_number);
        bindButton = (Button) findViewById(R.id.bt_binding_cbc);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_cbc);
        initTitleBar();
        initViews();
        showTitleText();
        // Must stay before bindClickListeners, or the bind button would be given a null listener.
        business = new BindingCBCPresenter(this);
        bindClickListeners();

    }

}
