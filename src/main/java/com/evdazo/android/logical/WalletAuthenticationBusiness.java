package com.evdazo.android.logical;

import android.view.View;

/**
 * 钱包认证接口
 */

public interface WalletAuthenticationBusiness extends View.OnClickListener {
}
