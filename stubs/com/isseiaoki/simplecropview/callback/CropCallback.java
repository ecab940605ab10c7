// Stand-in for com.isseiaoki.simplecropview.callback.CropCallback (SimpleCropView, not served by a registry the
// build uses), as the app implements it: a(bitmap) receives the cropped picture, a() a failure.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void a();

    void a(Bitmap cropped);
}
