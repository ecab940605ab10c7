/*
 * Pager adapter for the wealth-number tabs: the page count and titles come from the titles array,
 * and titles[i] labels the fragment that FragmentFactory returns for position i.
 */
package com.evdazo.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdazo.android.factory.FragmentFactory;

public class WealthNumberTabPagerIndicator extends FragmentPagerAdapter {
    private final String[] titles;

    public WealthNumberTabPagerIndicator(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment yet for
        // this position.
        return FragmentFactory.getFragment(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
