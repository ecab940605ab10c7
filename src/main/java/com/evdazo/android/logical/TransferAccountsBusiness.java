package com.evdazo.android.logical;

import android.view.View;

/**
 * 转账交易接口
 */

public interface TransferAccountsBusiness extends View.OnClickListener {
}
