/*
 * Base activity that registers itself through UIUtils when created and removes its own entry from
 * the application's activity map when destroyed. Subclasses call initTitleBar after setContentView
 * to bind the shared title-bar views into the protected fields.
 */
package com.evdazo.android.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.util.UIUtils;

import java.util.Map;

/**
 * Activity基类：标题栏和Activity管理
 */
public class BaseActivity extends AppCompatActivity {
    //标题
    protected TextView titleText;
    //返回按钮
    protected ImageView backButton;
    //标题栏右侧文字
    protected TextView rightText;
    //标题栏
    protected View titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        Map<String, Activity> activityMap = BaseApplication.getActivityMap();
        // The map entry is looked up by simple class name.
        String key = getClass().getSimpleName();
        // Removes the entry only when it still points to this instance, so another instance of the
        // same class stored under that name stays in the map.
        if (activityMap.get(key) == this) {
            activityMap.remove(key);
        }
        super.onDestroy();
    }

    /**
     * 初始化标题栏，在setContentView之后调用
     */
    protected void initTitleBar() {
        // Each lookup searches the current content view; fields stay null for ids the layout
        // lacks.
        titleBar = findViewById(R.id.toolbatview);
        titleText = (TextView) findViewById(R.id.tv_titel);
        backButton = (ImageView) findViewById(R.id.iv_left);
        rightText = (TextView) findViewById(R.id.tv_right);
    }
}
