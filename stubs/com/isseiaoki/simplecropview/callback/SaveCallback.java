// Stand-in for com.isseiaoki.simplecropview.callback.SaveCallback (SimpleCropView, not served by a registry the
// build uses), as the app implements it: onSuccess(uri) receives where the crop was saved, onError() a failure.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onError();

    void onSuccess(Uri outputUri);
}
