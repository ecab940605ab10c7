/*
 * Shows messages through one shared, centred Toast, reusing it and replacing its text so that
 * rapid calls do not stack. Each call removes the pending hide task and schedules a new one, so
 * the toast is cancelled 1000 ms after the last short call or 3000 ms after the last long call.
 */
package com.evdazo.android.util;

import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示窗口。<br>
 */
public class ToastHandler {
    private static Toast toast;
    /**
     * The Handler is created when the class loads and binds to that thread's Looper, so the class
     * must first be used on a thread that has one, normally the main thread.
     */
    private static Handler handler = new Handler();
    private static Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            toast.cancel();
        }
    };


    //短时间显示Toast
    public static void showToast(String info) {
        handler.removeCallbacks(hideToastTask);
        if (null != toast) {
            toast.setText(info);
        } else {
            // The duration is fixed only when the Toast is first made; later calls of either
            // method change just the text, and the scheduled cancel decides how long it stays.
            toast = Toast.makeText(UIUtils.getContext(), info, Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        handler.postDelayed(hideToastTask, 1000);
        toast.show();
    }

    //long 时间显示Toast
    public static void showLongToast(String info) {
        handler.removeCallbacks(hideToastTask);
        if (null != toast) {
            toast.setText(info);
        } else {
            toast = Toast.makeText(UIUtils.getContext(), info, Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        handler.postDelayed(hideToastTask, 3000);
        toast.show();
    }

}
