/*
 * Starts a password reset by phone. A next tap checks the number, shows a loading dialog and
 * requests an SMS of type 4 for it through SMSRequest, with this presenter as the SMSListener. A
 * reply with code 1 opens ResetPasswordActivity with the number and finishes this screen; other
 * codes toast the server message. The loading dialog is closed in onSmsSent and onSmsFailed.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evdazo.android.R;
import com.evdazo.android.activity.ResetPasswordActivity;
import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.SMSListener;
import com.evdazo.android.logical.CheckMobliePhoneBusiness;
import com.evdazo.android.model.SMSRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.CheckMobliePhoneView;

import java.util.HashMap;
import java.util.Map;

public class CheckMobliePhonePresenter implements SMSListener, CheckMobliePhoneBusiness {

    private final CheckMobliePhoneView view;
    private final Context context;
    private Loading loadingDialog;
    private Activity activity;
    private EditText phoneInput;
    private String phone;

    /**
     * The activity is assigned inside initViews, so initViews must run before initLoading, or the
     * Loading would be built with a null activity.
     */
    public CheckMobliePhonePresenter(CheckMobliePhoneView view) {
        this.view = view;
        this.context = UIUtils.getContext();
        initViews();
        initLoading();
    }

    private void initLoading() {
        loadingDialog = new Loading(activity);
    }

    private void initViews() {
        activity = view.getActivity();
        phoneInput = view.getPhoneInput();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // The trimmed number is kept in a field because onSmsSuccess forwards it to the
                // reset screen.
                phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.binding_moblie_phone));
                    return;
                }

                // Same rule as the other phone checks: 11 digits starting 13, 15 (but not 154), 17
                // or 18.
                if (!phone.matches("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$")) {
                    ToastHandler.showToast(UIUtils.getString(R.string.phone_input_hint));
                    return;
                }

                loadingDialog.show();
                sendSmsCode();
                break;
            default:
                break;
        }
    }

    /**
     * The loading dialog is closed here and in onSmsFailed; onSmsSuccess leaves it alone.
     */
    @Override
    public void onSmsSent() {
        loadingDialog.dismiss();
    }

    //先请求短信
    private void sendSmsCode() {
        // A raw Map is used, so the keys and values are untyped.
        Map map = new HashMap();
        map.put("smstype", 4);
        map.put("mobile", phone);
        new SMSRequest(this).requestSms(map);
    }

    /**
     * Casts the reply to NoDataBean. Only code 1 moves on to the reset screen, and a null reply
     * shows data_error.
     */
    @Override
    public <T> void onSmsSuccess(T response) {
        if (response != null) {
            NoDataBean bean = (NoDataBean) response;
            if (bean.code == 1) {
                //验证通过后跳转到重置密码页
                Intent intent = new Intent(context, ResetPasswordActivity.class);
                // The validated number travels to the next screen under the extra key "Phone".
                intent.putExtra("Phone", phone);
                activity.startActivity(intent);

                activity.finish();
            } else {
                ToastHandler.showToast(bean.msg);
            }

        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }

    }

    /**
     * Closes the loading dialog and shows network_error; the throwable is not shown to the user.
     */
    @Override
    public void onSmsFailed(Throwable e) {
        loadingDialog.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

}
