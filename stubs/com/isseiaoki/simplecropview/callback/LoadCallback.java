// Stand-in for com.isseiaoki.simplecropview.callback.LoadCallback (SimpleCropView, not served by a registry the
// build uses): the type of CropImageView.startLoad(uri, callback)'s second argument. The app always passes null, so
// nothing of it is called and it declares nothing.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
}
