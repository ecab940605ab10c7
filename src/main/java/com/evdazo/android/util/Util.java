/*
 * Keeps one shared progress dialog and one shared toast, logs each message before showing it as a
 * toast, and shows alert dialogs whose commas become line breaks.
 */
package com.evdazo.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

public class Util {

	private static Dialog progressDialog; // 用户等待进度条
	private static Toast toast; // 用于显示toast信息

	/**
	 * 关闭进度条
	 */
	public static final void dismissProgressDialog() {
		// Clearing the field after dismissing makes repeated calls harmless.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 显示Toast信息
	 * 
	 * @param activity
	 * @param msg
	 */
	public static final void showToast(final Activity activity,
			final String msg) {
		// A null level falls through to the debug branch of showToastWithLevel.
		showToastWithLevel(activity, msg, null);
	}

	/**
	 * 显示Toast信息
	 * 
	 * @param activity
	 * @param msg
	 *            要显示的信息
	 * @param level
	 *            输出到控制台的log等级. d,w,e
	 */
	public static final void showToastWithLevel(final Activity activity,
			final String msg, String level) {
		// 输出到控制台
		if ("w".equals(level)) {
			// Only "w" and "e" are matched exactly; any other value, including null or "d", logs
			// at debug level.
			Log.w("sdkDemo", msg);
		} else if ("e".equals(level)) {
			Log.e("sdkDemo", msg);
		} else {
			Log.d("sdkDemo", msg);
		}
		// 显示
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// This runs on the UI thread; the previous toast is cancelled first so a new
				// message replaces it at once instead of waiting behind it.
				if (toast != null) {
					toast.cancel();
					toast = null;
				}
				toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
				toast.show();
			}
		});
	}

	/**
	 * 弹出对话框显示信息
	 * 
	 * @param msg
	 *            对话框显示的信息, 可以用","作为分行标记
	 * @param title
	 *            对话框的标题
	 */
	public static final void showAlertDialog(Context context,
			final String msg, final String title) {
		if (msg != null) {

			// Every comma becomes a line break, so "a,b" shows on two lines; a null message shows
			// no dialog at all.
			String newMsg = msg.replace(",", "\n");
			Log.d("Util", newMsg);
			new AlertDialog.Builder(context).setTitle(title).setMessage(newMsg)
					.setNegativeButton("知道了", null).create().show();
		}

	}

	public static String ACTION_OPEN_DOCUMENT = "android.intent.action.OPEN_DOCUMENT";

	/**
	 * Holds the KITKAT version code constant, not the level of the running device.
	 */
	public static int apiLevel = Build.VERSION_CODES.KITKAT;

	static private String hexDigits = "0123456789ABCDEF";
}
