/*
 * Takes a payee phone number from the input, asks the server to look up that payee for the current
 * user, and on success opens the checking screen with the result. onClick stores the trimmed
 * number in the phone field before the request, and onSuccess reads that same field again to pass
 * it on. The loading dialog is opened in onClick and closed in onComplete or onError, not in
 * onSuccess.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evdazo.android.R;
import com.evdazo.android.activity.CheckingInformationActivity;
import com.evdazo.android.bean.CaptureBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.logical.TransferAccountsBusiness;
import com.evdazo.android.model.TransferAccountsRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.TransferAccountsView;

import java.util.HashMap;
import java.util.Map;

/**
 * 转账：按手机号查询收款人，成功后进入核对转账信息界面
 */
public class TransferAccountsPresenter implements CommonResponseListener, TransferAccountsBusiness {
    private final TransferAccountsView view;
    private final Activity activity;
    private final Context context;
    private Loading loading;
    private EditText phoneInput;//收款人手机号输入框
    private String phone;//收款人手机号

    public TransferAccountsPresenter(TransferAccountsView view) {
        this.view = view;
        activity = view.getActivity();
        context = UIUtils.getContext();
        phoneInput = view.getPhoneInput();
        loading = new Loading(activity);
    }

    /**
     * 查询收款人
     */
    private void requestPayee() {
        Map<String, Object> params = new HashMap<>();
        // The payer is the stored user id, and the typed phone number is sent under the payee user
        // name key.
        params.put("payuserid", UserInfo.getId());
        params.put("collectusername", phone);
        new TransferAccountsRequest(this).requestTransferAccounts(params);
    }

    @Override
    public <T> void onSuccess(T t) {
        if (t != null) {
            CaptureBean bean = (CaptureBean) t;
            if (bean.code == 1) {
                //手机号跳转到核对转账信息界面
                Intent intent = new Intent(context, CheckingInformationActivity.class);
                // The flag carries this class's simple name so the checking screen receives the
                // source, and the result bean is passed with CaptureBean's simple name as its key.
                intent.putExtra("flag", TransferAccountsPresenter.class.getSimpleName());
                intent.putExtra("phone", phone);
                intent.putExtra(CaptureBean.class.getSimpleName(), bean);
                activity.startActivity(intent);
            } else {
                // Any code other than 1 only shows the server message and stays on this screen.
                ToastHandler.showToast(bean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        loading.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onComplete() {
        loading.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                //下一步
                phone = phoneInput.getText().toString().trim();
                // A number that is empty after trimming, such as only spaces, shows a prompt and
                // sends nothing.
                if (TextUtils.isEmpty(phone)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.input_mobilephone));
                } else {
                    loading.show();
                    requestPayee();
                }
                break;
            default:
                break;
        }
    }
}
