package com.evdazo.android.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    public FragmentActivity h() {
        return getActivity();
    }

    public Context g() {
        return getContext();
    }

    /**
     * 动态申请权限
     */
    public void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * 刷新数据，每次页面显示时调用
     */
    public void c() {
    }

    @Override
    public void onResume() {
        super.onResume();
        c();
    }
}
