/*
 * Drives the registration screen. It takes its input widgets from RegisterView once at
 * construction, handles every click on the screen, and validates the fields before sending a
 * registration request whose result comes back through the CommonResponseListener callbacks.
 * checkPhone validates the phone number and caches it in the phone field, and both code sending
 * and submission use that cached value. A SendSMS exists only after a code has been requested,
 * which is why onViewDestroyed checks it for null. The loading dialog shows just before the
 * request and is dismissed in onError or onComplete.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.activity.UserAgreementActivity;
import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.logical.RegisterBusiness;
import com.evdazo.android.model.RegisterRequest;
import com.evdazo.android.model.SendSMS;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.RegisterView;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册：校验输入，发送验证码（短信类型 1），提交注册，成功后回到登录界面
 */
public class RegisterPresenter implements CommonResponseListener, RegisterBusiness {

    private final RegisterView view;
    private final Activity activity;
    private EditText nicknameInput;
    private EditText phoneInput;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private EditText inviteInput;
    private EditText checkCodeInput;
    private ImageView showPasswordIcon;
    private TextView sendCodeButton;
    private ImageButton agreeButton;

    private Loading loadingDialog;
    private SendSMS sendSms;
    /**
     * showPassword and agree both start false: the password is masked and the agreement is not yet
     * accepted.
     */
    private boolean showPassword;
    private boolean agree;
    /**
     * Set by checkPhone, holding the last trimmed value read, even when that check then fails.
     */
    private String phone;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
        activity = view.getActivity();
        initViews();
        initLoading();
    }

    private void initLoading() {
        loadingDialog = new Loading(activity);
    }

    private void initViews() {
        nicknameInput = view.getNicknameInput();
        phoneInput = view.getPhoneInput();
        passwordInput = view.getPasswordInput();
        confirmPasswordInput = view.getConfirmPasswordInput();
        inviteInput = view.getInviteInput();
        checkCodeInput = view.getCodeInput();
        showPasswordIcon = view.getShowPasswordIcon();
        sendCodeButton = view.getSendCodeButton();
        agreeButton = view.getAgreeButton();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_picture:
                ToastHandler.showToast("敬请期待");
                break;
            case R.id.iv_clear_psd:
                passwordInput.setText("");
                break;
            case R.id.iv_is_show_psd:
                // Each click flips between plain-text and masked display and swaps the icon to
                // match.
                showPassword = !showPassword;
                if (showPassword) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPasswordIcon.setImageResource(R.mipmap.show_psd_icon);
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPasswordIcon.setImageResource(R.mipmap.hidden_psd_icon);
                }
                // Puts the cursor at the length of the trimmed text, which is never past the real
                // end, so the index stays in range. With trailing spaces the cursor lands just
                // before them.
                passwordInput.setSelection(passwordInput.getText().toString().trim().length());
                break;
            case R.id.obtain_check_code:
                if (!checkPhone()) {
                    return;
                }
                // Each request makes a new SendSMS and replaces the old reference, so
                // onViewDestroyed cancels only the latest countdown.
                sendSms = new SendSMS();
                // 1 selects the SMS type for registration.
                sendSms.sendSms(phone, 1, sendCodeButton);
                break;
            case R.id.is_select:
                agree = !agree;
                agreeButton.setSelected(agree);
                break;
            case R.id.ll_user_agreement:
                activity.startActivity(new Intent(activity, UserAgreementActivity.class));
                break;
            case R.id.bt_register:
                submitRegister();
                break;
        }
    }

    private boolean checkPhone() {
        phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHandler.showToast(UIUtils.getString(R.string.input_mobilephone));
            return false;
        }
        // Accepts 11 digits starting with 13, 15, 17 or 18, where after 15 the next digit may not
        // be 4. For example, 15900000000 passes, while 15400000000 and 14500000000 fail. In
        // [^4,\\D] the comma adds nothing, because \\D already excludes it.
        if (!phone.matches("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$")) {
            ToastHandler.showToast(UIUtils.getString(R.string.phone_input_hint));
            return false;
        }
        return true;
    }

    //校验后提交注册
    private void submitRegister() {
        // The checks run in screen order and stop at the first failure, each with its own toast:
        // nickname, phone, password presence and format, confirmation, code presence and length,
        // and agreement.
        String nickname = nicknameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastHandler.showToast(UIUtils.getString(R.string.nickname_hint));
            return;
        }
        if (!checkPhone()) {
            return;
        }
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastHandler.showToast(UIUtils.getString(R.string.psd_null));
            return;
        }
        // 6 to 18 letters or digits, not all digits and not all letters. For example, abc123
        // passes; 123456 and abcdef fail, and any symbol fails.
        if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$")) {
            ToastHandler.showToast(UIUtils.getString(R.string.psd_input_hint));
            return;
        }
        String confirmPassword = confirmPasswordInput.getText().toString().trim();
        // Both values are trimmed before comparison, so an empty confirmation fails against any
        // accepted password.
        if (!password.equals(confirmPassword)) {
            ToastHandler.showToast(UIUtils.getString(R.string.psd_inconformity));
            return;
        }
        String checkCode = checkCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(checkCode)) {
            ToastHandler.showToast(UIUtils.getString(R.string.checkcode_null));
            return;
        }
        // Only the length is checked here, not whether the code is all digits.
        if (checkCode.length() != 6) {
            ToastHandler.showToast(UIUtils.getString(R.string.checkcode_hint));
            return;
        }
        if (!agree) {
            ToastHandler.showToast("请阅读并同意用户协议");
            return;
        }

        // Shown only after every check has passed.
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickname);
        map.put("phone", phone);
        map.put("pwd", password);
        map.put("repeatpwd", confirmPassword);
        map.put("phonecode", checkCode);
        // The invitation code is optional and is sent as an empty string when left blank.
        map.put("refereeid", inviteInput.getText().toString().trim());
        new RegisterRequest(this).requestRegister(map);
    }

    /**
     * 注册界面销毁时调用：停止验证码倒计时，关闭对话框
     */
    @Override
    public void onViewDestroyed() {
        if (sendSms != null) {
            sendSms.cancelCountdown();
        }
        // Also closes the dialog if the screen goes away while a request is in progress.
        loadingDialog.dismiss();
    }

    @Override
    public <T> void onSuccess(T response) {
        if (response != null) {
            // The response is cast to NoDataBean; any other type would throw ClassCastException.
            NoDataBean bean = (NoDataBean) response;
            // Code 1 shows the server message and finishes the activity. Any other code shows the
            // server message and keeps the form for another attempt.
            if (bean.code == 1) {
                ToastHandler.showToast(bean.msg);
                activity.finish();
            } else {
                ToastHandler.showToast(bean.msg);
            }
        } else {
            // A null response gets the generic data-error text instead of a server message.
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed on failure too, so it closes whichever of onError or onComplete
        // is called.
        loadingDialog.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();
    }
}
