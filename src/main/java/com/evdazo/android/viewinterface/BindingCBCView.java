package com.evdazo.android.viewinterface;

/**
 * 绑定到直销中心界面交易中心
 */

public interface BindingCBCView {
}
