/*
 * Drives the bind-phone screen. The constructor pulls the phone input, code input and send button
 * from the view and creates a loading dialog; onClick then routes taps by view id. A send-code tap
 * checks the number and passes it, with the send button, to SendSMS. A bind tap checks the number
 * and a six-character code, shows the loading dialog and posts the user id, phone and code through
 * BindingMobilePhoneRequest, with this presenter as the listener. The typed number is kept in a
 * field because onSuccess writes it to UserInfo after a reply with code 1, then closes the
 * activity.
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
import com.evdazo.android.logical.BindingMobilePhoneBusiness;
import com.evdazo.android.model.BindingMobilePhoneRequest;
import com.evdazo.android.model.SendSMS;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.BindingMobilePhoneView;

import java.util.HashMap;
import java.util.Map;

public class BindingMobilePhonePresenter implements CommonResponseListener, BindingMobilePhoneBusiness {

    private final BindingMobilePhoneView view;
    private final Activity activity;
    private EditText phoneInput;
    private EditText checkCodeInput;
    private TextView sendCodeButton;

    private Loading loadingDialog;
    private String phone;
    private String checkCode;
    private SendSMS sendSms;

    /**
     * The activity is read from the view before initLoading runs, because the Loading dialog is
     * built with it.
     */
    public BindingMobilePhonePresenter(BindingMobilePhoneView view) {
        this.view = view;
        activity = view.getActivity();
        initViews();
        initLoading();
    }

    private void initLoading() {
        loadingDialog = new Loading(activity);
    }

    private void initViews() {
        checkCodeInput = view.getCodeInput();
        phoneInput = view.getPhoneInput();
        sendCodeButton = view.getSendCodeButton();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_msg:
                // The trimmed text goes into the shared phone field; an empty value shows a prompt
                // toast and stops the tap.
                phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.input_mobilephone));
                    return;
                }
                // Accepts exactly 11 digits starting 13x, 15x other than 154, 17x or 18x. For
                // example, 13812345678 passes, while 15412345678 and the ten-digit 1381234567 are
                // rejected.
                if (!phone.matches("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$")) {
                    ToastHandler.showToast(UIUtils.getString(R.string.phone_input_hint));
                    return;
                }
                // A fresh SendSMS is created on each send tap and given the number, a fixed type
                // and the send button.
                sendSms = new SendSMS();
                sendSms.sendSms(phone, 13, sendCodeButton);
                break;
            case R.id.bt_binding:
                phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.input_mobilephone));
                    return;
                }
                if (!phone.matches("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$")) {
                    ToastHandler.showToast(UIUtils.getString(R.string.phone_input_hint));
                    return;
                }

                // The code must be non-empty and exactly six characters after trimming; for
                // example, "12345" shows the checkcode_hint toast and nothing is sent.
                checkCode = checkCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(checkCode)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.checkcode_null));
                    return;
                }

                if (checkCode.length() != 6) {
                    ToastHandler.showToast(UIUtils.getString(R.string.checkcode_hint));
                    return;
                }

                // This dialog is closed by onComplete or onError; onSuccess itself never dismisses
                // it.
                loadingDialog.show();
                submitBinding();
                break;

        }
    }

    //提交数据准备网络请求
    private void submitBinding() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserInfo.getId());
        map.put("phone", phone);
        map.put("phonecode", checkCode);

        new BindingMobilePhoneRequest(this).sendRequest(map);
    }

    /**
     * Casts the reply to NoDataBean. Code 1 saves the submitted phone to UserInfo, shows the
     * server message and finishes the activity. Any other code only shows the message, and a null
     * reply shows data_error.
     */
    @Override
    public <T> void onSuccess(T response) {
        if (response != null) {
            NoDataBean bean = (NoDataBean) response;
            if (bean.code == 1) {
                UserInfo.setPhone(phone);
                ToastHandler.showToast(bean.msg);

                activity.finish();
            } else {
                ToastHandler.showToast(bean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    /**
     * Closes the loading dialog and shows the generic data_error toast instead of the throwable's
     * details.
     */
    @Override
    public void onError(Throwable e) {
        loadingDialog.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.data_error));
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();
    }
}
