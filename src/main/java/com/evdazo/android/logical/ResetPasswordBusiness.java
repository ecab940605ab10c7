package com.evdazo.android.logical;

import android.view.View;

public interface ResetPasswordBusiness extends View.OnClickListener {
    /**
     * 重置密码
     */
    void resetPassword();
}
