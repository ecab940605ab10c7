/*
 * Shows the About Us screen. After inflating activity_about_us it sets up the base title bar,
 * binds the version rows and texts, and creates an AboutUsPresenter that handles clicks on the
 * version-update row. The version texts and the activity itself are exposed through the
 * AboutUsView getters. An update check goes through AboutUsActivityPermissionsDispatcher:
 * requestUpdateCheck asks for the storage permissions, and checkUpdate runs either at once or
 * later from onRequestPermissionsResult once the grant arrives.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.AboutUsBusiness;
import com.evdazo.android.presenter.AboutUsPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.AboutUsView;

public class AboutUsActivity extends BaseActivity implements AboutUsView {

    /**
     * 版本更新layout
     */
    private View versionUpdateView;
    /**
     * 最佳意见layout
     */
    private View feedbackView;
    /**
     * 帮助中心layout
     */
    private View helpView;
    /**
     * 版本号
     */
    private TextView versionNumberText;
    /**
     * 是否最新版本
     */
    private TextView versionStatusText;
    /**
     * Presenter for this screen, also used as the OnClickListener for the version-update row, so
     * it must be created before setListeners runs.
     */
    private AboutUsBusiness business;



    /**
     * 设置监听器
     */
    private void setListeners(){
        // Only the version-update row gets a listener here; clicks on it go straight to the
        // presenter.
        versionUpdateView.setOnClickListener(business);

        // backButton and titleText come from BaseActivity, so initTitleBar must run before
        // setListeners and setupTitle.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back simply closes the screen; there is nothing to save here.
                finish();
            }

        });
    }

    /**
     * 设置标题
     */
    private void setupTitle() {
        titleText.setText(UIUtils.getString(R.string.about_us));
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        // These lookups only succeed after setContentView has inflated activity_about_us; called
        // earlier, they would all return null.
        versionUpdateView = findViewById(R.id.rl_version_update);
        feedbackView = findViewById(R.id.rl_feedback);
        helpView = findViewById(R.id.rl_help);
        versionNumberText = (TextView) findViewById(R.id.tv_version_number);
        versionStatusText = (TextView) findViewById(R.id.tv_is_version);
    }

    /**
     * 检查更新
     */
    public void checkUpdate(){
        // Reached from the permissions dispatcher once both storage permissions are held, so the
        // presenter's check runs only with storage access.
        business.checkUpdate();
    }

    @Override
    public TextView getVersionText() {
        return versionNumberText;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public TextView getVersionStatusText() {
        return versionStatusText;
    }

    /**
     * 申请存储权限后检查更新
     */
    @Override
    public void requestUpdateCheck() {
        // Runs checkUpdate at once when both storage permissions are already granted; otherwise it
        // starts a runtime request, and the check waits for onRequestPermissionsResult.
        AboutUsActivityPermissionsDispatcher.requestStoragePermission(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTitleBar();
        bindViews();
        setupTitle();
        // Created after bindViews and before setListeners: the presenter gets a view whose getters
        // already return bound widgets, and setListeners gets a non-null listener.
        business = new AboutUsPresenter(this);
        setListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every result to the dispatcher, which ignores request codes other than its own.
        AboutUsActivityPermissionsDispatcher.handlePermissionResult(AboutUsActivity.this, requestCode, grantResults);
    }
}
