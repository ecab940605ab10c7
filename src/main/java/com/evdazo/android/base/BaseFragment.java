/*
 * Base fragment whose onResume calls the empty refreshData hook, so subclasses that override it
 * reload their data each time the fragment resumes.
 */
package com.evdazo.android.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * 刷新数据，每次页面显示时调用
     */
    public void refreshData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }
}
