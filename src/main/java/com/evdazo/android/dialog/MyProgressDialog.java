/*
 * Wraps a non-cancelable ProgressDialog whose show and hide check isShowing first, so repeated
 * calls neither reshow nor double-dismiss it.
 */
package com.evdazo.android.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 进度弹窗
 */
public class MyProgressDialog {

    private final ProgressDialog progressDialog;

    public MyProgressDialog(Activity context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
    }

    public void show() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void setProgressStyle(int style) {
        progressDialog.setProgressStyle(style);
    }

    public void setMessage(String message) {
        progressDialog.setMessage(message);
    }

    public void hide() {
        // Calls dismiss rather than Dialog.hide, and only while the dialog is showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
