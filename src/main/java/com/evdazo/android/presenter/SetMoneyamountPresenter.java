/*
 * Handles the set-amount screen. On confirm it validates the typed amount, then requests a
 * collection code for the current user, the device IMEI and that amount. On success it passes the
 * code string and the amount back to the calling activity as a RESULT_OK result and finishes. The
 * amount field is shared by the click handler, the request and the success callback, so the amount
 * returned is the one that was submitted.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evdazo.android.R;
import com.evdazo.android.bean.GatheringCodeBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.logical.SetMoneyamountBusiness;
import com.evdazo.android.model.ReceivablesCodeRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.SetMoneyamountView;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置金额：获取带金额的收款码，返回给收款码界面
 */
public class SetMoneyamountPresenter implements CommonResponseListener, SetMoneyamountBusiness {
    private final SetMoneyamountView view;
    private final Activity activity;
    private final Context context;
    private Loading loading;
    private EditText amountInput;//金额输入框
    private String amount;//设置的金额

    public SetMoneyamountPresenter(SetMoneyamountView view) {
        this.view = view;
        activity = view.getActivity();
        // Context from UIUtils, passed to getImei when the request is built.
        context = UIUtils.getContext();
        amountInput = view.getAmountInput();
        loading = new Loading(activity);
    }

    /**
     * 获取带金额的收款码
     */
    private void requestCollectCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserInfo.getId());
        map.put("imei", UIUtils.getImei(context));
        // The amount is sent as the trimmed text, not as a parsed number, so 05.50 is sent exactly
        // as typed.
        map.put("collectmoney", amount);
        new ReceivablesCodeRequest(this).requestReceivablesCode(map);
    }

    @Override
    public <T> void onSuccess(T response) {
        if (response != null) {
            GatheringCodeBean gatheringCodeBean = (GatheringCodeBean) response;
            // Code 1 returns the result. Any other code shows the server message and stays on the
            // screen.
            if (1 == gatheringCodeBean.code) {
                //返回收款码和金额
                Intent intent = new Intent();
                // The caller receives the extras "QRCode" and "Money", where Money is the amount
                // string as typed.
                intent.putExtra("QRCode", gatheringCodeBean.data.collectCode);
                intent.putExtra("Money", amount);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                ToastHandler.showToast(gatheringCodeBean.msg);
            }
        } else {
            // A null response gets the generic data-error text.
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onError(Throwable e) {
        loading.dismiss();
        // Closes the dialog and shows the network-error text.
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onComplete() {
        loading.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_determine_alter:
                //确定
                amount = amountInput.getText().toString().trim();
                // The next check requires at least one digit before parsing, so a lone "." is
                // rejected without calling parseFloat. For example, 0.00 parses to 0 and is
                // rejected, while 0.5 is accepted.
                if (TextUtils.isEmpty(amount)) {
                    ToastHandler.showToast("请输入金额");
                } else if (!amount.matches(".*\\d.*") || Float.parseFloat(amount) <= 0) {
                    //没有数字（单独的"."）或不大于0
                    ToastHandler.showToast("金额必须大于0");
                } else {
                    // The dialog appears only after the amount has passed validation.
                    loading.show();
                    requestCollectCode();
                }
                break;
            default:
                break;
        }
    }
}
