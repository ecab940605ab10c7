/*
 * Loads the signed-in user's profile into the screen's views and sends avatar, nickname and
 * address changes to the server. The constructor takes its views from the view interface, creates
 * the loading dialog and starts the profile request, whose reply lands in onSuccess. An avatar
 * upload reports back through onUploadSuccess, onUploadFailed and onUploadDone. Nickname and
 * address saves both report through onModifySuccess, which updates the text views and the UserInfo
 * store. Taps on the nickname and address rows open their editing activities for a result.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evdazo.android.R;
import com.evdazo.android.activity.ModifyAddressActivity;
import com.evdazo.android.activity.ModifyNickNameActivity;
import com.evdazo.android.bean.PictureBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.bean.UserInfoBean;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.UploadingListener;
import com.evdazo.android.logical.ModifyUserInfoBusiness;
import com.evdazo.android.model.SavaUserInfoRequest;
import com.evdazo.android.model.UploadPictures;
import com.evdazo.android.model.UserInfoRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.ModifyUserInfoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料
 */

public class ModifyUserInfoPresenter implements  UploadingListener, ModifyUserInfoBusiness {

    private final Activity activity;
    private final Context context;
    private Loading loading;
    private final ModifyUserInfoView view;
    //头像
    private CircleImageView avatarView;
    //昵称
    private TextView nickNameText;

    // 真实姓名
    private TextView realNameText;
    //账户
    private TextView accountText;
    //地址
    private TextView addressText;
    //认证状态
    private TextView certificationText;
    //年龄
    private TextView ageText;
    //性别
    private TextView genderText;

    /**
     * bindViews runs before initLoading because initLoading starts the profile request, and its
     * reply writes into the bound view fields.
     */
    public ModifyUserInfoPresenter(ModifyUserInfoView view) {
        this.view = view;
        activity = view.getActivity();
        context = UIUtils.getContext();
        bindViews();
        initLoading();
    }

    private void initLoading() {
        this.loading = new Loading(activity);
        loadUserInfo();
    }

