package com.evdazo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.util.UIUtils;

/**
 * 绑定钱包
 *
 */
public class WalletAddressActivity extends BaseActivity implements View.OnClickListener {

    /**地址*/
    private EditText addressInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_address);
        initTitleBar();
        bindViews();
        initTitle();
        setListeners();
    }

    /**
     * Runs after initTitleBar, because titleText and rightText must already be found or setText
     * would fail on null; the address itself is shown in onResume.
     */
    private void initTitle(){
        titleText.setText(UIUtils.getString(R.string.binding_wallet_address));
        rightText.setText(UIUtils.getString(R.string.change));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the address stored by ChangeWalletAddressActivity shows on return.
        addressInput.setText(UserInfo.getSBCWalletAddress());
    }

    private void setListeners(){
        rightText.setOnClickListener(this);
        // Back finishes this screen directly; the R.id.iv_left case in onClick only applies if
        // that view also routes clicks to this activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void bindViews(){
        addressInput = (EditText) findViewById(R.id.et_input_address);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:      //关闭
                finish();
                break;
            case R.id.tv_right:     //修改
                // The application context is used only to resolve the component; the new screen
                // still runs inside this app's task.
                startActivity(new Intent(getApplicationContext(),ChangeWalletAddressActivity.class));
                break;
            default:
                break;
        }
    }
}
