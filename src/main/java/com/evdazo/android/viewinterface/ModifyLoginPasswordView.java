/*
 * Exposes the old, new and confirm-new password inputs of the login password change screen, plus
 * the host Activity.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;

/**
 * 修改登录密码界面
 */

public interface ModifyLoginPasswordView {
    /**
     * 原密码
     * @return
     */
    EditText getOldPasswordInput();

    /**
     * 新密码
     * @return
     */
    EditText getNewPasswordInput();

    /**
     * 确认新密码
     * @return
     */
    EditText getConfirmPasswordInput();

    Activity getActivity();
}
