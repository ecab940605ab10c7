/*
 * Fetches a payment code for the user and this device's IMEI and passes it to view.showCode. When
 * each request ends, through onComplete or onError, refreshRunnable is posted to run 59 seconds
 * later and fetches again, so the code keeps refreshing until cancelRefresh removes the pending
 * run. A manual refresh removes any pending run before fetching, which leaves at most one queued
 * after it finishes.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.bean.PaymentCodeBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.logical.PaymentCodeBusiness;
import com.evdazo.android.model.PaymentCodeRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.PaymentCodeView;

import java.util.HashMap;
import java.util.Map;

public class PaymentCodePresenter implements  CommonResponseListener, PaymentCodeBusiness {
    private Loading loading;
    private final Context context;
    private final Activity activity;
    private TextView codeView;

    /**
     * A single instance is kept so that removeCallbacks can find the posted run.
     */
    private Runnable refreshRunnable =  new Runnable() {
        @Override
        public void run() {
            Log.e("TAG", "刷新二维码");
            requestPaymentCode();
        }
    };
    private final PaymentCodeView view;

    public PaymentCodePresenter(PaymentCodeView view) {
        this.view = view;
        context = UIUtils.getContext();
        activity = this.view.getActivity();
        bindViews();
        initLoading();
    }

    /**
     * The dialog is shown only for the first fetch, while onComplete and onError dismiss it after
     * every fetch.
     */
    private void initLoading() {
        loading = new Loading(activity);
        loading.show();
        requestPaymentCode();
    }

    private void bindViews() {
        codeView = view.getCodeText();
    }

    private void requestPaymentCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("payuserid", UserInfo.getId());
        params.put("imei", UIUtils.getImei(context));
        PaymentCodeRequest request = new PaymentCodeRequest(this);
        request.requestPaymentCode(params);
    }


    @Override
    public void cancelRefresh() {
        UIUtils.removeCallbacks(refreshRunnable);
    }

    @Override
    public <T> void onSuccess(T t) {
        if(t != null){
            PaymentCodeBean paymentCodeBean = (PaymentCodeBean) t;
            if(paymentCodeBean.code == 1){
                String code = paymentCodeBean.data.paynumbercode;
                view.showCode(code);
            } else {
                ToastHandler.showToast(paymentCodeBean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
        loading.dismiss();
        // 获取二维码
        scheduleRefresh();
    }

    /**
     * 59000 ms is 59 seconds, counted from the end of the last request.
     */
    public void scheduleRefresh() {

        // 59秒后刷新二维码
        UIUtils.postDelayed(refreshRunnable, 59000);
    }

    @Override
    public void onComplete() {
        loading.dismiss();
        scheduleRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_refresh:
                // 获取二维码
                UIUtils.removeCallbacks(refreshRunnable);
                requestPaymentCode();
                break;
        }
    }
}
