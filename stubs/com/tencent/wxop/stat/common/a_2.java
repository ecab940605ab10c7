// Stand-in for the Tencent MTA statistics SDK (com.tencent.wxop.stat, not served by any registry): common.a_2, the
// user the events report: b() the user id ("ui", the device's ANDROID_ID), c() the MAC address ("mc", which
// apps cannot read, so null), d() the user type ("ut", 0).
package com.tencent.wxop.stat.common;

import android.content.Context;
import android.provider.Settings;

public class a_2 {

    private final String userId;

    public a_2(Context context) {
        userId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String b() {
        return userId;
    }

    public String c() {
        return null;
    }

    public int d() {
        return 0;
    }
}
