/*
 * Callback with bytes read so far, the body's declared length, and whether the stream has ended.
 */
package com.evdazo.android.download;

public interface DownloadProgressListener {
    void onProgress(long currentBytes, long totalBytes, boolean done);
}
