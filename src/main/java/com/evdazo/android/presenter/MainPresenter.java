/*
 * Builds the main screen's bottom tabs. It takes the FragmentTabHost and the activity from the
 * MainView and sets up the host with the activity's fragment manager. It then adds home, core and
 * user tabs, each backed by its own fragment class and shown with an indicator inflated from one
 * shared layout. The user tab is selected first, and the activity is registered with UIUtils.
 */
package com.evdazo.android.presenter;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.activity.MainActivity;
import com.evdazo.android.fragment.CoreFragment;
import com.evdazo.android.fragment.HomeFragment;
import com.evdazo.android.fragment.UserFragment;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.MainView;

import java.util.ArrayList;

public class MainPresenter {
    private FragmentTabHost tabHost;
    private MainActivity mainActivity;
    private final MainView view;
    private final Context context;

    /**
     * initView must come first, because initTabs uses tabHost and mainActivity.
     */
    public MainPresenter(MainView mainView) {
        this.view = mainView;
        this.context = UIUtils.getContext();
        initView();
        initTabs();
    }

    private void initTabs() {
        ArrayList<String> tabTags = new ArrayList<>();
        tabTags.add("home");
        tabTags.add("core");
        tabTags.add("user");
        // setup must precede every addTab; the fragments are placed in the android.R.id.tabcontent
        // container.
        this.tabHost.setup(UIUtils.getContext(), this.mainActivity.getSupportFragmentManager(), android.R.id.tabcontent);
        LayoutInflater layoutInflater = this.mainActivity.getLayoutInflater();
        View homeTab = layoutInflater.inflate(R.layout.tab_layout, null, false);
        setTabIndicator(homeTab, R.drawable.home_select, R.string.home);
        View coreTab = layoutInflater.inflate(R.layout.tab_layout, null, false);
        setTabIndicator(coreTab, R.drawable.core_select, R.string.core);
        View userTab = layoutInflater.inflate(R.layout.tab_layout, null, false);
        setTabIndicator(userTab, R.drawable.user_select, R.string.user);
        TabHost.TabSpec homeSpec = this.tabHost.newTabSpec(tabTags.get(0)).setIndicator(homeTab);
        TabHost.TabSpec coreSpec = this.tabHost.newTabSpec(tabTags.get(1)).setIndicator(coreTab);
        TabHost.TabSpec userSpec = this.tabHost.newTabSpec(tabTags.get(2)).setIndicator(userTab);
        this.tabHost.addTab(homeSpec, HomeFragment.class, null);
        this.tabHost.addTab(coreSpec, CoreFragment.class, null);
        this.tabHost.addTab(userSpec, UserFragment.class, null);
        // Index 2 is the third tab added, so the screen opens on the user tab rather than home.
        this.tabHost.setCurrentTab(2);
        UIUtils.addActivity(this.mainActivity);
    }

    /**
     * Fills one indicator view: the icon resource goes into R.id.icon and the resolved name string
     * into R.id.name.
     */
    private void setTabIndicator(View view, int iconRes, int nameRes) {
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.name)).setText(UIUtils.getString(nameRes));
    }

    private void initView() {
        this.tabHost = this.view.getTabHost();
        this.mainActivity = this.view.getActivity();
    }
}
