/*
 * Hosts the main tabbed screen. It inflates the layout, finds the FragmentTabHost by the platform
 * tabhost id, and creates a MainPresenter with itself as the view; the presenter can reach the
 * host through getTabHost.
 */
package com.evdazo.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.presenter.MainPresenter;
import com.evdazo.android.viewinterface.MainView;

public class MainActivity extends BaseActivity implements MainView {

    private FragmentTabHost tabHost;

    private void initTabHost() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
    }

    @Override
    public FragmentTabHost getTabHost() {
        return tabHost;
    }

    @Override
    public MainActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        initTabHost();

        // initTabHost must run first, so that getTabHost returns the found host rather than null
        // while the presenter is being constructed.
        new MainPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


}
