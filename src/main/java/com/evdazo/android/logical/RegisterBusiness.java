/*
 * A View click handler with a teardown hook to call when its view is destroyed.
 */
package com.evdazo.android.logical;

import android.view.View;

public interface RegisterBusiness extends View.OnClickListener {
    /**
     * 注册界面销毁时调用：停止验证码倒计时，关闭对话框
     */
    void onViewDestroyed();
}
