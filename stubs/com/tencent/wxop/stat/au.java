// Stand-in for the Tencent MTA statistics SDK (com.tencent.wxop.stat, not served by any registry): au, the holder of
// the user's identity: a(context) gives the one instance, b(context) the user (common.a_2).
package com.tencent.wxop.stat;

import android.content.Context;

import com.tencent.wxop.stat.common.a_2;

public class au {

    private static au instance;
    private a_2 user;

    public static synchronized au a(Context context) {
        if (instance == null) {
            instance = new au();
        }
        return instance;
    }

    public synchronized a_2 b(Context context) {
        if (user == null) {
            user = new a_2(context);
        }
        return user;
    }
}
