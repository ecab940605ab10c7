/*
 * Shows one bill's details. The constructor binds five text views and the activity, shows a
 * loading dialog, and requests the trade by the Intent's tradeid extra. On code 1 the reply fills
 * account, name, type, amount and time; any other code toasts the message. The dialog is closed in
 * onComplete or onError.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.bean.BillingDetailsBean;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.model.BillingDetailsRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.BillingDetailsView;

import java.util.HashMap;
import java.util.Map;

/**
 * 账单详情
 */
public class BillingDetailsPresenter implements CommonResponseListener {

    private final BillingDetailsView view;
    private Activity activity;
    private Loading loadingDialog;
    private TextView tradeUserNameView;
    private TextView realNameView;
    private TextView businessTypeView;
    private TextView amountView;
    private TextView occTimeView;

    public BillingDetailsPresenter(BillingDetailsView view) {
        this.view = view;
        // bindViews also sets activity, so it must run before loadDetails, which uses activity for
        // the dialog and the Intent.
        bindViews();
        loadDetails();
    }

    private void loadDetails() {
        loadingDialog = new Loading(activity);
        loadingDialog.show();
        Intent intent = activity.getIntent();
        // If BillPresenter did not put the extra, -1 is sent as the trade id.
        int tradeid = intent.getIntExtra("tradeid", -1);
        requestDetails(tradeid);
    }

    private void requestDetails(int tradeid) {
        Map<String, Object> params = new HashMap<>();
        params.put("tradeid", tradeid);
        new BillingDetailsRequest(this).sendRequest(params);
    }

    private void bindViews() {
        activity = view.getActivity();
        tradeUserNameView = view.getAccountText();
        realNameView = view.getNameText();
        businessTypeView = view.getTypeText();
        amountView = view.getAmountText();
        occTimeView = view.getTimeText();
    }

    @Override
    public <T> void onSuccess(T object) {

        if (object != null) {
            BillingDetailsBean bean = (BillingDetailsBean) object;
            if (bean.code == 1) {
                BillingDetailsBean.Data data = bean.data;
                amountView.setText(data.amount);
                businessTypeView.setText(data.businesstype);
                realNameView.setText(data.realname);
                tradeUserNameView.setText(data.tradeusername);
                occTimeView.setText(data.occtime);
            } else {
                //请求失败
                ToastHandler.showToast(bean.msg);
            }
        } else {
            //数据错误
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }

    }

    @Override
    public void onError(Throwable throwable) {
        loadingDialog.dismiss();

        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();

    }
}
