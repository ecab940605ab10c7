/*
 * Builds a non-cancelable progress dialog sized to the screen and exposes its three views.
 * showProgressDialog must run first, since it fills the progressBar, progressText and
 * proportionText fields; until then the getters return null, and each later call replaces them
 * with the newest dialog's views.
 */
package com.evdazo.android.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.util.UIUtils;

/**
 * 下载进度弹窗
 */
public class DownloadDialog {
    //进度条
    private ProgressBar progressBar;

    //进度百分比
    private TextView progressText;

    //进度比例
    private TextView proportionText;

    public Dialog showProgressDialog(Activity activity) {
        Dialog dialog = new AlertDialog.Builder(activity, R.style.AlertActivity_AlertStyle).create();
        //设置窗口不能点外消失
        dialog.setCancelable(false);
        // Returning false leaves key events to default handling; with setCancelable(false) the
        // back key still cannot close the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        // Shown before sizing and setting content because AlertDialog fills its window when shown;
        // the custom layout set afterwards replaces that content.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int[] widthHeightInt = UIUtils.getScreenSize();
        // Takes 90% of screen width and 25% of height, truncated: a 1080x1920 screen gives
        // 972x480.
        lp.width = (int) (widthHeightInt[0] * 0.9);
        lp.height = (int) (widthHeightInt[1] * 0.25);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        window.setContentView(R.layout.layout_progress_bar);

        progressBar = window.findViewById(R.id.progressBar);
        progressText = window.findViewById(R.id.tv_progress);
        proportionText = window.findViewById(R.id.tv_proportion);

        return dialog;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getProgressText() {
        return progressText;
    }

    public TextView getProportionText() {
        return proportionText;
    }
}
