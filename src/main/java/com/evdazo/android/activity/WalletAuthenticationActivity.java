/*
 * Wallet authentication screen with an identity input and an authenticate button; the activity
 * acts only as the view. WalletAuthenticationPresenter is built with this activity and serves as
 * the click listener for the authenticate button, so that button's behavior lives in the
 * presenter. The back button just closes the screen.
 */
package com.evdazo.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.WalletAuthenticationBusiness;
import com.evdazo.android.presenter.WalletAuthenticationPresenter;
import com.evdazo.android.viewinterface.WalletAuthenticationView;

/**
 * 绑定钱包——认证
 *
 */
public class WalletAuthenticationActivity extends BaseActivity implements WalletAuthenticationView {
    /**身份*/
    private EditText idCardInput;
    /**认证按钮*/
    private Button authButton;
    /**业务*/
    private WalletAuthenticationBusiness business;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_authentication);
        initTitleBar();
        bindViews();
        initData();
        // Must be created before setListeners, or authButton would receive a null listener and its
        // clicks would do nothing.
        business = new WalletAuthenticationPresenter(this);
        setListeners();
    }

    private void initData(){

    }

    private void setListeners(){
        authButton.setOnClickListener(business);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void bindViews(){
        idCardInput = (EditText) findViewById(R.id.et_id_card);
        authButton = (Button) findViewById(R.id.bt_authentication);
    }
}
