package com.evdazo.android.viewinterface;

/**
 * 绑定钱包验证界面
 */

public interface WalletAuthenticationView {
}
