package com.evdazo.android.logical;

import android.view.View;

import com.tencent.tauth.IUiListener;

/**
 * 登录业务
 */

public interface LoginBusiness extends View.OnClickListener,IUiListener {

    /**
     * 登录界面销毁时调用，关闭对话框
     */
    void login();

    /**
     * @param token 用户凭证
     * 根据用户凭证登录
     */
    void loginWithToken(String token);
}
