/*
 * Exposes the nickname input and host Activity of the nickname edit screen.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.EditText;

/**
 * 修改昵称界面
 */

public interface ModifyNickNameView {
    EditText getNickNameInput();

    Activity getActivity();
}
