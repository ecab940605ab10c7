/*
 * Shows the account a transfer goes to and takes an amount. The avatar, nickname and user-id views
 * are handed out through getters, giving the presenter access to them. The presenter is built with
 * this activity as its view. The transfer button's tap goes to the presenter, and the back button
 * only finishes the screen.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.CheckingInformationBusiness;
import com.evdazo.android.presenter.CheckingInformationPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.CheckingInformationView;

public class CheckingInformationActivity extends BaseActivity implements CheckingInformationView {

    private ImageView avatarView;

    private TextView nicknameView;

    private TextView userIdView;

    private EditText transferNumberInput;

    private Button transferButton;

    /**
     * Holds the presenter. It is the transfer button's click listener, so it must be assigned
     * before bindClickListeners runs.
     */
    private CheckingInformationBusiness business;

    private void bindClickListeners() {
        transferButton.setOnClickListener(business);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Must follow initTitleBar, which onCreate calls first.
     */
    private void showTitleText() {
        String title = UIUtils.getString(R.string.check_transfer_account_info);
        titleText.setText(title);
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.iv_head_portrait);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        userIdView = (TextView) findViewById(R.id.tv_user_id);
        transferNumberInput = (EditText) findViewById(R.id.et_transfer_number);
        transferButton = (Button) findViewById(R.id.tv_transfer_accounts);
    }

    @Override
    public ImageView getAvatarImage() {
        return avatarView;
    }

    @Override
    public TextView getNameText() {
        return nicknameView;
    }

    @Override
    public TextView getIdText() {
        return userIdView;
    }

    @Override
    public EditText getAmountInput() {
        return transferNumberInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checking_information);
        initTitleBar();
        initViews();
        showTitleText();
        business = new CheckingInformationPresenter(this);
        bindClickListeners();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
