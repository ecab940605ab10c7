package com.evdazo.android.viewinterface;

/**
 * 绑定银行账号
 */

public interface AddBankCardView {
}
