/*
 * Runs the login screen. Every tap on the clear, show-password, login, register, qq, wx and
 * forgot-password views goes to one LoginBusiness presenter. The presenter reaches the account and
 * password fields and the show-password icon through this activity's getters. When startLogin is
 * called, the device id is read and sent to loginWithDeviceId; on API 23 and later this happens
 * only after LoginActivityPermissionsDispatcher confirms or obtains the needed permissions. QQ
 * login results and the destroy event are also forwarded to the presenter.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tauth.Tencent;
import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.LoginBusiness;
import com.evdazo.android.presenter.LoginPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.LoginView;

public class LoginActivity extends BaseActivity implements LoginView {

    private EditText accountInput;

    private ImageView clearView;

    private EditText passwordInput;

    private ImageView showPasswordView;

    private Button loginButton;

    private TextView registerJumpView;

    private View qqLoginView;

    private View wxLoginView;

    /**
     * Built in onCreate. It is the click listener for all seven tappable views and the listener
     * for QQ results, so it must exist before either is used.
     */
    private LoginBusiness business;

    private TextView forgetPasswordView;

    /**
     * Set from UIUtils.getImei each time a login starts.
     */
    private String deviceId;

    private void bindClickListeners() {
        clearView.setOnClickListener(business);
        showPasswordView.setOnClickListener(business);
        loginButton.setOnClickListener(business);
        registerJumpView.setOnClickListener(business);
        qqLoginView.setOnClickListener(business);
        wxLoginView.setOnClickListener(business);
        forgetPasswordView.setOnClickListener(business);
    }

    private void initViews() {
        accountInput = (EditText) findViewById(R.id.et_login_account);
        clearView = (ImageView) findViewById(R.id.iv_clear);
        passwordInput = (EditText) findViewById(R.id.et_login_psd);
        showPasswordView = (ImageView) findViewById(R.id.iv_is_show_psd);
        loginButton = (Button) findViewById(R.id.bt_login);
        registerJumpView = (TextView) findViewById(R.id.tv_jump_register);
        qqLoginView = findViewById(R.id.ll_qq_login);
        wxLoginView = findViewById(R.id.ll_wx_login);
        forgetPasswordView = (TextView) findViewById(R.id.forget_password);
    }

    /**
     * Reached once the dispatcher confirms that all required permissions are held. It reads the
     * device id and passes it to loginWithDeviceId.
     */
    public void performLogin() {
        deviceId = UIUtils.getImei(UIUtils.getContext());
        business.loginWithDeviceId(deviceId);
    }

    // On API 23+ the runtime permissions are requested first; the login follows once they are granted.
    @Override
    public void startLogin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If the permissions are already held, the dispatcher calls performLogin at once.
            // Otherwise it requests them, and performLogin runs from onRequestPermissionsResult
            // only if every one is granted.
            LoginActivityPermissionsDispatcher.checkAndRequestPermissions(this);
        } else {
            // Below API 23 permissions are granted at install time, so the id is read directly
            // with the same steps as performLogin.
            deviceId = UIUtils.getImei(UIUtils.getContext());
            business.loginWithDeviceId(deviceId);
        }
    }

    @Override
    public EditText getAccountEdit() {
        return accountInput;
    }

    @Override
    public EditText getPasswordEdit() {
        return passwordInput;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ImageView getShowPasswordIcon() {
        return showPasswordView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes used by the QQ login SDK.
        if (requestCode == 11101 || requestCode == 10102) {
            // business is the listener that receives the QQ SDK's callback for these results.
            Tencent.onActivityResultData(requestCode, resultCode, data, business);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        business = new LoginPresenter(this);
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view is gone, after the activity's own teardown in super.
        business.onViewDestroyed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first; the dispatcher then matches request code 1 and may call performLogin.
        LoginActivityPermissionsDispatcher.onPermissionsResult(this, requestCode, grantResults);
    }
}
