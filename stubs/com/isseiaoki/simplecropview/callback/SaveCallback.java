// Stand-in for com.isseiaoki.simplecropview.callback.SaveCallback (SimpleCropView, not served by a registry the
// build uses), as the app implements it: a(uri) receives where the crop was saved, a() a failure.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void a();

    void a(Uri outputUri);
}
