/*
 * Holds the bank-card recharge view and receives its clicks. The click switch has no cases, so
 * every click is ignored.
 */
package com.evdazo.android.presenter;

import android.view.View;

import com.evdazo.android.logical.BankCardRechargeBusiness;
import com.evdazo.android.viewinterface.BankCardRechargeView;

/**
 * 银行卡充值
 */
public class BankCardRechargePresenter implements BankCardRechargeBusiness {

    private final BankCardRechargeView view;

    public BankCardRechargePresenter(BankCardRechargeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
