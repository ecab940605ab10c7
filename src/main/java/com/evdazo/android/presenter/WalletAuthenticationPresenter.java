/*
 * Keeps the wallet authentication view and receives its clicks through onClick, which switches on
 * the clicked view id.
 */
package com.evdazo.android.presenter;

import android.view.View;

import com.evdazo.android.logical.WalletAuthenticationBusiness;
import com.evdazo.android.viewinterface.WalletAuthenticationView;

/**
 * 钱包认证
 */
public class WalletAuthenticationPresenter implements WalletAuthenticationBusiness {


    private final WalletAuthenticationView view;

    public WalletAuthenticationPresenter(WalletAuthenticationView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
