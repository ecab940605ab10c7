/*
 * Shows the user's wealth number balance against the product total and sends clicks on the
 * in-progress, completed and rules rows to their targets. The constructor binds the views, shows
 * the loading dialog and starts the balance request at once. onComplete or onError closes the
 * dialog, and onSuccess fills the balance text, the progress bar and the balance/total text from
 * one response.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.activity.WealthNumberDtailsActivity;
import com.evdazo.android.activity.WealthNumberDtailsDoneActivity;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.bean.WealthNumberBean;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.logical.WealthNumberBusiness;
import com.evdazo.android.model.WealthNumberQueueBalanceRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.WealthNumberView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 财富数
 */
public class WealthNumberPresenter implements CommonResponseListener, WealthNumberBusiness {
    private final WealthNumberView view;
    private final Context context;
    private final Activity activity;
    private Loading loadingDialog;
    private TextView balanceText;
    private ProgressBar progressBar;
    private TextView valueText;

    public WealthNumberPresenter(WealthNumberView view) {
        this.view = view;
        context = UIUtils.getContext();
        activity = view.getActivity();
        // bindViews runs before the request so the text and progress fields are assigned when the
        // response arrives.
        bindViews();
        showLoadingAndLoad();
    }

    private void showLoadingAndLoad() {
        loadingDialog = new Loading(this.activity);
        loadingDialog.show();
        loadWealthNumberBalance();
    }

    private void bindViews() {
        balanceText = view.getBalanceText();
        progressBar = view.getProgressBar();
        valueText = view.getValueText();
    }

    /**
     * 加载财富数余额
     */
    private void loadWealthNumberBalance() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserInfo.getId());
        new WealthNumberQueueBalanceRequest(this).requestWealthNumberQueueBalance(params);
    }

    @Override
    public <T> void onSuccess(T object) {
        if (object != null) {
            WealthNumberBean bean = (WealthNumberBean) object;
            if (bean.code == 1) {
                WealthNumberBean.Data data = bean.data;
                // Going through String.valueOf and BigDecimal prints the value without exponent
                // notation; for example, 1.0E7 is shown as 10000000.
                String balance = new BigDecimal(String.valueOf(data.wealthnobalance)).toPlainString();
                String total = new BigDecimal(String.valueOf(data.productwealthnomoney)).toPlainString();
                balanceText.setText(balance);
                // The bar position is the balance times the bar maximum divided by the total,
                // truncated to int: a balance of 30, a total of 120 and a maximum of 100 give 25.
                // Multiplying first keeps the result from dropping to 0 when the values are whole
                // numbers.
                progressBar.setProgress((int) (data.wealthnobalance * progressBar.getMax() / data.productwealthnomoney));
                valueText.setText(balance + "/" + total);
            } else {
                ToastHandler.showToast(bean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
        loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_has_been_ongoing://进行中
                activity.startActivity(new Intent(context, WealthNumberDtailsActivity.class));
                break;
            case R.id.rl_has_been_finish://已完成
                activity.startActivity(new Intent(context, WealthNumberDtailsDoneActivity.class));
                break;
            case R.id.rl_understand_rules://了解更多规则
                // The rules row opens no screen and only shows a toast.
                ToastHandler.showToast("敬请期待");
                break;
        }
    }
}
