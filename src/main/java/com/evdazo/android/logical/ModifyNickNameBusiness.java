package com.evdazo.android.logical;

import android.view.View;

/**
 * 用户个人昵称信息逻辑接口
 */

public interface ModifyNickNameBusiness extends View.OnClickListener {
}