    private void loadUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", String.valueOf(UserInfo.getId()));
        UserInfoRequest request = new UserInfoRequest(this);
        request.requestUserInfo(params);
    }

    private void bindViews() {
        accountText = view.getAccountText();
        certificationText = view.getCertificationText();
        realNameText = view.getRealNameText();
        avatarView = view.getAvatarView();
        addressText = view.getAddressText();
        ageText = view.getAgeText();
        nickNameText = view.getNickNameText();
        genderText = view.getGenderText();
    }


    @Override
    public void onModifyDone() {

    }

    /**
     * The loading dialog is shown only when the file exists and a request is sent; onUploadDone or
     * onUploadFailed dismisses it. A missing file only shows a toast.
     */
    @Override
    public void uploadAvatar(File file) {
        if(file.exists()){
            loading.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("userid", String.valueOf(UserInfo.getId()));
            UploadPictures picture = new UploadPictures(this);
            picture.uploadPictures(params, file);
        } else {
            ToastHandler.showToast("选择上传图片不存在");
        }
    }

    /**
     * Handles the reply to the profile request; t is cast to UserInfoBean, and a code of 1 is
     * success. Any other code shows the server's msg.
     */
    @Override
    public <T> void onSuccess(T t) {
        if(t != null){
            UserInfoBean bean = (UserInfoBean) t;
            if(bean.code == 1){
                String photo = bean.data.photo;
                if(!TextUtils.isEmpty(photo)){
                    // Drops the first character of the stored path, so "/x.jpg" becomes "x.jpg"
                    // before it is appended to a base address that already ends in '/'. The
                    // default portrait is shown while loading and on failure.
                    photo = photo.substring(1, photo.length());
                    DisplayImageOptions imageOptions = UIUtils.getDisplayImageOptionsBuilder()
                            .showImageOnLoading(R.mipmap.login_head_portrait)
                            .showImageOnFail(R.mipmap.login_head_portrait)
                            .build();
                    Log.e("TAG", "http://app.server.example:8080/"+photo);
                    UIUtils.getImageLoader().displayImage("http://app.server.example:8080/"+photo, avatarView, imageOptions);
                }
                nickNameText.setText(bean.data.nickname);
                realNameText.setText(bean.data.realname);
                // The certified label is set only when a real name is present; otherwise the view
                // keeps whatever text it had.
                if(!TextUtils.isEmpty(bean.data.realname)){
                    certificationText.setText("已认证");
                }
                accountText.setText(bean.data.username);
                addressText.setText(bean.data.address);
                // A sex of 1 or 2 picks the label, and any other value leaves the gender text
                // unchanged.
                if(bean.data.sex == 1){
                    genderText.setText("男");
                } else if (bean.data.sex == 2){
                    genderText.setText("女");
                }
                // Age is the current calendar year minus the text before the first '-', so month
                // and day are ignored. That text must parse as an integer, or parseInt throws.
                String birthday = bean.data.birthday;
                if(!TextUtils.isEmpty(birthday)){
                    Calendar ca = Calendar.getInstance();//获取当前时间
                    int year = ca.get(Calendar.YEAR);
                    String[] split = birthday.split("-");
                    int age = Integer.parseInt(split[0]);
                    age = year - age;
                    ageText.setText(String.valueOf(age));
                }

            } else {
                ToastHandler.showToast(bean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    /**
     * Sends only the address field with the user id; the reply comes back in onModifySuccess.
     */
    @Override
    public void modifyAddress(String address) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserInfo.getId());
        params.put("address", address);
        SavaUserInfoRequest request = new SavaUserInfoRequest(this);
        request.requestSaveUserInfo(params);
    }

    @Override
    public void onError(Throwable e) {
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }


    @Override
    public void onUploadDone() {
        loading.dismiss();
    }

    /**
     * Nickname and address saves share this callback, so each field is applied only when
     * non-empty. A reply that carries just an address leaves the nickname untouched. Each applied
     * value is written both to the view and to UserInfo.
     */
    @Override
    public <T> void onModifySuccess(T t) {
        if(t != null){
            UserInfoBean bean = (UserInfoBean) t;
            if(bean.code == 1){
                if(!TextUtils.isEmpty(bean.data.nickname)){
                    nickNameText.setText(bean.data.nickname);
                    UserInfo.setNickname(bean.data.nickname);
                }
                if(!TextUtils.isEmpty(bean.data.address)){
                    addressText.setText(bean.data.address);
                    UserInfo.setAddress(bean.data.address);
                }
            } else {
                ToastHandler.showToast(bean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    /**
     * Sends only the nickname field. Unlike loadUserInfo, the id is put in as its raw value, not
     * as a String.
     */
    @Override
    public void modifyNickName(String nickName) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserInfo.getId());
        params.put("nickname", nickName);
        SavaUserInfoRequest request = new SavaUserInfoRequest(this);
        request.requestSaveUserInfo(params);
    }

    @Override
    public void onModifyFailed(Throwable throwable) {
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    /**
     * Both rows start their activity with request code 1, so the hosting activity cannot tell the
     * two results apart by code alone.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_nickname:
                // 昵称
                Intent nicknameIntent = new Intent(context, ModifyNickNameActivity.class);
                activity.startActivityForResult(nicknameIntent, 1);
                break;
            case R.id.ll_address:
                // 地址
                Intent addressIntent = new Intent(context, ModifyAddressActivity.class);
                activity.startActivityForResult(addressIntent, 1);
                break;
        }
    }

    /**
     * The new head image is stored in UserInfo, but avatarView is not redrawn here. Success and
     * failure both toast the server's msg.
     */
    @Override
    public <T> void onUploadSuccess(T t) {
        if(t != null){
            PictureBean pictureBean = (PictureBean) t;
            if(pictureBean.code == 1){
                ToastHandler.showToast(pictureBean.msg);
                UserInfo.setHeadimg(pictureBean.data.headimg);
            } else {
                ToastHandler.showToast(pictureBean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    /**
     * Dismisses the dialog shown in uploadAvatar before reporting the network error.
     */
    @Override
    public void onUploadFailed(Throwable e) {
        loading.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onComplete() {

    }
}
