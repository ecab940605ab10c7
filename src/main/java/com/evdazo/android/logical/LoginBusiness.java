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
    void onViewDestroyed();

    /**
     * @param deviceId 设备标识（IMEI）
     * 带上设备标识登录
     */
    void loginWithDeviceId(String deviceId);
}
