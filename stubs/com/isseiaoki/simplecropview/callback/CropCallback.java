// Stand-in for com.isseiaoki.simplecropview.callback.CropCallback (SimpleCropView, not served by a registry the
// build uses), as the app implements it: a(bitmap) is onSuccess with the cropped picture, a() is onError.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void a();

    void a(Bitmap cropped);
}
