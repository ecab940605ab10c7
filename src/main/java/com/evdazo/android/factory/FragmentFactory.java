/*
 * Hands out one cached fragment per tab position, kept in a static map shared by all callers.
 * Position 0 gets a NotConvertibilityFragment and position 1 an AlreadyConvertibilityFragment.
 * Each is made on first request and returned again afterwards.
 */
package com.evdazo.android.factory;

import android.support.v4.util.SparseArrayCompat;

import com.evdazo.android.base.BaseFragment;
import com.evdazo.android.fragment.AlreadyConvertibilityFragment;
import com.evdazo.android.fragment.NotConvertibilityFragment;

/**
 * Fragment创建工厂
 */

public class FragmentFactory {
    public static SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    public static BaseFragment getFragment(int position) {
        BaseFragment baseFragment = fragments.get(position);
        // For any other position baseFragment stays null, so null is stored and returned.
        if (baseFragment == null) {
            switch (position) {
                case 0:
                    baseFragment = new NotConvertibilityFragment();
                    break;
                case 1:
                    baseFragment = new AlreadyConvertibilityFragment();
                    break;
            }
            fragments.put(position, baseFragment);
        }
        return baseFragment;
    }
}
