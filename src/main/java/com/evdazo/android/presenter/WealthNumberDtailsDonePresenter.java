/*
 * Builds the completed-items tab pages as soon as it is constructed. The view's pager gets an
 * adapter made from the fragment manager and the two titles, and the tab layout is then tied to
 * that pager.
 */
package com.evdazo.android.presenter;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.evdazo.android.adapter.WealthNumberTabPagerIndicator;
import com.evdazo.android.viewinterface.WealthNumberDtailsDoneView;

/**
 * 已完成：未兑换、已兑换两个标签页
 */
public class WealthNumberDtailsDonePresenter {

    private final WealthNumberDtailsDoneView view;
    /**
     * One title per FragmentFactory position: 0 NotConvertibilityFragment, 1 AlreadyConvertibilityFragment.
     */
    private final String[] titles = {"未兑换", "已兑换"};

    public WealthNumberDtailsDonePresenter(WealthNumberDtailsDoneView view) {
        this.view = view;
        initPager();
    }

    private void initPager() {
        ViewPager viewPager = view.getViewPager();
        TabLayout tabLayout = view.getTabLayout();
        viewPager.setAdapter(new WealthNumberTabPagerIndicator(view.getPagerFragmentManager(), titles));
        // setupWithViewPager comes after setAdapter, so the tabs are created from the adapter's
        // pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
