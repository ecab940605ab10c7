// Stand-in for the Tencent MTA statistics SDK (com.tencent.wxop.stat, not served by any registry): common.q;
// a(json, key, value) puts a text only when it has one.
package com.tencent.wxop.stat.common;

import org.json.JSONException;
import org.json.JSONObject;

public class q {

    public static void a(JSONObject json, String key, String value) throws JSONException {
        if (k.c(value)) {
            json.put(key, value);
        }
    }
}
