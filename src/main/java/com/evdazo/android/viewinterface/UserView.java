package com.evdazo.android.viewinterface;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用户界面
 */

public interface UserView {
    TextView getNickNameText();

    /**
     * Image that shows the user's sex.
     */
    ImageView getSexImage();

    TextView getAddressText();

    Activity getActivity();

    /**
     * Row that holds the address text.
     */
    View getAddressLayout();

    /**
     * Round avatar image.
     */
    CircleImageView getAvatarImage();
}
