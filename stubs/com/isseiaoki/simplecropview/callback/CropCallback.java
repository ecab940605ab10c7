// Stand-in for com.isseiaoki.simplecropview.callback.CropCallback (SimpleCropView, not served by a registry the
// build uses), as the app implements it: onSuccess(bitmap) receives the cropped picture, onError() a failure.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onError();

    void onSuccess(Bitmap cropped);
}
