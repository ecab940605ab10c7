package com.evdazo.android.logical;

import android.view.View;

/**
 * 修改登录密码
 */

public interface ModifyLoginPasswordBusiness extends View.OnClickListener {
}
