/*
 * Handles the withdrawal screen's clicks: the bank row opens the bank card list, and the next
 * button only shows a toast.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evdazo.android.R;
import com.evdazo.android.activity.MyBankCardActivity;
import com.evdazo.android.logical.WithdrawalBusiness;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.viewinterface.WithdrawalView;

/**
 * 提现
 */
public class WithdrawalPresenter implements WithdrawalBusiness {

    private final WithdrawalView view;
    private final Activity activity;

    public WithdrawalPresenter(WithdrawalView view) {
        this.view = view;
        activity = view.getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The intent is built from the activity itself, which also starts it.
            case R.id.rl_select_bank:
                //选择银行卡
                activity.startActivity(new Intent(activity, MyBankCardActivity.class));
                break;
            case R.id.bt_detailed:
                //下一步：提现暂未开放
                ToastHandler.showToast("敬请期待");
                break;
        }
    }
}
