// Stand-in for com.tencent.tauth.Tencent (the QQ Connect SDK, not served by any registry; there is no QQ app
// here): shareToQQ(activity, params, listener) shares to QQ: it keeps the share's
// parameters in lastShare, where a test can read them, and reports the share done to the listener on the main
// thread, as QQ does once the user has shared and come back. releaseResource() lets go of the share's resources (none here).
// The static onActivityResultData(..) hands LoginActivity's activity result on to QQ; no QQ screen was opened, so there is none.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    /** The parameters of the last share to QQ. */
    public static volatile Bundle lastShare;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        lastShare = new Bundle(params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject response = new JSONObject();
                try {
                    response.put("ret", 0);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                // Every share ends in onComplete here; the real SDK calls onCancel when the user
                // cancels and onError on failure.
                listener.onComplete(response);
            }
        });
    }

    public void releaseResource() {
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
