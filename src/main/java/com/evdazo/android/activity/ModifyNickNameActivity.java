/*
 * Lets the user type a nickname and passes the confirm click to a ModifyNickNamePresenter, which
 * reads the text through getNickNameInput. onCreate finds the views and creates the presenter
 * before bindListeners, because the confirm listener is the presenter field itself.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.ModifyNickNameBusiness;
import com.evdazo.android.presenter.ModifyNickNamePresenter;
import com.evdazo.android.viewinterface.ModifyNickNameView;

public class ModifyNickNameActivity extends BaseActivity implements ModifyNickNameView {

    private EditText nickNameEdit;
    private Button confirmButton;
    private ModifyNickNameBusiness nickNameBusiness;

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This is set after the back listener, but still only after onCreate has assigned
        // nickNameBusiness. Called earlier, it would pass null and leave the button without a
        // listener.
        confirmButton.setOnClickListener(nickNameBusiness);
    }

    private void setTitle() {
        // The title here is a fixed literal rather than a string resource.
        titleText.setText("设置昵称");
    }

    private void initViews() {
        nickNameEdit = (EditText) findViewById(R.id.et_nickname);
        confirmButton = (Button) findViewById(R.id.bt_affirm);
    }

    @Override
    public EditText getNickNameInput() {
        return nickNameEdit;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);

        initTitleBar();
        initViews();
        setTitle();
        nickNameBusiness = new ModifyNickNamePresenter(this);
        bindListeners();
    }

}
