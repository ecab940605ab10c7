package com.evdazo.android.viewinterface;

/**
 * 银行卡充值
 */

public interface BankCardRechargeView {
}
