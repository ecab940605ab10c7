/*
 * A View click handler with one setup call to make once its view exists.
 */
package com.evdazo.android.logical;

import android.view.View;

public interface ResetPasswordBusiness extends View.OnClickListener {
    /**
     * 界面创建后调用：显示手机号并开始验证码倒计时
     */
    void showPhoneAndStartCountdown();
}
