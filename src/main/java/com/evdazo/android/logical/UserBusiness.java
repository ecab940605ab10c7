/*
 * A View click handler with one extra call, loadUser, beyond onClick.
 */
package com.evdazo.android.logical;

import android.view.View;

public interface UserBusiness extends View.OnClickListener {
    void loadUser();
}
