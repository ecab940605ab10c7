/*
 * Shows a promote ID and a share input, and sends clicks on the copy button and the three share
 * rows to a PromoteIDPresenter. The presenter reads the text views through the getters. onCreate
 * finds the views and creates the presenter before binding, because all four listeners are the
 * presenter itself, and onDestroy calls releaseShareSdk on it.
 */
package com.evdazo.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.PromoteIDBusiness;
import com.evdazo.android.presenter.PromoteIDPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.PromoteIDView;

/**
 * 推广ID
 */
public class PromoteIDActivity extends BaseActivity implements PromoteIDView {

    private TextView promoteIdText;
    private EditText shearLikesEdit;
    private Button copyButton;
    private View circleOfFriendsLayout; // 朋友圈
    private View weChatFriendsLayout;
    private View qqFriendsLayout;
    private PromoteIDBusiness promoteIdBusiness;

    private void bindListeners() {
        // One listener serves all four views, so any difference in handling comes from the View
        // passed to its onClick.
        copyButton.setOnClickListener(promoteIdBusiness);
        circleOfFriendsLayout.setOnClickListener(promoteIdBusiness);
        weChatFriendsLayout.setOnClickListener(promoteIdBusiness);
        qqFriendsLayout.setOnClickListener(promoteIdBusiness);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setTitle() {
        titleText.setText(UIUtils.getString(R.string.extension_id));
    }

    private void initViews() {
        promoteIdText = (TextView) findViewById(R.id.tv_promote_id);
        shearLikesEdit = (EditText) findViewById(R.id.et_shear_likes);
        copyButton = (Button) findViewById(R.id.bt_copy_likes);
        circleOfFriendsLayout = findViewById(R.id.ll_circle_of_friends);
        weChatFriendsLayout = findViewById(R.id.ll_weChat_friends);
        qqFriendsLayout = findViewById(R.id.ll_qq_friends);
    }

    @Override
    public TextView getPromoteIdText() {
        return promoteIdText;
    }

    @Override
    public EditText getShareLinkInput() {
        return shearLikesEdit;
    }

    /**
     * The return type is narrowed to PromoteIDActivity, so callers typed against this class get it
     * without a cast.
     */
    @Override
    public PromoteIDActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote_id);

        initTitleBar();
        initViews();
        setTitle();
        // Kept in a field because both bindListeners and onDestroy use it. It must be assigned
        // before bindListeners, or every listener would be null.
        promoteIdBusiness = new PromoteIDPresenter(this);
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseShareSdk runs after super.onDestroy, so it must not touch views that need a live
        // activity.
        promoteIdBusiness.releaseShareSdk();
    }

}
