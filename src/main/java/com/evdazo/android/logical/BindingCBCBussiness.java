package com.evdazo.android.logical;

import android.view.View;

/**
 * 绑定CBC钱包接口实现事件接口
 */

public interface BindingCBCBussiness extends View.OnClickListener {
}
