package com.evdazo.android.logical;

import android.view.View;

/**
 * 设置页面按钮事件接口
 */


public interface SettingBusiness extends View.OnClickListener {
    /**
     * 显示实名认证状态和绑定的手机号
     */
    void showStatus();
}
