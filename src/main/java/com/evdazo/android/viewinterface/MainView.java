/*
 * Exposes the main screen's FragmentTabHost and its MainActivity, typed as the concrete class
 * rather than plain Activity.
 */
package com.evdazo.android.viewinterface;

import android.support.v4.app.FragmentTabHost;

import com.evdazo.android.activity.MainActivity;

public interface MainView {
    FragmentTabHost getTabHost();

    MainActivity getActivity();
}
