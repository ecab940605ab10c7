/*
 * Exposes a FragmentManager, a TabLayout and a ViewPager for a tabbed pager of fragments; unlike
 * the sibling views, it exposes no Activity.
 */
package com.evdazo.android.viewinterface;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

/**
 * 获取财富数量VIEW
 */

public interface WealthNumberDtailsDoneView {
    FragmentManager getPagerFragmentManager();

    TabLayout getTabLayout();

    ViewPager getViewPager();
}
