/*
 * Handles the change-phone screen. One button sends a verification code to the entered number. The
 * other validates the number and the code and submits them with the current user's id through
 * BindingMobilePhoneRequest. Both paths validate the phone the same way and store it in the phone
 * field, and the submit path stores the code as well, so submitReplace reads these fields rather
 * than taking arguments. On code 1 the phone stored in UserInfo is updated and the screen closes.
 * The loading dialog shown before submission closes in onError or onComplete.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.logical.ReplacePhoneNumberBusiness;
import com.evdazo.android.model.BindingMobilePhoneRequest;
import com.evdazo.android.model.SendSMS;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.ReplacePhoneNumberView;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换手机号：向新号码发送验证码，再以绑定手机的请求把新号码绑定到当前用户
 */
public class ReplacePhoneNumberPresenter implements CommonResponseListener, ReplacePhoneNumberBusiness {

    private final ReplacePhoneNumberView view;
    private final Activity activity;
    private EditText phoneInput;
    private EditText checkCodeInput;
    private TextView sendCodeButton;

    private Loading loadingDialog;
    private String phone;
    private String checkCode;
    private SendSMS sendSms;

    public ReplacePhoneNumberPresenter(ReplacePhoneNumberView view) {
        this.view = view;
        activity = view.getActivity();
        initViews();
        initLoading();
    }

    private void initLoading() {
        loadingDialog = new Loading(activity);
    }

    private void initViews() {
        phoneInput = view.getPhoneInput();
        checkCodeInput = view.getCodeInput();
        sendCodeButton = view.getSendCodeButton();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_msg:
                phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.input_mobilephone));
                    return;
                }
                // Same 11-digit pattern as registration. For example, 17000000000 passes, and
                // 16000000000 fails because 16 is not an allowed prefix.
                if (!phone.matches("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$")) {
                    ToastHandler.showToast(UIUtils.getString(R.string.phone_input_hint));
                    return;
                }
                // Each send creates a new SendSMS, replacing the earlier reference.
                sendSms = new SendSMS();
                // 与绑定手机相同的短信类型
                sendSms.sendSms(phone, 13, sendCodeButton);
                break;
            case R.id.tv_send_replace_phone:
                phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.input_mobilephone));
                    return;
                }
                if (!phone.matches("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$")) {
                    ToastHandler.showToast(UIUtils.getString(R.string.phone_input_hint));
                    return;
                }

                checkCode = checkCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(checkCode)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.checkcode_null));
                    return;
                }
                if (checkCode.length() != 6) {
                    ToastHandler.showToast(UIUtils.getString(R.string.checkcode_hint));
                    return;
                }

                // The dialog appears only once the number and the code have both passed, right
                // before the request.
                loadingDialog.show();
                submitReplace();
                break;
        }
    }

    //提交数据准备网络请求
    private void submitReplace() {
        Map<String, Object> map = new HashMap<>();
        // userid comes from the locally stored user. phone and phonecode are the values onClick
        // just validated and stored.
        map.put("userid", UserInfo.getId());
        map.put("phone", phone);
        map.put("phonecode", checkCode);

        new BindingMobilePhoneRequest(this).sendRequest(map);
    }

    @Override
    public <T> void onSuccess(T response) {
        if (response != null) {
            // The response is cast to NoDataBean; any other type would throw ClassCastException.
            NoDataBean bean = (NoDataBean) response;
            if (bean.code == 1) {
                // The stored phone changes only after the server reports code 1, so a failed bind
                // keeps the old number.
                UserInfo.setPhone(phone);
                ToastHandler.showToast(bean.msg);

                activity.finish();
            } else {
                ToastHandler.showToast(bean.msg);
            }
        } else {
            // A null response gets the generic data-error text.
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onError(Throwable e) {
        loadingDialog.dismiss();
        // Failures here show the data-error text, not the network-error text.
        ToastHandler.showToast(UIUtils.getString(R.string.data_error));
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();
    }
}
