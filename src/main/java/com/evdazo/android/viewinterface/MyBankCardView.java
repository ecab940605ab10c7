/*
 * Exposes the bank card screen's SwipeMenuRecyclerView card list and its host Activity.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;

import com.evdazo.android.swipe.SwipeMenuRecyclerView;

/**
 * 我的银行卡界面
 */

public interface MyBankCardView {
    SwipeMenuRecyclerView getCardList();

    Activity getActivity();
}
