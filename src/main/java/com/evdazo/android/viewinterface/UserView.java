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
     * Image that shows the user's level.
     */
    ImageView getLevelImage();

    TextView getBalanceText();

    Activity getActivity();

    /**
     * Header view of the user screen.
     */
    View getHeaderView();

    /**
     * Round avatar image.
     */
    CircleImageView getAvatarImage();
}
