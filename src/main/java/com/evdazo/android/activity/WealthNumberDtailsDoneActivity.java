/*
 * Shows finished wealth records as tabbed pages, with the presenter doing the setup. The activity
 * binds a TabLayout and a ViewPager, then creates the presenter with itself. Through the getters,
 * the presenter can reach both widgets and a fragment manager. The presenter is not kept in a
 * field.
 */
package com.evdazo.android.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.presenter.WealthNumberDtailsDonePresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.WealthNumberDtailsDoneView;

/**
 * 已完成
 *
 */
public class WealthNumberDtailsDoneActivity extends BaseActivity implements WealthNumberDtailsDoneView{
    /**标签控制*/
    private TabLayout tabLayout;
    /**页面控制*/
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wealth_number_dtailsdone);
        initTitleBar();
        bindViews();
        initTitle();
        // Placed after bindViews, so that getTabLayout and getViewPager return bound widgets
        // instead of null.
        new WealthNumberDtailsDonePresenter(this);
        setListeners();
    }

    private void initTitle(){
        titleText.setText(UIUtils.getString(R.string.already_award_wealth));
    }

    private void setListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void bindViews(){
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        // The support fragment manager belongs to this activity, so fragments added through it
        // follow this activity's lifecycle.
        return getSupportFragmentManager();
    }

    @Override
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

}
