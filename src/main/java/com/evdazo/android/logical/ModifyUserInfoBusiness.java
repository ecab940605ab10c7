package com.evdazo.android.logical;

import android.view.View;

import java.io.File;

/**
 * 修改用户信息接口
 */

public interface ModifyUserInfoBusiness extends View.OnClickListener {
    /**
     * 修改个人昵称
     */
    void modifyNickName(String nickName);


    /**
     * 上传头像
     * @param file
     */
    void uploadAvatar(File file);


    /**
     * 修改地址
     */
    void modifyAddress(String address);
}
