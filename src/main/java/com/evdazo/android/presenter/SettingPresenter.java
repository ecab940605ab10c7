/*
 * Fills the settings screen with the identity verification and phone binding status from the
 * stored UserInfo, and routes each settings row click to the matching screen. The verification row
 * and the phone row choose their target screen from the same stored values that showStatus
 * displays, so both follow UserInfo as it stands at the moment of the call.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.activity.AboutUsActivity;
import com.evdazo.android.activity.BindingMobilePhoneActivity;
import com.evdazo.android.activity.LoginActivity;
import com.evdazo.android.activity.ModifyLoginPasswordActivity;
import com.evdazo.android.activity.ModifyPayPasswordActivity;
import com.evdazo.android.activity.RealNameAuthenticationActivity;
import com.evdazo.android.activity.RealNameAuthenticationDetailsActivity;
import com.evdazo.android.activity.ReplacePhoneNumberActivity;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.logical.SettingBusiness;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.SettingView;

/**
 * 设置
 */
public class SettingPresenter implements SettingBusiness {
    private final SettingView view;
    private final Context context;
    private final Activity activity;
    //实名认证状态
    private TextView authenticationText;
    //绑定的手机号
    private TextView bindingText;

    public SettingPresenter(SettingView view) {
        this.view = view;
        // Intents are built with the application-wide context from UIUtils but are started from
        // the view's activity.
        context = UIUtils.getContext();
        activity = view.getActivity();
        bindViews();
    }

    private void bindViews() {
        authenticationText = view.getAuthenticationText();
        bindingText = view.getPhoneText();
    }

    @Override
    public void showStatus() {
        authenticationText.setText(UserInfo.getIsvisibleidcard() ? "已认证" : "未认证");
        String phone = UserInfo.getPhone();
        // A null or empty phone shows the unbound label; otherwise the number itself is shown.
        bindingText.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_real_name_authentication://实名认证
                // A verified user is sent to the verification details, and an unverified one to
                // the verification form.
                if (UserInfo.getIsvisibleidcard()) {
                    intent = new Intent(context, RealNameAuthenticationDetailsActivity.class);
                } else {
                    intent = new Intent(context, RealNameAuthenticationActivity.class);
                }
                activity.startActivity(intent);
                break;
            case R.id.rl_mobile_phone://绑定或更换手机
                if (TextUtils.isEmpty(UserInfo.getPhone())) {
                    intent = new Intent(context, BindingMobilePhoneActivity.class);
                } else {
                    intent = new Intent(context, ReplacePhoneNumberActivity.class);
                }
                activity.startActivity(intent);
                break;
            case R.id.rl_modify_pay_psd://更改交易密码
                intent = new Intent(context, ModifyPayPasswordActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.rl_modify_login_psd://修改登录密码
                intent = new Intent(context, ModifyLoginPasswordActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.rl_about_us://关于我们
                intent = new Intent(context, AboutUsActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_exit_account://退出账户
                // Logging out clears the stored user data first, then finishes the open
                // activities, then opens the login screen from this activity, so login starts with
                // no saved user.
                UserInfo.clearData();
                UIUtils.finishAllActivities();
                intent = new Intent(context, LoginActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
