package com.evdazo.android.logical;

import android.view.View;

/**
 * 设置支付密码
 */

public interface SettingPayPasswordBusiness extends View.OnClickListener{
}
