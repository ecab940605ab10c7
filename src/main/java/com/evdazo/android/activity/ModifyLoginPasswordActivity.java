/*
 * Collects an old password, a new one and its confirmation, and leaves the change to a
 * ModifyLoginPasswordPresenter. The presenter reads the three inputs through the getters and
 * handles the confirm click itself. onCreate looks up the views before creating the presenter, and
 * binds listeners only afterwards, because the confirm button is given the presenter as its click
 * listener.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.ModifyLoginPasswordBusiness;
import com.evdazo.android.presenter.ModifyLoginPasswordPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.ModifyLoginPasswordView;

public class ModifyLoginPasswordActivity extends BaseActivity implements ModifyLoginPasswordView {

    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText affirmPasswordEdit;
    private Button confirmButton;
    private ModifyLoginPasswordBusiness passwordBusiness;

    private void bindListeners() {
        // passwordBusiness is null until onCreate assigns the presenter, so bindListeners must run
        // after that assignment or the button gets no listener.
        confirmButton.setOnClickListener(passwordBusiness);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setTitle() {
        titleText.setText(UIUtils.getString(R.string.modify_login_psd));
    }

    private void initViews() {
        oldPasswordEdit = (EditText) findViewById(R.id.et_old_password);
        newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
        affirmPasswordEdit = (EditText) findViewById(R.id.et_affirm_password);
        // The confirm button is the only view wired to the presenter. The back button is handled
        // here by finish.
        confirmButton = (Button) findViewById(R.id.bt_determine_alter);
    }

    @Override
    public EditText getOldPasswordInput() {
        return oldPasswordEdit;
    }

    @Override
    public EditText getNewPasswordInput() {
        return newPasswordEdit;
    }

    @Override
    public EditText getConfirmPasswordInput() {
        return affirmPasswordEdit;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_paaword);

        initTitleBar();
        initViews();
        setTitle();
        passwordBusiness = new ModifyLoginPasswordPresenter(this);
        bindListeners();
    }

}
