package com.evdazo.android.logical;

import android.view.View;

public interface RegisterBusiness extends View.OnClickListener {
    /**
     * 注册
     */
    void register();
}
