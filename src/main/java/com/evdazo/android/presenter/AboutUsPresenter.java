/*
 * Drives the About Us screen. It shows the installed version name and asks the server whether
 * another build is available. The constructor binds the two text views and then fills them from
 * PackageManager, keeping the installed versionCode for later comparison. A click on the update
 * row runs checkUpdate directly, or on API 23 and above hands the step to the view. checkUpdate
 * shows the progress dialog, and CheckVersionRequest reports through the onCheck callbacks, which
 * hide it and may show the update prompt.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.bean.VersionInfoBean;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.dialog.MyProgressDialog;
import com.evdazo.android.dialog.VersionUpdateHint;
import com.evdazo.android.listener.CheckVersionListener;
import com.evdazo.android.logical.AboutUsBusiness;
import com.evdazo.android.model.CheckVersionRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.AboutUsView;

import java.util.HashMap;
import java.util.Map;

public class AboutUsPresenter implements CheckVersionListener, AboutUsBusiness {

    private final AboutUsView view;
    private final Activity activity;
    private final Context context;
    private TextView versionStatusText;
    private TextView versionNameView;
    private Loading loadingDialog;
    private int versionCode;
    private MyProgressDialog progressDialog;

    public AboutUsPresenter(AboutUsView view) {
        this.view = view;
        this.activity = view.getActivity();
        context = UIUtils.getContext();
        // bindViews has to run first, because loadVersionInfo writes into the two TextViews it
        // fetches. In the other order those fields would still be null.
        bindViews();
        loadVersionInfo();
    }

    private void loadVersionInfo() {

        loadingDialog = new Loading(activity);

        progressDialog = new MyProgressDialog(activity);

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            // Kept in a field because onCheckSuccess compares it with the server's identity value.
            // It stays 0 if the package lookup fails.
            versionCode = packageInfo.versionCode;

            versionNameView.setText(versionName);
            versionStatusText.setText("当前版本v"+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        versionStatusText = view.getVersionStatusText();
        versionNameView = view.getVersionText();
    }

    @Override
    public void checkUpdate() {

        progressDialog.show();

        progressDialog.setMessage("正在检查更新，请稍后...");

        Map<String, Object> params = new HashMap<>();
        params.put("objecttype", 1);
        // The presenter itself is the CheckVersionListener, so the result comes back to the
        // onCheck methods below.
        new CheckVersionRequest(this).sendRequest(params);
    }

    @Override
    public <T> void onSuccess(T object) {
    }

    @Override
    public void onError(Throwable throwable) {
        loadingDialog.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();
    }

    @Override
    public void onCheckFinished() {
        progressDialog.hide();
    }

    @Override
    public <T> void onCheckSuccess(T object) {
        //检查版本更新成功
        if (object != null) {
            //数据获取成功
            VersionInfoBean bean = (VersionInfoBean) object;
            if (bean.code == 1) {
                versionStatusText.setText("最新版本"+bean.data.vnumber);
                // Any difference shows the prompt, not only a higher server number. For example,
                // installed 12 against server 11 still triggers it.
                if (bean.data.identity != versionCode) {
                     //有版本更新
                     String url = bean.data.vurl.substring(1, bean.data.vurl.length());

                    VersionUpdateHint.showUpdateHint(bean.data.desc, url, bean.data.ismustupdate, activity);
                }
            } else {
                //服务器返回异常信息
                ToastHandler.showToast(bean.msg);
            }
        } else {
            //数据有误
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onCheckFailed(Throwable throwable) {
        progressDialog.hide();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_version_update://版本升级
                // On API 23 and above the view is asked to start the check instead of this
                // presenter calling checkUpdate itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){//如果 API level 是大于等于 23(Android 6.0) 时
                    this.view.requestUpdateCheck();
                }else {
                    checkUpdate();
                }
                break;
        }
    }
}
