package com.evdazo.android.logical;

import android.view.View;

/**
 * 绑定手机号业务接口
 */

public interface BindingMobilePhoneBusiness extends View.OnClickListener {
}
