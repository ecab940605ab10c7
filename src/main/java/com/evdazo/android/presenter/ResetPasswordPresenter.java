/*
 * Runs the reset-password screen. showPhoneAndStartCountdown reads the phone from the launching
 * Intent's "Phone" extra, shows it, and starts the resend countdown on a new SendSMS. The resend
 * button reuses that SendSMS, so showPhoneAndStartCountdown has to run before any click, or
 * sendSms is null. Submitting validates the new password, the confirmation and the code, then
 * sends them with the phone through ResetPasswordRequest. Code 1 closes the screen.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.logical.ResetPasswordBusiness;
import com.evdazo.android.model.ResetPasswordRequest;
import com.evdazo.android.model.SendSMS;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.ResetPasswordView;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置登录密码：显示上一步验证过的手机号，可重发验证码（短信类型 4），提交新密码
 */
public class ResetPasswordPresenter implements CommonResponseListener, ResetPasswordBusiness {

    private final ResetPasswordView view;
    private final Activity activity;
    private TextView phoneText;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private EditText checkCodeInput;
    private TextView sendCodeButton;

    private Loading loadingDialog;
    private SendSMS sendSms;
    private String phone;

    public ResetPasswordPresenter(ResetPasswordView view) {
        this.view = view;
        activity = view.getActivity();
        initViews();
        initLoading();
    }

    private void initLoading() {
        loadingDialog = new Loading(activity);
    }

    private void initViews() {
        phoneText = view.getPhoneText();
        passwordInput = view.getPasswordInput();
        confirmPasswordInput = view.getConfirmPasswordInput();
        checkCodeInput = view.getCodeInput();
        sendCodeButton = view.getSendCodeButton();
    }

    /**
     * 界面创建后调用：显示手机号，上一步已发送验证码，所以开始倒计时
     */
    @Override
    public void showPhoneAndStartCountdown() {
        // A missing extra gives null, which is then displayed and sent as the phone.
        phone = activity.getIntent().getStringExtra("Phone");
        phoneText.setText(phone);
        sendSms = new SendSMS();
        // startCountdown receives only the button, with no phone number.
        sendSms.startCountdown(sendCodeButton);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_msg:
                // 4 is the SMS type of the forgot-password flow, as on the phone check screen.
                sendSms.sendSms(phone, 4, sendCodeButton);
                break;
            case R.id.bt_determine_alter:
                // The checks stop at the first failure, in order: new password presence and
                // format, confirmation match, then code presence and length.
                String password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.newpsd_null));
                    return;
                }
                // For example, a1b2c3 passes. 12345678 (digits only), abcdefgh (letters only) and
                // a1 (too short) fail.
                if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$")) {
                    ToastHandler.showToast(UIUtils.getString(R.string.psd_input_hint));
                    return;
                }
                String confirmPassword = confirmPasswordInput.getText().toString().trim();
                // Both values are trimmed, so a blank confirmation never matches an accepted
                // password.
                if (!password.equals(confirmPassword)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.psd_inconformity));
                    return;
                }
                String checkCode = checkCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(checkCode)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.checkcode_null));
                    return;
                }
                // Only the length is checked here, not whether the characters are digits.
                if (checkCode.length() != 6) {
                    ToastHandler.showToast(UIUtils.getString(R.string.checkcode_hint));
                    return;
                }

                // Shown only after every check has passed, right before the request.
                loadingDialog.show();
                Map<String, Object> map = new HashMap<>();
                // The phone is the value from the Intent; this screen offers no way to edit it.
                map.put("phone", phone);
                map.put("phonecode", checkCode);
                map.put("newpwd", password);
                map.put("repeatnewpwd", confirmPassword);
                new ResetPasswordRequest(this).requestResetPassword(map);
                break;
        }
    }

    @Override
    public <T> void onSuccess(T response) {
        if (response != null) {
            // The response is cast to NoDataBean. Code 1 shows the message and finishes; any other
            // code shows the message and keeps the form.
            NoDataBean bean = (NoDataBean) response;
            if (bean.code == 1) {
                ToastHandler.showToast(bean.msg);
                activity.finish();
            } else {
                ToastHandler.showToast(bean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onError(Throwable e) {
        loadingDialog.dismiss();
        // Closes the dialog and shows the network-error text.
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();
    }
}
