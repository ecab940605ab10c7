/*
 * Shows agreement text fetched over the network behind a loading dialog. onCreate lays out the
 * screen and binds the text view. initData then sets the title, shows the dialog and starts the
 * request, passing the activity itself to UserAgreementRequest. Results arrive through the three
 * listener callbacks: onSuccess writes the text, while onError and onComplete close the dialog.
 */
package com.evdazo.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.model.UserAgreementRequest;
import com.evdazo.android.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户协议
 *
 */
@Deprecated
public class UserAgreementActivity extends BaseActivity  implements CommonResponseListener {
    /**内容*/
    private TextView agreementText;
    /**对话框*/
    private Loading loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        initTitleBar();
        bindViews();
        initData();
    }

    private void initData(){
        titleText.setText(UIUtils.getString(R.string.user_agreement));
        // Created before the request goes out, because onError and onComplete dismiss it and would
        // fail on a null field.
        loadingDialog = new Loading(this);
        loadingDialog.show();
        requestAgreement();
    }

    private void bindViews(){
        agreementText = (TextView) findViewById(R.id.tv_agreement);
    }

    /**获取用户协议*/
    private void requestAgreement(){
        // requestUserAgreement receives this map empty; no parameters are added.
        Map<String, Object> params = new HashMap<String,Object>();
        UserAgreementRequest userAgreementRequest = new UserAgreementRequest(this);
        userAgreementRequest.requestUserAgreement(params);
    }

    /**
     * 返回数据
     * @param response
     * @param <T>
     */
    @Override
    public <T> void onSuccess(T response) {
        // Expects a String; a response of any other type throws ClassCastException at this cast.
        agreementText.setText((String) response);
    }

    /**
     * 错误返回
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        loadingDialog.dismiss();
    }

    /**
     * 请求完成
     */
    @Override
    public void onComplete() {
        loadingDialog.dismiss();
    }
}
