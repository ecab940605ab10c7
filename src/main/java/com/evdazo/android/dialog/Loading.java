/*
 * Spinner dialog with a hint text. onCreate inflates the layout and binds the views, onStart
 * starts the spinner, and dismiss stops it before closing.
 */
package com.evdazo.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.victor.loading.rotate.RotateLoading;
import com.evdazo.android.R;

/**
 * 等待视图
 */
public class Loading extends Dialog {
    private RotateLoading rotateLoading;
    private TextView hintText;
    private String hintMessage = "";

    public Loading(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Loading(Context context) {
        super(context, R.style.AlertActivity_AlertStyle);
    }

    private void initViews() {
        // Each lookup runs once; the null checks keep the first bound views if this runs again.
        if (rotateLoading == null) {
            rotateLoading = findViewById(R.id.waiting);
        }
        if (hintText == null) {
            hintText = findViewById(R.id.loading_hint);
        }

        if (!hintMessage.equals("")) {
            hintText.setText(hintMessage);
        }
    }

    @Override
    public void dismiss() {
        // Stops only a running spinner; the null check covers a dismiss before onCreate has bound
        // it.
        if (rotateLoading != null && rotateLoading.isStart()) {
            rotateLoading.stop();
        }

        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    protected void onStart() {
        // Relies on onCreate having bound rotateLoading; Dialog calls onCreate before onStart, so
        // the spinner exists here.
        rotateLoading.start();
        super.onStart();
    }
}
