/*
 * A View click handler that also exposes a way to trigger an update check.
 */
package com.evdazo.android.logical;

import android.view.View;

/**
 * 关于我们
 */
public interface AboutUsBusiness extends View.OnClickListener {
    void checkUpdate();
}
