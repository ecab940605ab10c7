/*
 * Runs a file download requested by an intent and broadcasts its progress within the app.
 * onHandleIntent reads the "DownloadURL" and "Path" extras and downloads that name, appended to
 * the fixed server address, into the file at that path. Each progress callback, the completion and
 * any error become a Download object. That object is sent in a "MESSAGEPROGRESS" broadcast through
 * LocalBroadcastManager, with progress 100 on completion and -1 on error.
 */
package com.evdazo.android.download;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.evdazo.android.util.ToastHandler;

import java.io.File;

import rx.Subscriber;

/**
 * 下载服务
 */
public class DownloadService extends IntentService {

    /**
     * The action of every progress broadcast; each send copies it, so a broadcast still queued keeps
     * its own "download" extra.
     */
    Intent progressIntent = new Intent("MESSAGEPROGRESS");

    public DownloadService() {
        super("DownloadService");
    }

    private DownloadAPI downloadApi;


    @Override
    protected void onHandleIntent(Intent intent) {
        String downloadName = intent.getStringExtra("DownloadURL");
        String path = intent.getStringExtra("Path");
        startDownload(downloadName, path);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

    }


    private void startDownload(String downloapName, String path) {
        DownloadProgressListener listener = new DownloadProgressListener() {
            @Override
            public void onProgress(long currentBytes, long totalBytes, boolean done) {
                Download download = new Download();
                download.setTotalFileSize(totalBytes);
                download.setCurrentFileSize(currentBytes);
                // Multiplying before dividing keeps the percentage from truncating to zero: 512 of
                // 2048 bytes gives 51200 / 2048 = 25.
                download.setProgress((int) (100 * currentBytes / totalBytes));
                sendProgress(download);
            }
        };
        downloadApi = new DownloadAPI("http://service.example:8080/", listener);
        // The subscriber receives the InputStream in onNext but ignores it, because the file has
        // already been written by then.
        downloadApi.download("http://service.example:8080/" + downloapName, new File(path), new Subscriber() {

            @Override
            public void onCompleted() {
                sendCompletion();
            }

            @Override
            public void onError(Throwable e) {
                // A failure shows a toast and sends a progress of -1, which closes the dialog.
                ToastHandler.showToast("下载失败!");
                Download download = new Download();
                download.setProgress(-1);
                sendProgress(download);
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }


    private void sendProgress(Download download) {
        Intent intent = new Intent(progressIntent);
        intent.putExtra("download", download);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Completion reports only progress 100 and leaves the sizes unset.
     */
    private void sendCompletion() {
        Download download = new Download();
        download.setProgress(100);
        sendProgress(download);
    }

}
