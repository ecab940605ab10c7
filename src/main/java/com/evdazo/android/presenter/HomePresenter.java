/*
 * Runs the home screen: balance, yearly trade chart, banners, the latest notification and the
 * navigation buttons. The constructor binds the views, styles the chart (which also requests the
 * notification) and connects pull-to-refresh to loadHomeData. The home data result in onSuccess
 * sets the balance, redraws the chart from the trade log and rebuilds the banner buttons, while
 * onError and onComplete stop the refresh animation. A loaded notification stores the id used when
 * its text is clicked. onClick routes the home buttons and the three entries of a top-right popup
 * opened by iv_right, closing the popup when one is chosen.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evdazo.android.R;
import com.evdazo.android.activity.AnnouncementDetailsActivity;
import com.evdazo.android.activity.BillActivity;
import com.evdazo.android.activity.CBCConversionTicketActivity;
import com.evdazo.android.activity.PaymentCodeActivity;
import com.evdazo.android.activity.ReceivablesCodeActiivty;
import com.evdazo.android.activity.TransferAccountsActivity;
import com.evdazo.android.activity.WealthNumberActivity;
import com.evdazo.android.activity.WebViewActivity;
import com.evdazo.android.bean.HomeDataBean;
import com.evdazo.android.bean.HomeNotificationBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.listener.NotificationListener;
import com.evdazo.android.logical.HomeBusiness;
import com.evdazo.android.model.HomeDataRequest;
import com.evdazo.android.model.NotificationsRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.HomeView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the notification callbacks for the notification request, and the generic onSuccess,
 * onError and onComplete plus click handling for the home data.
 */
public class HomePresenter implements NotificationListener, HomeBusiness {
    private final HomeView view;//控制界面
    private final Context context;//上下文
    /**
     * Not final, because bindViews assigns it instead of the constructor.
     */
    private Activity activity;//Activity

    /**
     * Replaced by a new dialog on each showPopup call; dismissPopup only reaches the latest one.
     */
    private AlertDialog popupDialog;//对话框
    private View anchorView;//锚点View
    private TextView balanceView;//账户余额文本框
    private LineChart lineChart;//图表
    private TwinklingRefreshLayout refreshLayout;//下拉刷新回弹控件
    private LineDataSet dataSet;//图表数据集
    private TextView notificationView;//通知文本框
    private LinearLayout bannerContainer;//广告条容器
    /**
     * Stays 0 until a notification loads, and is sent as sysnoteid when the notification text is
     * clicked.
     */
    private int notificationId;//通知id

    /**
     * Reused across updates: created on the first call, then cleared and refilled.
     */
    private List<Entry> chartEntries;

    /**
     * bindViews must run first, because setupChart and setListeners use lineChart and
     * refreshLayout. setupChart also starts the notification request, while home data loads only
     * when loadHomeData is called, for example by a pull-down refresh.
     */
    public HomePresenter(HomeView view) {
        this.view = view;
        this.context = UIUtils.getContext();

        bindViews();

        setupChart();

        setListeners();
    }

    /**
     * 去掉字符串第一个字符
     *
     * @param sequence 字符串
     */
    private String ignoreFirstCharacter(String sequence) {
        // Expects at least one character, e.g. "/b/1.png" gives "b/1.png".
        return sequence.substring(1, sequence.length());
    }

