/*
 * Asks for a mobile phone number and hands the next-button tap to a presenter that reads the
 * number through getPhoneInput; back finishes the screen. onCreate runs the title bar setup before
 * setting the title text, and it creates the presenter before registering it as the listener.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.CheckMobliePhoneBusiness;
import com.evdazo.android.presenter.CheckMobliePhonePresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.CheckMobliePhoneView;

public class CheckMobliePhoneActivity extends BaseActivity implements CheckMobliePhoneView {
    private EditText mobilePhoneInput;
    private Button nextButton;
    /**
     * Null until onCreate builds the presenter; after that it is the next button's only click
     * handler.
     */
    private CheckMobliePhoneBusiness business;

    private void bindClickListeners() {
        nextButton.setOnClickListener(business);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showTitleText() {
        titleText.setText(UIUtils.getString(R.string.check_phone));
    }

    private void initViews() {
        mobilePhoneInput = (EditText) findViewById(R.id.et_moblie_phone);
        nextButton = (Button) findViewById(R.id.bt_next);

    }

    @Override
    public EditText getPhoneInput() {
        return mobilePhoneInput;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_moblie_phone);
        initTitleBar();
        initViews();
        showTitleText();
        business = new CheckMobliePhonePresenter(this);
        bindClickListeners();
    }
}
