package com.evdazo.android.logical;

import android.view.View;

/**
 * 验证手机号接口
 */

public interface CheckMobliePhoneBusiness extends View.OnClickListener {
}
