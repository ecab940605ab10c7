/*
 * Drives the wallet-address change screen. The constructor fetches the inputs and send button,
 * pre-fills the phone from UserInfo, and creates a single SendSMS and a loading dialog. A
 * send-code tap passes the trimmed phone text to SendSMS. A confirm tap needs a non-empty address
 * and code, shows the loading dialog and posts the user id, type 2, code and new address through
 * ChangeWalletAddressRequest. On code 1, the address returned by the server replaces the one in
 * UserInfo and the activity finishes.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.bean.ResetWalletAddressBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.logical.ChangeWalletAddressBusiness;
import com.evdazo.android.model.ChangeWalletAddressRequest;
import com.evdazo.android.model.SendSMS;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.ChangeWalletAddressView;

import java.util.HashMap;
import java.util.Map;

public class ChangeWalletAddressPresenter implements
        CommonResponseListener,
        ChangeWalletAddressBusiness {

    private final ChangeWalletAddressView view;
    private final Activity activity;
    private EditText checkCodeInput;
    private EditText walletAddressInput;
    private TextView sendCodeButton;
    private EditText phoneInput;

    private Loading loadingDialog;
    private String walletAddress;
    private String checkCode;
    private SendSMS sendSms;

    /**
     * initViews must run before initState, because initState writes into phoneInput.
     */
    public ChangeWalletAddressPresenter(ChangeWalletAddressView view) {
        this.view = view;
        activity = this.view.getActivity();
        initViews();
        initState();
    }

    private void initState() {
        //填充手机号码
        phoneInput.setText(UserInfo.getPhone());
        // This one SendSMS instance is reused for every send-code tap on this screen.
        sendSms = new SendSMS();
        loadingDialog = new Loading(activity);
    }

    private void initViews() {
        checkCodeInput = view.getCodeInput();
        walletAddressInput = view.getAddressInput();
        phoneInput = view.getPhoneInput();
        sendCodeButton = view.getSendCodeButton();
    }

    //提交数据准备网络请求
    private void submitAddressChange() {
        // Reads the walletAddress and checkCode fields set by the confirm tap, so it runs only
        // after those emptiness checks.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserInfo.getId());
        map.put("type", 2);
        map.put("phonecode", checkCode);
        map.put("newaddress", walletAddress);
        new ChangeWalletAddressRequest(this).sendRequest(map);
    }

    /**
     * UserInfo takes the address from bean.data rather than the typed text, and bean.data is
     * dereferenced whenever code is 1. The server's msg is toasted for both outcomes; a null reply
     * shows data_error.
     */
    @Override
    public <T> void onSuccess(T response) {
        if (response != null) {
            ResetWalletAddressBean bean = (ResetWalletAddressBean) response;
            if (bean.code == 1) {
                //更改UserInfo中的钱包地址
                UserInfo.setSBCWalletAddress(bean.data.wealthnooutaddress);
                activity.finish();
            }

            ToastHandler.showToast(bean.msg);
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }

    }

    @Override
    public void onError(Throwable e) {
        loadingDialog.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_msg:
                String phone = phoneInput.getText().toString().trim();
                // The trimmed phone text goes to SendSMS without any check here.
                sendSms.sendSms(phone, 16, sendCodeButton);
                break;
            case R.id.bt_determine_binding:
                walletAddress = walletAddressInput.getText().toString().trim();
                if (TextUtils.isEmpty(walletAddress)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.wallet_address_hint));
                    return;
                }

                // Only emptiness is checked for the code on this screen; there is no length rule.
                checkCode = checkCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(checkCode)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.input_check_code));
                    return;
                }

                loadingDialog.show();
                submitAddressChange();
                break;

        }
    }

}
