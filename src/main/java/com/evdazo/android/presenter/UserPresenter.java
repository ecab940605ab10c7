/*
 * Shows the user profile saved in UserInfo on the "mine" screen and turns each row click into a
 * screen start. loadUser only reads stored values, so it shows whatever was last saved after login
 * or a profile edit and can be called again to refresh. The view fields are bound once in the
 * constructor and reused by every loadUser call, while onClick needs only the context and the
 * activity.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evdazo.android.R;
import com.evdazo.android.activity.AnnouncementListActivity;
import com.evdazo.android.activity.BalanceActivity;
import com.evdazo.android.activity.BillActivity;
import com.evdazo.android.activity.BindingCBCActivity;
import com.evdazo.android.activity.ModifyUserInfoActivity;
import com.evdazo.android.activity.MyBankCardActivity;
import com.evdazo.android.activity.PromoteIDActivity;
import com.evdazo.android.activity.SettingActivity;
import com.evdazo.android.activity.WalletAddressActivity;
import com.evdazo.android.activity.WealthNumberActivity;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.logical.UserBusiness;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.UserView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的
 */
public class UserPresenter implements UserBusiness {
    private final UserView view;
    private final Context context;
    private final Activity activity;
    //头像
    private CircleImageView avatarView;
    //昵称
    private TextView nickNameText;
    //性别
    private ImageView sexImage;
    //地址
    private TextView addressText;

    /**
     * Views are bound in the constructor, so loadUser can be called at any time after
     * construction.
     */
    public UserPresenter(UserView view) {
        this.view = view;
        context = UIUtils.getContext();
        activity = view.getActivity();
        bindViews();
    }

    private void bindViews() {
        avatarView = view.getAvatarImage();
        nickNameText = view.getNickNameText();
        sexImage = view.getSexImage();
        addressText = view.getAddressText();
    }

    /**
     * 显示用户信息(登录时保存的用户信息，修改资料后随之更新)
     */
    @Override
    public void loadUser() {
        String headimg = UserInfo.getHeadimg();
        // No image request is made when the stored path is empty, and the avatar then keeps
        // whatever image the view already has.
        if (!TextUtils.isEmpty(headimg)) {
            DisplayImageOptions options = UIUtils.getDisplayImageOptionsBuilder()
                    .showImageOnLoading(R.mipmap.login_head_portrait)
                    .showImageOnFail(R.mipmap.login_head_portrait)
                    .build();
            // substring(1) drops the first character of the stored path before it is appended to
            // the fixed server base, so a path such as "/upload/a.jpg" becomes "upload/a.jpg". The
            // placeholder shows while loading and when loading fails.
            UIUtils.getImageLoader().displayImage("http://app.wallet.example:8080/" + headimg.substring(1, headimg.length()), avatarView, options);
        }
        nickNameText.setText(UserInfo.getNickname());
        // Sex code 1 shows the male icon and 2 the female icon; any other value leaves the icon as
        // it is.
        if (UserInfo.getSex() == 1) {
            sexImage.setImageResource(R.drawable.sex_man);
        } else if (UserInfo.getSex() == 2) {
            sexImage.setImageResource(R.drawable.sex_woman);
        }
        addressText.setText(UserInfo.getAddress());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids with no case are ignored, and every case except customer service opens a screen
        // through an explicit intent.
        switch (v.getId()) {
            case R.id.rl_balance:
                //余额
                intent = new Intent(context, BalanceActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.rl_bill:
                //账单
                intent = new Intent(context, BillActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.rl_my_bank_card:
                //我的银行卡
                intent = new Intent(context, MyBankCardActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.rl_binding_cbc:
                //绑定CBC
                intent = new Intent(context, BindingCBCActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.rl_extension_id:
                //推广ID
                intent = new Intent(context, PromoteIDActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.rl_wealth:
                //财富号
                intent = new Intent(context, WealthNumberActivity.class);
                activity.startActivity(intent);
                break;
            // Customer service opens no screen; it only shows a toast.
            case R.id.rl_customer_service:
                //客服
                ToastHandler.showToast("敬请期待");
                break;
            case R.id.iv_right:
                //设置
                intent = new Intent(context, SettingActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_editor_userinfo:
                //个人资料
                intent = new Intent(context, ModifyUserInfoActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.rl_system_message:
                //系统消息
                intent = new Intent(context, AnnouncementListActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.wealth_address:
                //钱包地址
                intent = new Intent(context, WalletAddressActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
