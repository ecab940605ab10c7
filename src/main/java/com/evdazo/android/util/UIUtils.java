/*
 * Static helpers that reach app-wide state kept by BaseApplication: the application context, the
 * main-thread handler and thread id, the image loader setup, and a map of open activities. The
 * resource, screen, package and clipboard helpers all go through getContext, so they work only
 * after the application has set its context. Code running off the main thread can hand work to
 * runOnUiThread or postDelayed, which both use the shared handler.
 */
package com.evdazo.android.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evdazo.android.base.BaseApplication;

import java.util.Map;

/**
 * 操作UI使用到的工具类
 */
public class UIUtils {

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    /**
     * 获取string数组
     */
    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }


    /**
     * 返回屏幕 width , height , densityDpi
     */
    public static int[] getScreenSize() {
        // Returns a three-element array in the order width, height, densityDpi, with width and
        // height in pixels; it also logs the size at error level.
        DisplayMetrics d = getResources().getDisplayMetrics();
        int width = d.widthPixels;
        int height = d.heightPixels;
        int densityDpi = d.densityDpi;
        Log.e("TAG", "width：" + width + " , heiht：" + height);
        return new int[]{width, height, densityDpi};
    }

    /**
     * 获取字符串资源
     */
    public static String getString(int id) {
        return getResources().getString(id);
    }

    /**
     * dip转为Pix
     */
    public static int dipToPx(int dip) {
        // px = dp * (dpi / 160)
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 +
        // 0.5 = 5.0, so 5 px rather than 4.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * 获取手机的imei
     */
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission and can return null, for example on
        // devices without telephony.
        return tm.getDeviceId();
    }

    /**
     * 添加Activity到容器中
     */
    public static void addActivity(Activity activity) {

        // Activities are keyed by simple class name, so a second instance of the same class
        // replaces the first in the map.
        BaseApplication.getActivityMap().put(activity.getClass().getSimpleName(), activity);

    }

    /**
     * 获取图片加载器
     */
    public static ImageLoader getImageLoader() {
        return BaseApplication.getImageLoader();
    }

    /**
     * 获取图片显示配置
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        return BaseApplication.getDisplayImageOptions();
    }

    /**
     * 获取图片显示配置构建器
     */
    public static DisplayImageOptions.Builder getDisplayImageOptionsBuilder() {
        return BaseApplication.getDisplayImageOptionsBuilder();
    }

    /**
     * 获取包名
     */
    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * 获取Resources对象
     */
    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 获取主线程Handler
     */
    public static Handler getHandler() {
        return BaseApplication.getHandler();
    }

    /**
     * 关闭所有Activity
     */
    public static void finishAllActivities() {
        // Each registered activity is finished, but this method does not remove the entries from
        // the map.
        for (Map.Entry<String, Activity> activityEntry : BaseApplication.getActivityMap().entrySet()) {
            Activity activity = activityEntry.getValue();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 把Runnable方法提交到主线程运行
     */
    public static void runOnUiThread(Runnable r) {
        // On the main thread the task runs at once, before this method returns; from any other
        // thread it is queued, so callers cannot rely on it having finished.
        if (android.os.Process.myTid() == BaseApplication.getMainThreadId()) {
            r.run();
        } else {
            getHandler().post(r);
        }
    }

    /**
     * 从UI线程的消息队列中把Runable删除
     */
    public static void removeCallbacks(Runnable runnable) {
        // Only affects runnables queued on the shared handler, such as those from postDelayed or
        // an off-thread runOnUiThread.
        getHandler().removeCallbacks(runnable);
    }

    /**
     * 在主线程延迟执行Runnable
     */

    public static void postDelayed(Runnable r, int delayMillis) {

        getHandler().postDelayed(r, delayMillis);

    }

    /**
     * 复制到剪贴板
     */

    public static void copyToClipboard(String showText) {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever is on the clipboard with a plain-text clip labelled "QRCode".
        ClipData clip = ClipData.newPlainText("QRCode", showText);
        cmb.setPrimaryClip(clip);

    }
}
