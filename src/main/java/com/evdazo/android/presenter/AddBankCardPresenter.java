/*
 * Holds the add-bank-card view and receives its clicks. The click switch has no cases, so every
 * click is ignored.
 */
package com.evdazo.android.presenter;

import android.view.View;

import com.evdazo.android.logical.AddBankCardBusiness;
import com.evdazo.android.viewinterface.AddBankCardView;

/**
 * 添加银行卡
 */
public class AddBankCardPresenter implements AddBankCardBusiness {


    private final AddBankCardView view;

    public AddBankCardPresenter(AddBankCardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
