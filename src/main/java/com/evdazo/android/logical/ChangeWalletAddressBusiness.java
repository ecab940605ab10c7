package com.evdazo.android.logical;

import android.view.View;

/**
 * 钱包地址修改接口
 */

public interface ChangeWalletAddressBusiness extends View.OnClickListener {
}
