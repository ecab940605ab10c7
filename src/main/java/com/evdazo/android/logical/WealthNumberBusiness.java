package com.evdazo.android.logical;

import android.view.View;

/**
 * 安全钱包逻辑接口，比如说上安全钱包认证等一系列操作
 */

public interface WealthNumberBusiness extends View.OnClickListener {

}
