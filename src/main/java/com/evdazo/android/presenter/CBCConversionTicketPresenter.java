/*
 * Handles the ticket-conversion screen. The constructor collects the ticket, phone and code inputs
 * and the send button, creates a loading dialog, and pre-fills the phone input from UserInfo. A
 * send-code tap sends an SMS to the trimmed phone text if it is non-empty. A confirm tap needs a
 * non-empty ticket and a six-character code, shows the loading dialog and submits the user id,
 * ticket and code through ConversionTicketRequest. Replies come back through the
 * CommonResponseListener callbacks: code 1 closes the activity, and the server's message is
 * toasted either way.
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
import com.evdazo.android.logical.CBCConversionTicketBusiness;
import com.evdazo.android.model.ConversionTicketRequest;
import com.evdazo.android.model.SendSMS;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.CBCConversionTicketView;

import java.util.HashMap;
import java.util.Map;

public class CBCConversionTicketPresenter implements
        CommonResponseListener,
        CBCConversionTicketBusiness {

    private final CBCConversionTicketView view;
    private final Activity activity;
    private TextView sendCodeButton;
    private Loading loadingDialog;
    private EditText ticketInput;
    private EditText phoneInput;
    private EditText checkCodeInput;

    /**
     * initViews has to run before initLoadingAndPhone, since the latter writes into phoneInput.
     */
    public CBCConversionTicketPresenter(CBCConversionTicketView view) {
        this.view = view;
        activity = this.view.getActivity();
        initViews();
        initLoadingAndPhone();
    }

    private void initLoadingAndPhone() {
        loadingDialog = new Loading(activity);
        phoneInput.setText(UserInfo.getPhone());
    }

    //提交数据准备网络请求
    private void submitConversion(String cbcCode, String phoneCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserInfo.getId());
        map.put("cbccode", cbcCode);
        map.put("phonecode", phoneCode);

        new ConversionTicketRequest(this).sendRequest(map);
    }


    private void initViews() {
        checkCodeInput = view.getCodeInput();
        ticketInput = view.getTicketInput();
        phoneInput = view.getPhoneInput();
        sendCodeButton = view.getSendCodeButton();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_msg:
                // Only emptiness is checked here before the number and send button go to SendSMS.
                String phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.input_mobilephone));
                    return;
                }
                new SendSMS().sendSms(phone, 15, sendCodeButton);
                break;
            case R.id.bt_determine_converion:
                String ticket = ticketInput.getText().toString().trim();
                if (TextUtils.isEmpty(ticket)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.conversion_ticket_hint));
                    return;
                }
                String checkCode = checkCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(checkCode)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.input_check_code));
                    return;
                }

                // A code that is not exactly six characters long, such as "1234567", shows
                // checkcode_hint and the request is not sent.
                if (checkCode.length() != 6) {
                    ToastHandler.showToast(UIUtils.getString(R.string.checkcode_hint));
                    return;
                }

                loadingDialog.show();
                submitConversion(ticket, checkCode);
                break;

        }
    }

    /**
     * For code 1 the activity is finished first. The server's msg is then toasted for success and
     * failure alike, and a null reply shows data_error.
     */
    @Override
    public <T> void onSuccess(T response) {
        if(response != null) {
            NoDataBean bean = (NoDataBean) response;
            if (bean.code == 1) {
                activity.finish();
            }

            ToastHandler.showToast(bean.msg);
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    /**
     * Closes the loading dialog and reports a network_error toast.
     */
    @Override
    public void onError(Throwable e) {
        loadingDialog.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();
    }
}
