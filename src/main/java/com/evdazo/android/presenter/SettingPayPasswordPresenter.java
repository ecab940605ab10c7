/*
 * Reads the new pay password, its repeat and an SMS code from the view, checks them in order on
 * the confirm click, and sends them with the stored user id as one request. The same click handler
 * also asks for the SMS code. The three input strings are kept in fields: onClick fills them just
 * before settingPayPassword builds the request from them. The loading dialog opens before the
 * request and is closed by onComplete or onError, while onSuccess shows the server message and
 * closes the screen when the code is 1.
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
import com.evdazo.android.logical.SettingPayPasswordBusiness;
import com.evdazo.android.model.ModifyPayPasswordRequest;
import com.evdazo.android.model.SendSMS;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.SettingPayPasswordView;

import java.util.HashMap;

/**
 * Sets the first pay password using an SMS code sent to the user's phone.
 */
public class SettingPayPasswordPresenter implements CommonResponseListener, SettingPayPasswordBusiness {
    private final SettingPayPasswordView view;
    private Activity activity;
    private EditText repeatPasswordEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private String password;
    private String code;
    private String repeatPassword;
    private Loading loading;
    private TextView sendCodeText;
    private SendSMS sendSms;

    /**
     * initView must run before initLoading, because the Loading dialog is built from the activity
     * that initView reads from the view; in the other order it would get a null activity.
     */
    public SettingPayPasswordPresenter(SettingPayPasswordView settingPayPasswordView) {
        this.view = settingPayPasswordView;
        initView();
        initLoading();
    }

    private void initLoading() {
        this.loading = new Loading(this.activity);
    }

    private void initView() {
        this.activity = this.view.getActivity();
        this.repeatPasswordEdit = this.view.getConfirmPasswordInput();
        this.codeEdit = this.view.getCodeInput();
        this.passwordEdit = this.view.getPasswordInput();
        this.sendCodeText = this.view.getSendCodeButton();
    }

    private void settingPayPassword() {
        HashMap params = new HashMap();
        params.put("userid", UserInfo.getId());
        params.put("phonecode", this.code);
        params.put("newpwd", this.password);
        params.put("repeatnewpwd", this.repeatPassword);
        new ModifyPayPasswordRequest(this).requestModifyPayPassword(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_determine_alter:
                this.password = this.passwordEdit.getText().toString().trim();
                // Checks run in order and stop at the first failure: an empty password, then
                // anything other than exactly six digits (matches tests the whole string, so
                // "123456" passes and "12345" fails), then a repeat that differs, then an empty
                // SMS code.
                if (TextUtils.isEmpty(this.password)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.input_pay_psd));
                    return;
                } else if (!this.password.matches("\\d{6}")) {
                    ToastHandler.showToast(UIUtils.getString(R.string.input_pay_psd_hint));
                    return;
                } else {
                    this.repeatPassword = this.repeatPasswordEdit.getText().toString().trim();
                    if (!this.password.equals(this.repeatPassword)) {
                        ToastHandler.showToast(UIUtils.getString(R.string.psd_inconformity));
                        return;
                    }
                    this.code = this.codeEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(this.code)) {
                        ToastHandler.showToast(UIUtils.getString(R.string.checkcode_null));
                        return;
                    } else {
                        // The dialog is shown only once every check has passed, so rejected input
                        // never leaves it open.
                        this.loading.show();
                        settingPayPassword();
                        return;
                    }
                }
            case R.id.tv_send_msg:
                this.sendSms = new SendSMS();
                // The code goes to the phone number stored in UserInfo, not to a typed number, and
                // the send button's text view is handed to SendSMS.
                this.sendSms.sendSms(UserInfo.getPhone(), 5, this.sendCodeText);
                return;
            default:
                return;
        }
    }

    @Override
    public void onComplete() {
        this.loading.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        this.loading.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public <T> void onSuccess(T t) {
        if (t != null) {
            NoDataBean noDataBean = (NoDataBean) t;
            // Code 1 means the password was set, so the server message is shown and the screen
            // closes; any other code shows the message and keeps the inputs for another try.
            if (noDataBean.code == 1) {
                ToastHandler.showToast(noDataBean.msg);
                this.activity.finish();
                return;
            }
            ToastHandler.showToast(noDataBean.msg);
            return;
        }
        ToastHandler.showToast(UIUtils.getString(R.string.data_error));
    }
}
