// Stand-in for the Tencent MTA statistics SDK (com.tencent.wxop.stat, not served by any registry): common.k, helpers
// the event classes call: j(context) the app's version name (PackageManager), c(text) whether a text has
// content, s(context) the event's index (counting up from 1 in this process). w, a and y report states this
// stand-in does not keep (activation, the clock's offset from the server, a new-client flag): 0, 0, false.
package com.tencent.wxop.stat.common;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.concurrent.atomic.AtomicInteger;

public class k {

    private static final AtomicInteger eventIndex = new AtomicInteger();

    /** app version name */
    public static String j(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** true when the text is not null and not blank */
    public static boolean c(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** the event's index */
    public static int s(Context context) {
        return eventIndex.incrementAndGet();
    }

    public static int w(Context context) {
        return 0;
    }

    public static int a(Context context, boolean flag) {
        return 0;
    }

    public static boolean y(Context context) {
        return false;
    }
}
