package com.evdazo.android.viewinterface;

/**
 * 绑定的交易中心详情界面
 */

public interface BindingCBCDetailsView {
}