    /**
     * 更新图表数据
     *
     * @param tradelog 数据
     */
    private void updateChart(List<HomeDataBean.Tradelog> tradelog) {
        // Each trade log item becomes a point with its index as x and its amount as y, e.g.
        // amounts 5 and 12 give (0,5) and (1,12).
        if (chartEntries == null) {
            chartEntries = new ArrayList<>();
        } else {
            chartEntries.clear();
        }

        for (int i = 0; i < tradelog.size(); i++) {
            chartEntries.add(new Entry(i, tradelog.get(i).amount));
        }

        // When the chart already holds a data set, only its values are replaced; both the data and
        // the chart are notified so the chart recomputes.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            dataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            dataSet.setValues(chartEntries);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // On the first update a new data set is built, labelled with the year of the first
            // item. This relies on the caller passing a non-empty list.
            dataSet = new LineDataSet(chartEntries, tradelog.get(0).year + "年消费情况");
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setColor(Color.rgb(0, 153, 255));
            dataSet.setCircleColor(Color.rgb(0, 153, 255));
            dataSet.setLineWidth(0.7f);
            dataSet.setCircleRadius(3f);
            dataSet.setFillAlpha(255);
            dataSet.setFillColor(ColorTemplate.getHoloBlue());
            dataSet.a(false);
            dataSet.b(false);

            // The data set is wrapped in LineData, with value labels in black at size 9.
            LineData lineData = new LineData(dataSet);
            lineData.setValueTextColor(Color.BLACK);
            lineData.setValueTextSize(9f);
            lineChart.setData(lineData);
        }
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        // A pull-down reloads the home data. The refresh animation stops in onComplete or onError,
        // not here.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadHomeData();
            }
        });
    }

    /**
     * 设置图表样式
     */
    private void setupChart() {
        // The legend sits on the right and has no form, so only its coloured label text shows.
        Legend l = lineChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setForm(Legend.LegendForm.EMPTY);
        l.setTextColor(Color.rgb(0, 153, 255));
        l.setTextSize(11f);

        // The chart is display-only: dragging, scaling, pinch zoom and highlighting are off, and
        // the line animates along x over 2500 ms.
        lineChart.setLogEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setBackgroundColor(Color.rgb(240, 240, 240));
        lineChart.animateX(2500);

        // X-axis labels, grid lines and axis line are hidden, and both Y axes are disabled, so
        // only the line and its points are drawn.
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);

        // The notification is requested at the end of chart setup, so it starts during
        // construction.
        requestNotifications();
    }

    /**
     * 请求通知
     */
    private void requestNotifications() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserInfo.getId());

        // The result arrives in the onNotification callbacks of this presenter.
        new NotificationsRequest(this).requestNotifications(params);
    }

    /**
     * 绑定View
     */
    private void bindViews() {
        anchorView = view.getHeaderView();
        balanceView = view.getBalanceText();
        activity = view.getActivity();
        lineChart = view.getChart();
        refreshLayout = view.getRefreshLayout();
        notificationView = view.getNotificationText();
        bannerContainer = view.getContainerLayout();
    }

    /**
     * 隐藏popup
     */
    private void dismissPopup() {
        // Checks for null before the first showPopup and skips a dialog that is already closed.
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
    }

    @Override
    public void onNotificationDone() {

    }

    /**
     * 显示popup
     */
    public void showPopup(final Activity activity) {
        // Builds a new dialog on every call. The back key dismisses it on the first press without
        // consuming the event.
        popupDialog = new AlertDialog.Builder(activity, R.style.AlertActivity_AlertStyle).create();
        popupDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });

        popupDialog.show();

        // Pinned to the top-right corner, offset down by the header's measured height and 3 px in
        // from the right. On a 1080x1920 screen it is 284 wide (1080/3.8) and 426 high (1920/4.5).
        Window window = popupDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int[] sizes = UIUtils.getScreenSize();
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.y = anchorView.getMeasuredHeight();
        layoutParams.x = 3;
        int width = (int) (sizes[0] / 3.8);
        int height = (int) (sizes[1] / 4.5);
        layoutParams.width = width;
        layoutParams.height = height;
        window.setWindowAnimations(R.style.AnimPopup);
        window.setAttributes(layoutParams);
        window.setContentView(R.layout.layout_popup);
        // All three popup entries send their clicks to this presenter's onClick.
        window.findViewById(R.id.ll_payment).setOnClickListener(this);
        window.findViewById(R.id.ll_receivables).setOnClickListener(this);
        window.findViewById(R.id.ll_scanning_popup).setOnClickListener(this);
    }

    @Override
    public <T> void onSuccess(T data) {
        //首页数据访问成功
        if (data != null) {
            HomeDataBean homeDataBean = (HomeDataBean) data;

            // Code 1 updates the screen; any other code shows the server message.
            if (homeDataBean.code == 1) {
                HomeDataBean.Data homeData = homeDataBean.data;

                // The balance goes through BigDecimal so that a value printed in exponent form,
                // such as 1.0E7, shows as 10000000.
                balanceView.setText(new BigDecimal(homeData.cbcbalance + "").toPlainString());

                // The chart is updated only for a non-empty trade log, which updateChart needs for
                // its get(0).
                if (homeData.tradelog != null && homeData.tradelog.size() > 0) {
                    //图表
                    updateChart(homeData.tradelog);
                }

                final List<HomeDataBean.Banner> banner = homeData.banner;
                if (banner != null && banner.size() > 0) {
                    //广告条
                    bannerContainer.setVisibility(View.VISIBLE);
                    // Old banners are removed first, so a refresh does not stack duplicates. Each
                    // banner becomes a centred ImageButton that shows a placeholder while loading,
                    // for an empty URI and on failure.
                    bannerContainer.removeAllViews();
                    DisplayImageOptions options = UIUtils.getDisplayImageOptionsBuilder()
                            .showImageOnLoading(R.mipmap.banner_1)
                            .showImageForEmptyUri(R.mipmap.banner_1)
                            .showImageOnFail(R.mipmap.banner_1)
                            .build();
                    for (int i = 0; i < banner.size(); i++) {
                        final ImageButton imageButton = new ImageButton(context);
                        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        btnParams.gravity = Gravity.CENTER_HORIZONTAL;
                        imageButton.setLayoutParams(btnParams);
                        // Each click listener captures its own item. A click opens WebViewActivity
                        // with the banner URL, or shows a toast when the URL is empty.
                        final HomeDataBean.Banner item = banner.get(i);
                        UIUtils.getImageLoader().displayImage("http://app.wallet.example:8080/" + ignoreFirstCharacter(item.bimg), imageButton, options);
                        imageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                String burl = item.burl;
                                if (TextUtils.isEmpty(burl)) {
                                    ToastHandler.showToast("地址为空!");
                                } else {
                                    intent.putExtra("URL", burl);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                        bannerContainer.addView(imageButton);
                    }
                }
            } else {
                ToastHandler.showLongToast(homeDataBean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Stops the pull-down animation even when the request fails.
        refreshLayout.finishRefreshing();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void loadHomeData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserInfo.getId());

        // Sends only the user id; the result arrives in onSuccess, onError and onComplete.
        new HomeDataRequest(this).sendRequest(params);
    }

    @Override
    public <T> void onNotificationSuccess(T data) {
        if (data != null) {
            HomeNotificationBean notificationBean = (HomeNotificationBean) data;

            // Code 1 stores the id and shows the title, and -3 hides the text. Other codes and
            // null data leave the view unchanged.
            if (notificationBean.code == 1) {
                notificationId = notificationBean.data.id;
                notificationView.setVisibility(View.VISIBLE);
                notificationView.setText(notificationBean.data.title);
            } else if (notificationBean.code == -3) {
                //没有数据
                notificationView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNotificationFailed(Throwable throwable) {
        //通知接口访问失败
    }

    @Override
    public void onComplete() {
        refreshLayout.finishRefreshing();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Popup entries close the popup after starting their screen; the scan entry closes it
        // before opening the scanner. The payment code button opens its screen only when UserInfo
        // reports verification.
        switch (v.getId()) {
            case R.id.ll_recharge:
                intent = new Intent(context, CBCConversionTicketActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.ll_withdrawals:
                ToastHandler.showToast("敬请期待");
                break;
            case R.id.bt_detailed:
                intent = new Intent(context, BillActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.ll_scanning:
                view.openScanner();
                break;
            case R.id.ll_payment_code:
                //支付码界面
                if(UserInfo.getIsvisibleidcard()) {
                    intent = new Intent(context, PaymentCodeActivity.class);
                    activity.startActivity(intent);
                }else{
                    ToastHandler.showToast(UIUtils.getString(R.string.realname_authentication_hint));
                }
                break;
            case R.id.ll_bill:
                intent = new Intent(context, BillActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_notification:
                intent = new Intent(context, AnnouncementDetailsActivity.class);
                // Sends the stored notification id, which is 0 if none has loaded.
                intent.putExtra("sysnoteid", notificationId);
                activity.startActivity(intent);
                break;
            case R.id.ll_transfer_accounts:
                intent = new Intent(context, TransferAccountsActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.ll_shops:
                //营业商家界面
                ToastHandler.showToast("敬请期待");
                break;
            case R.id.ll_quotation:
                //商家行情
                ToastHandler.showToast("敬请期待");
                break;
            case R.id.ll_managing_money_matters:
                //理财借款
                intent = new Intent(context, WealthNumberActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.ll_payment:
                intent = new Intent(context, PaymentCodeActivity.class);
                activity.startActivity(intent);
                dismissPopup();
                break;
            case R.id.ll_receivables:
                //收款码界面
                intent = new Intent(context, ReceivablesCodeActiivty.class);
                activity.startActivity(intent);
                dismissPopup();
                break;
            case R.id.ll_scanning_popup:
                dismissPopup();
                view.openScanner();
                break;
            case R.id.iv_right:
                showPopup(activity);
                break;
        }
    }
}
