package com.evdazo.android.logical;

import android.view.View;

/**
 * 修改手机号接口
 */

public interface ReplacePhoneNumberBusiness extends View.OnClickListener {
}
