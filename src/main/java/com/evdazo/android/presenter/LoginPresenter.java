/*
 * Drives the login screen: on construction it takes the input widgets from the LoginView,
 * pre-fills the last saved user name, reads the installed version code and starts a version check
 * whose answer may show an update hint. A login tap checks the trimmed account and password and
 * stores them in fields, then asks the view to start the login. The view later calls
 * loginWithDeviceId, which sends name, password and device id through LoginRequest with this
 * object as listener. The listener methods close the loading dialog and report errors by toast; on
 * success they save the user and open MainActivity.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.tauth.UiError;
import com.evdazo.android.R;
import com.evdazo.android.activity.CheckMobliePhoneActivity;
import com.evdazo.android.activity.MainActivity;
import com.evdazo.android.activity.RegisterActivity;
import com.evdazo.android.bean.LoginBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.bean.VersionInfoBean;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.dialog.MyProgressDialog;
import com.evdazo.android.dialog.VersionUpdateHint;
import com.evdazo.android.listener.CheckVersionListener;
import com.evdazo.android.logical.LoginBusiness;
import com.evdazo.android.model.CheckVersionRequest;
import com.evdazo.android.model.LoginRequest;
import com.evdazo.android.util.Sptools;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.util.Util;
import com.evdazo.android.viewinterface.LoginView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginPresenter implements CheckVersionListener, LoginBusiness {
    private EditText passwordEdit;
    private EditText accountEdit;
    /**
     * Starts false, so the first tap on the eye icon switches the password to plain text; every
     * later tap flips it back and forth.
     */
    private boolean showPassword;
    private ImageView showPasswordIcon;
    private Loading loading;
    /**
     * Account and password are captured by the login tap and read later by loginWithDeviceId, so
     * that tap must come before the view calls back.
     */
    private String account;
    private String password;
    /**
     * Installed version code, compared with the server's identity in onCheckSuccess; it stays 0 if
     * the package lookup fails.
     */
    private int versionCode;
    private MyProgressDialog progressDialog;
    private String defaultValue = "222222";
    private final LoginView view;
    private final Context context;
    private final Activity activity;

    /**
     * initView must run before initData, because initData writes the saved name into accountEdit.
     */
    public LoginPresenter(LoginView loginView) {
        this.view = loginView;
        this.context = UIUtils.getContext();
        this.activity = loginView.getActivity();
        initView();
        initData();
    }

    private void initData() {
        // The name comes from the value onSuccess stores after a successful login; the cursor goes
        // to its end, and an empty stored value leaves the field untouched.
        String savedName = (String) Sptools.getValue("userName", "");
        if (!TextUtils.isEmpty(savedName)) {
            this.accountEdit.setText(savedName);
            this.accountEdit.setSelection(savedName.length());
        }
        this.loading = new Loading(this.activity, R.style.AlertActivity_AlertStyle);
        PackageManager packageManager = this.context.getPackageManager();
        try {
            this.versionCode = packageManager.getPackageInfo(this.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.progressDialog = new MyProgressDialog(this.activity);
        this.progressDialog.setMessage("正在检查版本更新，请稍候...");
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The progress dialog is shown before the request starts; onCheckFinished and onCheckFailed
        // both dismiss it.
        this.progressDialog.show();
        checkVersion();
    }

    private void initView() {
        this.accountEdit = this.view.getAccountEdit();
        this.passwordEdit = this.view.getPasswordEdit();
        this.showPasswordIcon = this.view.getShowPasswordIcon();
    }

    private void qqLogin() {
    }

    public void parseAuthResult(JSONObject result) {
        try {
            String accessToken = result.getString("access_token");
            String expiresIn = result.getString("expires_in");
            String openId = result.getString("openid");
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn)) {
                TextUtils.isEmpty(openId);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected below.
                this.account = this.accountEdit.getText().toString().trim();
                this.password = this.passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(this.account)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.account_null));
                    return;
                } else if (TextUtils.isEmpty(this.password)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.psd_null));
                    return;
                } else {
                    // The view is asked to start the login, and loginWithDeviceId(String) is expected to
                    // be called back with the device identifier.
                    this.view.startLogin();
                    return;
                }
            case R.id.forget_password:
                Intent intent = new Intent(this.context, CheckMobliePhoneActivity.class);
                this.activity.startActivity(intent);
                return;
            case R.id.tv_jump_register:
                Intent registerIntent = new Intent(this.context, RegisterActivity.class);
                this.activity.startActivity(registerIntent);
                return;
            case R.id.iv_clear:
                this.accountEdit.setText("");
                return;
            case R.id.ll_qq_login:
                qqLogin();
                return;
            case R.id.iv_is_show_psd:
                // True gives plain text with the show icon, false gives masked text with the
                // hidden icon.
                this.showPassword = !this.showPassword;
                if (this.showPassword) {
                    this.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    this.showPasswordIcon.setImageResource(R.mipmap.show_psd_icon);
                } else {
                    this.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    this.showPasswordIcon.setImageResource(R.mipmap.hidden_psd_icon);
                }
                // Puts the cursor at the trimmed length, which is the end unless the text has
                // trailing spaces; that length never exceeds the real length, so the index stays
                // in range.
                this.passwordEdit.setSelection(this.passwordEdit.getText().toString().trim().length());
                return;
            default:
                return;
        }
    }

    @Override
    public void onComplete() {
        // Closes the loading dialog that loginWithDeviceId opened.
        this.loading.dismiss();
    }

    public void onStart() {
    }

    @Override
    public void onCancel() {
        Util.showToast(this.activity, "onCancel: ");
        Util.dismissProgressDialog();
    }

    @Override
    public void onError(UiError uiError) {
        Util.showToast(this.activity, "onError: " + uiError.errorDetail);
        Util.dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        // On a request failure the loading dialog is closed and the generic network-error toast is
        // shown, with no retry.
        this.loading.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onComplete(Object response) {
        // A null response shows the empty-response alert. Otherwise the response is cast to
        // JSONObject, so any other type throws; an object with at least one key goes to
        // parseAuthResult, and an empty one shows the same alert.
        if (response == null) {
            Util.showAlertDialog(this.activity, "返回为空", "登录失败");
            return;
        }
        JSONObject result = (JSONObject) response;
        if (result == null || result.length() != 0) {
            parseAuthResult(result);
        } else {
            Util.showAlertDialog(this.activity, "返回为空", "登录失败");
        }
    }

    @Override
    public <T> void onSuccess(T t) {
        // A non-null response is cast to LoginBean. Code 1 saves the login name for the next
        // pre-fill, stores the user data in UserInfo, opens MainActivity and finishes this
        // activity. Any other code shows the server's msg, and a null response shows the
        // data-error toast.
        if (t != null) {
            LoginBean loginBean = (LoginBean) t;
            if (loginBean.code == 1) {
                Sptools.putValue("userName", loginBean.data.loginname);
                UserInfo.setData(loginBean.data);
                Intent intent = new Intent(this.context, MainActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            }
            ToastHandler.showToast(loginBean.msg);
            return;
        }
        ToastHandler.showToast(UIUtils.getString(R.string.data_error));
    }

    @Override
    public void onViewDestroyed() {
        this.loading.dismiss();
        this.progressDialog.hide();
    }

    @Override
    public void loginWithDeviceId(String deviceId) {
        // The loading dialog is dismissed in onComplete or onError.
        this.loading.show();
        // The request carries the keys name, pwd and imei; the first two hold the values stored by
        // the last login tap.
        HashMap params = new HashMap();
        params.put("name", this.account);
        params.put("pwd", this.password);
        params.put("imei", deviceId);
        Log.e("TAG", deviceId + " " + this.account);
        new LoginRequest(this).sendRequest(params);
    }

    @Override
    public void onCheckFinished() {
        this.progressDialog.hide();
    }

    @Override
    public <T> void onCheckSuccess(T t) {
        // An update hint is shown only for code 1 when the server's identity differs from the
        // installed versionCode in either direction. For example, identity 12 against versionCode
        // 11 shows it, while 11 against 11 does nothing; another code shows the server's msg.
        if (t != null) {
            VersionInfoBean versionInfoBean = (VersionInfoBean) t;
            if (versionInfoBean.code == 1) {
                if (versionInfoBean.data.identity != this.versionCode) {
                    String vurl = versionInfoBean.data.vurl;
                    // The URL is passed without its first character, so vurl must be non-null and
                    // non-empty.
                    VersionUpdateHint.showUpdateHint(versionInfoBean.data.desc, vurl.substring(1), versionInfoBean.data.ismustupdate, this.activity);
                    return;
                }
                return;
            }
            ToastHandler.showToast(versionInfoBean.msg);
            return;
        }
        ToastHandler.showToast(UIUtils.getString(R.string.data_error));
    }

    @Override
    public void onCheckFailed(Throwable e) {
        this.progressDialog.hide();
    }

    public void checkVersion() {
        // Asks for version info with objecttype 1; the answer comes back through this class's
        // CheckVersionListener methods.
        HashMap params = new HashMap();
        params.put("objecttype", 1);
        new CheckVersionRequest(this).sendRequest(params);
    }
}
