/*
 * Shows a non-cancelable update prompt with the version text and two buttons. Upgrade dismisses
 * the prompt and starts downloading versionUrl through VersionUpdate; Cancel closes it only when
 * updateMandatory is false, so a mandatory update leaves only the upgrade button to close it.
 */
package com.evdazo.android.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.util.VersionUpdate;

/**
 * 版本更新提示
 */
public class VersionUpdateHint {

    /**
     * 显示更新提示
     */
    public static Dialog showUpdateHint(String versionMessage, final String versionUrl, final boolean updateMandatory, final Activity activity) {
        final Dialog dialog = new AlertDialog.Builder(activity, R.style.AlertActivity_AlertStyle).create();
        //设置窗口不能点外消失
        dialog.setCancelable(false);
        // Returning false passes key events on; with setCancelable(false) the back key still
        // cannot close the prompt.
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
        // Takes 80% of screen width and 30% of height, truncated: a 1080x1920 screen gives
        // 864x576.
        lp.width = (int) (widthHeightInt[0] * 0.8);
        lp.height = (int) (widthHeightInt[1] * 0.3);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        window.setContentView(R.layout.layout_version_message);

        TextView updateContent = window.findViewById(R.id.tv_update_content);
        updateContent.setText(versionMessage);

        View buttonUpgrade = window.findViewById(R.id.bt_promptly_update);
        View buttonCancel = window.findViewById(R.id.bt_cancel_update);


        buttonUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // A new VersionUpdate is built on each click from the activity passed in.
                VersionUpdate versionUpdate = new VersionUpdate(activity);
                versionUpdate.startDownload(versionUrl);
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a mandatory update the click does nothing, so the prompt stays open.
                if (!updateMandatory) {
                    dialog.dismiss();
                }
            }
        });

        return dialog;
    }
}
