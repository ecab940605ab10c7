// Stand-in for the Tencent MTA statistics SDK (com.tencent.wxop.stat, not served by any registry): StatConfig, the
// settings the event classes in com.tencent.wxop.stat.a read, as they call them: b(context) app key and
// c(context) channel, from the manifest's meta-data STAT_APPKEY / STAT_CHANNEL; e(context) the custom user id
// and f(context) the device's MTA id, which nothing here sets, so they are null.
package com.tencent.wxop.stat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class StatConfig {

    /** app key */
    public static String b(Context context) {
        return metaData(context, "STAT_APPKEY");
    }

    /** install channel */
    public static String c(Context context) {
        return metaData(context, "STAT_CHANNEL");
    }

    /** custom user id */
    public static String e(Context context) {
        return null;
    }

    /** MTA device id */
    public static String f(Context context) {
        return null;
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
