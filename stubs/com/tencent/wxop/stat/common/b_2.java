// Stand-in for the Tencent MTA statistics SDK (com.tencent.wxop.stat, not served by any registry): common.b_2, the
// device environment an event carries: a(json, thread) adds the model ("md"), Android version ("ov"),
// language ("lg"), time zone ("tz"), screen size ("sr") and, when given, the thread's name ("tn").
package com.tencent.wxop.stat.common;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

public class b_2 {

    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public void a(JSONObject json, Thread thread) throws JSONException {
        q.a(json, "md", Build.MODEL);
        q.a(json, "ov", Build.VERSION.RELEASE);
        q.a(json, "lg", Locale.getDefault().getLanguage());
        q.a(json, "tz", TimeZone.getDefault().getID());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        q.a(json, "sr", metrics.widthPixels + "*" + metrics.heightPixels);
        if (thread != null) {
            q.a(json, "tn", thread.getName());
        }
    }
}
