/*
 * Shows the user's CBC balance and routes the recharge and withdrawal buttons. The constructor
 * binds the balance text, shows a loading dialog and requests the home data for the current user
 * id. On code 1 the reply sets the balance text; onComplete or onError closes the dialog.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.activity.CBCConversionTicketActivity;
import com.evdazo.android.activity.WithdrawalActivity;
import com.evdazo.android.bean.HomeDataBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.logical.BalanceBusiness;
import com.evdazo.android.model.HomeDataRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.BalanceView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 余额
 */
public class BalancePresenter implements CommonResponseListener, BalanceBusiness {
    private final BalanceView view;
    private final Context context;
    private final Activity activity;
    private Loading loadingDialog;
    private TextView balanceText;

    public BalancePresenter(BalanceView view) {
        this.view = view;
        context = UIUtils.getContext();
        activity = view.getActivity();
        // bindViews must run before the request, so balanceText is set when onSuccess writes to
        // it.
        bindViews();
        showLoadingAndLoad();

    }

    private void showLoadingAndLoad() {
        loadingDialog = new Loading(this.activity);
        loadingDialog.show();
        loadHomeData();
    }

    private void bindViews() {
        balanceText = view.getBalanceText();
    }

    /**
     * 加载数据
     */
    private void loadHomeData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserInfo.getId());
        new HomeDataRequest(this).sendRequest(params);
    }

    @Override
    public <T> void onSuccess(T object) {
        if (object != null) {
            HomeDataBean bean = (HomeDataBean) object;
            if (bean.code == 1) {
                HomeDataBean.Data data = bean.data;
                // Going through BigDecimal keeps the text out of exponent form. For example, a
                // string of "1.0E7" is shown by toPlainString as "10000000".
                BigDecimal balance = new BigDecimal(String.valueOf(data.cbcbalance));
                balanceText.setText(balance.toPlainString());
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
    public void onClick(View v) {//点击充值
        switch (v.getId()) {
            case R.id.ll_recharge:
                Intent intent = new Intent(context, CBCConversionTicketActivity.class);
                activity.startActivity(intent);
                // Recharge closes this screen after starting the next one, while withdrawal leaves
                // it on the back stack.
                activity.finish();
                break;
            case R.id.ll_withdrawals://提现
                Intent withdrawalIntent = new Intent(context, WithdrawalActivity.class);
                activity.startActivity(withdrawalIntent);
                break;
        }
    }
}
