/*
 * Builds the home page. It binds the toolbar and content views, then sets the title, the menu icon
 * and a pull-to-refresh header. It then creates a HomePresenter and registers it as the click
 * listener for the action rows, the detail button, the menu icon and the notification text. The
 * presenter reads views back through the HomeView getters. openScanner, part of HomeView, checks
 * the camera permission through HomeFragmentPermissionsDispatcher on Android 6.0 and later before
 * starting CaptureActivity.
 */
package com.evdazo.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.evdazo.android.R;
import com.evdazo.android.activity.CaptureActivity;
import com.evdazo.android.base.BaseFragment;
import com.evdazo.android.logical.HomeBusiness;
import com.evdazo.android.presenter.HomePresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.HomeView;

public class HomeFragment extends BaseFragment implements HomeView {

    private View scanningLayout;
    private View paymentCodeLayout;
    private View billLayout;
    private TextView moneyText;
    private Button detailButton;
    private View transferLayout;
    private View rechargeLayout;
    private View withdrawalsLayout;
    private View shopsLayout;
    private View quotationLayout;
    private View moneyManagementLayout;
    private View toolbar;
    private TextView titleText;
    private ImageView rightIcon;
    /**
     * This is also the click listener for every action view. It is set in onCreateView, so
     * refreshData() relies on onCreateView having run.
     */
    private HomeBusiness business;
    private TextView notificationText;
    private LinearLayout adLayout;
    private LineChart chart;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Application context from UIUtils, set in initTitleAndRefresh and used to build the scanner
     * intent.
     */
    private Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Order matters: initTitleAndRefresh uses views set by both bind methods, and
        // bindClickListeners needs business, so the presenter is created before it.
        bindToolbar(view);
        bindViews(view);
        initTitleAndRefresh();
        business = new HomePresenter(this);
        bindClickListeners();
        return view;
    }

    private void initTitleAndRefresh() {

        rightIcon.setImageResource(R.mipmap.menu);
        titleText.setText(UIUtils.getString(R.string.app_name));
        context = UIUtils.getContext();
        //下拉刷新
        SinaRefreshView headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xffb3b3b3);
        refreshLayout.setHeaderView(headerView);
        // Load-more and over-scroll are turned off, leaving only pull-down refresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScroll(false);
    }

    /**
     * One presenter instance receives clicks from all twelve views, so HomeBusiness must be a
     * View.OnClickListener.
     */
    private void bindClickListeners() {
        scanningLayout.setOnClickListener(business);
        paymentCodeLayout.setOnClickListener(business);
        billLayout.setOnClickListener(business);
        detailButton.setOnClickListener(business);
        transferLayout.setOnClickListener(business);
        rechargeLayout.setOnClickListener(business);
        withdrawalsLayout.setOnClickListener(business);
        shopsLayout.setOnClickListener(business);
        quotationLayout.setOnClickListener(business);
        moneyManagementLayout.setOnClickListener(business);
        rightIcon.setOnClickListener(business);
        notificationText.setOnClickListener(business);
    }

    private void bindToolbar(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_titel);
        rightIcon = (ImageView) view.findViewById(R.id.iv_right);
        View leftIcon = view.findViewById(R.id.iv_left);
        // INVISIBLE hides the left icon but keeps its space, so the title stays in place.
        leftIcon.setVisibility(View.INVISIBLE);
    }

    private void bindViews(View view) {
        toolbar = view.findViewById(R.id.toolbatview);
        scanningLayout = view.findViewById(R.id.ll_scanning);
        paymentCodeLayout = view.findViewById(R.id.ll_payment_code);
        billLayout = view.findViewById(R.id.ll_bill);
        moneyText = (TextView) view.findViewById(R.id.tv_money);
        detailButton = (Button) view.findViewById(R.id.bt_detailed);
        transferLayout = view.findViewById(R.id.ll_transfer_accounts);
        rechargeLayout = view.findViewById(R.id.ll_recharge);
        withdrawalsLayout = view.findViewById(R.id.ll_withdrawals);
        shopsLayout = view.findViewById(R.id.ll_shops);
        quotationLayout = view.findViewById(R.id.ll_quotation);
        moneyManagementLayout = view.findViewById(R.id.ll_managing_money_matters);
        chart = (LineChart) view.findViewById(R.id.lineChart);
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        notificationText = (TextView) view.findViewById(R.id.tv_notification);
        adLayout = (LinearLayout) view.findViewById(R.id.ll_advertisement);
    }

    @Override
    public void openScanner() {
        // Before API 23, permissions are granted at install, so the scanner opens without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            HomeFragmentPermissionsDispatcher.startCaptureWithCheck(this);

        } else {
            startCapture();
        }
    }

    /**
     * This getter and those below return views bound in onCreateView, and return null before
     * onCreateView has run.
     */
    @Override
    public TextView getBalanceText(){
        return moneyText;
    }

    @Override
    public View getHeaderView() {
        return toolbar;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public LineChart getChart() {
        return chart;
    }

    @Override
    public TwinklingRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public TextView getNotificationText() {
        return notificationText;
    }

    @Override
    public LinearLayout getContainerLayout() {
        return adLayout;
    }

    //扫一扫
    public void startCapture() {
      // Relies on context having been set in initTitleAndRefresh. The host activity starts the
      // scanner screen.
      Intent intent = new Intent(context, CaptureActivity.class);
        getActivity().startActivity(intent);
    }


    @Override
    public void refreshData() {
        super.refreshData();
        // Home data is loaded again each time refreshData() runs after the base class handles it.
        business.loadHomeData();
    }

    //动态权限请求返回结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes every result to the dispatcher, which acts only on its own request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeFragmentPermissionsDispatcher.onCameraPermissionResult(this, requestCode, grantResults);
    }
}
