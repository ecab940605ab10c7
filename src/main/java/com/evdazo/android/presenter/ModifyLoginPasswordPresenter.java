/*
 * Handles the change-login-password screen. On confirm it reads and trims the old, new and
 * repeated passwords and checks them in that order, stopping with a toast at the first failure.
 * When all checks pass it shows the loading dialog and sends the user id and the three values
 * through ModifyPasswordRequest, with this object as listener. The listener methods close the
 * dialog and report network or data errors; on server code 1 they show the message and finish the
 * activity.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evdazo.android.R;
import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.logical.ModifyLoginPasswordBusiness;
import com.evdazo.android.model.ModifyPasswordRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.ModifyLoginPasswordView;

import java.util.HashMap;

public class ModifyLoginPasswordPresenter implements CommonResponseListener, ModifyLoginPasswordBusiness {
    private final ModifyLoginPasswordView view;
    private EditText repeatPasswordEdit;
    private EditText newPasswordEdit;
    private EditText oldPasswordEdit;
    private String oldPassword;
    private String newPassword;
    private String repeatPassword;
    private final Activity activity;
    private Loading loading;

    /**
     * initLoading needs activity, so activity is assigned before it.
     */
    public ModifyLoginPasswordPresenter(ModifyLoginPasswordView modifyLoginPasswordView) {
        this.view = modifyLoginPasswordView;
        this.activity = this.view.getActivity();
        initView();
        initLoading();
    }

    private void initLoading() {
        this.loading = new Loading(this.activity, R.style.AlertActivity_AlertStyle);
    }

    private void initView() {
        this.repeatPasswordEdit = this.view.getConfirmPasswordInput();
        this.newPasswordEdit = this.view.getNewPasswordInput();
        this.oldPasswordEdit = this.view.getOldPasswordInput();
    }

    /**
     * Sends the keys userid, oldpwd, newpwd and repeatnewpwd, filled from the fields set by the
     * last confirm tap.
     */
    private void requestModifyPassword() {
        HashMap params = new HashMap();
        params.put("userid", UserInfo.getId());
        params.put("oldpwd", this.oldPassword);
        params.put("newpwd", this.newPassword);
        params.put("repeatnewpwd", this.repeatPassword);
        new ModifyPasswordRequest(this).sendRequest(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_determine_alter:
                this.oldPassword = this.oldPasswordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(this.oldPassword)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.oldpsd_null));
                    return;
                }
                this.newPassword = this.newPasswordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(this.newPassword)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.newpsd_null));
                    return;
                } else if (!this.newPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$")) {
                    ToastHandler.showToast(UIUtils.getString(R.string.psd_input_hint));
                    return;
                } else {
                    this.repeatPassword = this.repeatPasswordEdit.getText().toString().trim();
                    // Both sides are trimmed before the comparison, so trailing spaces alone never
                    // cause a mismatch.
                    if (!this.newPassword.equals(this.repeatPassword)) {
                        ToastHandler.showToast(UIUtils.getString(R.string.psd_inconformity));
                        return;
                    } else {
                        // The loading dialog is closed in onComplete or onError.
                        this.loading.show();
                        requestModifyPassword();
                        return;
                    }
                }
            default:
                return;
        }
    }

    @Override
    public void onComplete() {
        this.loading.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        // On a request failure the dialog is closed and the network-error toast is shown, while
        // the screen stays open.
        this.loading.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public <T> void onSuccess(T t) {
        // Code 1 shows the server's msg and closes the screen. Any other code shows msg and keeps
        // the screen open for another try, and a null body shows the data-error toast.
        if (t != null) {
            NoDataBean noDataBean = (NoDataBean) t;
            if (noDataBean.code == 1) {
                ToastHandler.showToast(noDataBean.msg);
                this.activity.finish();
                return;
            }
            ToastHandler.showToast(noDataBean.msg);
            return;
        }
        ToastHandler.showToast(UIUtils.getString(R.string.data_error));
    }
}
