/*
 * Handles clicks on the recharge screen. The next-step button only shows a coming-soon toast, and
 * every other view id falls through with no effect.
 */
package com.evdazo.android.presenter;

import android.view.View;

import com.evdazo.android.R;
import com.evdazo.android.logical.RechargeBusiness;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.viewinterface.RechargeView;

/**
 * 充值
 */
public class RechargePresenter implements RechargeBusiness {

    private final RechargeView view;

    public RechargePresenter(RechargeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                //下一步：充值暂未开放
                ToastHandler.showToast("敬请期待");
                break;
        }
    }
}
