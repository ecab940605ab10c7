/*
 * Downloads an update APK through DownloadService, shows progress from local broadcasts, and
 * installs the file only if it matches this app. startDownload registers the progress receiver,
 * opens the progress dialog, and starts the service with the URL and a fixed target path in the
 * public Downloads folder. Each "MESSAGEPROGRESS" broadcast carries a Download whose progress
 * updates the dialog; 100 means done and a negative value means failure, and both unregister the
 * receiver. A finished file must have the same package name and signature set as the installed app
 * before the installer is launched.
 */
package com.evdazo.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

import com.evdazo.android.dialog.DownloadDialog;
import com.evdazo.android.download.Download;
import com.evdazo.android.download.DownloadService;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * App软件版本更新
 */

public class VersionUpdate {

    private String apkPath;// apk下载后的路径
    private Intent downloadIntent;//启动Service的Intent
    private Dialog dialog;//进度条对话框
    private final Activity activity;
    /**
     * Builds the progress views that the receiver updates; the Dialog it returns is kept in the
     * dialog field and dismissed on completion or failure.
     */
    private DownloadDialog downloadDialog;

    public VersionUpdate(Activity activity) {
        this.activity = activity;
    }

    /**
     * Local broadcasts stay inside this process, so only senders within the app reach the
     * receiver.
     */
    public void registerReceiver(BroadcastReceiver broadcastReceiver) {
        //获取广播管理器
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        //创建意图过滤器
        IntentFilter intentFilter = new IntentFilter();
        //添加Action
        intentFilter.addAction("MESSAGEPROGRESS");
        //注册广播接收者
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 开始下载
     *
     * @param DownloadURL
     */
    public void startDownload(String DownloadURL) {
        //注册一个广播
        registerReceiver(progressReceiver);
        //初始化进度条
        downloadDialog = new DownloadDialog();
        // The dialog must exist before the service starts, because the receiver registered just
        // above writes into its views on the first broadcast.
        dialog = downloadDialog.showProgressDialog(activity);
        //统一apk的部置
        apkPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/zst.apk";
        //实例化intent对象
        downloadIntent = new Intent(UIUtils.getContext(), DownloadService.class);
        // 把下载请求传到服务中
        downloadIntent.putExtra("DownloadURL", DownloadURL);

        // The service writes to the same path that the receiver later verifies and installs, so
        // the two must stay in step.
        downloadIntent.putExtra("Path", apkPath);
        //开启Download服务
        activity.startService(downloadIntent);
    }


    /**
     * 广播接受者
     * 重写onReceive方法来接收广播消息
     */
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("MESSAGEPROGRESS")) {
                // 获取下载对象
                Download download = intent.getParcelableExtra("download");
                // 更新进度条
                downloadDialog.getProgressBar().setProgress(download.getProgress());
                // A progress of 37 shows as "37%" and "37/100".
                downloadDialog.getProgressText().setText(download.getProgress() + "%");
                downloadDialog.getProportionText().setText(download.getProgress() + "/100");
                //下载完成后进行安装操作
                if (download.getProgress() == 100) {
                    // On completion the dialog closes and the receiver is unregistered before
                    // verification, so no later broadcast reaches it.
                    dialog.dismiss();
                    //取消广播
                    unregisterReceiver(progressReceiver);

                    //校验安装包签名与当前应用一致
                    if (!hasMatchingSignature(apkPath)) {
                        // A file that fails the check is deleted and nothing is installed.
                        new File(apkPath).delete();
                        return;
                    }

                    //启动意图
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is required because the application context, not an Activity,
                    // starts the installer.
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");

                    UIUtils.getContext().startActivity(installIntent);

                    // System.exit ends this process right after startActivity returns; the
                    // installer runs in its own process.
                    System.exit(0);
                } else if (download.getProgress() < 0) {
                    //下载失败
                    dialog.dismiss();
                    // On failure the dialog closes and no retry is attempted here.
                    unregisterReceiver(progressReceiver);
                }
            }
        }
    };

    /**
     * 判断apk文件的包名和签名是否与当前应用一致
     */
    private boolean hasMatchingSignature(String path) {
        // Returns true only when the archive parses, names this app's package, and carries the
        // same signature set as the installed app; any exception counts as a mismatch.
        try {
            PackageManager pm = UIUtils.getContext().getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            String packageName = UIUtils.getPackageName();
            if (!packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing HashSets ignores order and duplicates, so archive signatures {A, B} match
            // installed {B, A}.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            LogUtils.logError(e);
            return false;
        }
    }

    /**
     * 解除注册
     */
    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        // LocalBroadcastManager removes every filter that was registered for this receiver.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MESSAGEPROGRESS");
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }
}
