/*
 * Exposes the profile edit screen's info labels, its round avatar view and its Activity, plus
 * showPhotoPicker to open a photo picker.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 修改个人信息界面
 */

public interface ModifyUserInfoView {
    TextView getNickNameText();

    TextView getAgeText();

    TextView getGenderText();

    TextView getAddressText();

    TextView getAccountText();

    TextView getRealNameText();

    TextView getCertificationText();

    Activity getActivity();

    CircleImageView getAvatarView();

    void showPhotoPicker();
}
