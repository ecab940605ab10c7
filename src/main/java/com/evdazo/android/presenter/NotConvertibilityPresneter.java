/*
 * Shows a paged, pull-to-refresh list of wealth numbers, filtered by state 2 and isdropout 1, and
 * lets the user exchange one of them. recyclerView and context come from BaseRecyclerView.
 * pageIndex is shared between the loading listener and the callbacks: it decides whether a reply
 * replaces or extends the list and which completion call ends the loading state. Tapping convert
 * opens the wallet-address screen when no address is stored. Otherwise it shows the progress
 * dialog and sends the exchange, and a successful exchange refreshes the list.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdazo.android.R;
import com.evdazo.android.activity.ChangeWalletAddressActivity;
import com.evdazo.android.adapter.NotConvertibilityAdapter;
import com.evdazo.android.base.BaseRecyclerView;
import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.bean.WealthNumberDtailsBean;
import com.evdazo.android.dialog.MyProgressDialog;
import com.evdazo.android.listener.ExchangeSBCListener;
import com.evdazo.android.listener.NotConvertibilityBusiness;
import com.evdazo.android.model.ExchangeSBCRequest;
import com.evdazo.android.model.WealthNumberRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.NotConvertibilityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotConvertibilityPresneter extends BaseRecyclerView implements ExchangeSBCListener, NotConvertibilityBusiness {

    private NotConvertibilityAdapter adapter;

    private MyProgressDialog progressDialog;

    /**
     * A value of 1 means a refresh; anything higher means a load-more page.
     */
    private int pageIndex = 1;
    private final Activity activity;

    public NotConvertibilityPresneter(NotConvertibilityView view) {
        super(view.getRecyclerView());
        this.activity = view.getActivity();
        initView();
        initLoadingListener();

    }

    /**
     * A single id is sent under the array-named key, together with the stored wallet address.
     */
    private void exchangeSbc(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("wealthnoidarray", id);
        params.put("userid", UserInfo.getId());
        params.put("address", UserInfo.getSBCWalletAddress());
        ExchangeSBCRequest request = new ExchangeSBCRequest(this);
        request.sendRequest(params);
    }

    private void initLoadingListener() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onSuccess clear the old entries before adding the reply.
                pageIndex = 1;
                requestWealthNumbers();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; onError steps it back if the page fails.
                pageIndex++;
                requestWealthNumbers();
            }
        });

    }

    /**
     * The adapter is given this presenter, and onClick expects the convert button's tag to hold
     * the row's WealthNumberDtailsBean.Data.
     */
    private void initView() {
        adapter = new NotConvertibilityAdapter(context, this);
        recyclerView.setAdapter(adapter);
        progressDialog = new MyProgressDialog(activity);
        progressDialog.setMessage("正在兑换，请稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        requestWealthNumbers();
    }

    private void requestWealthNumbers() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserInfo.getId());
        params.put("state", 2);
        params.put("isdropout", 1);
        params.put("pageindex", pageIndex);
        params.put("pagesize", 20);
        WealthNumberRequest request = new WealthNumberRequest(this);
        request.requestWealthNumber(params);
    }

    @Override
    public void onExchangeDone() {
        progressDialog.hide();
    }

    @Override
    public <T> void onSuccess(T response) {
        if(response != null){
            WealthNumberDtailsBean bean = (WealthNumberDtailsBean) response;
            if(bean.code == 1){
                List<WealthNumberDtailsBean.Data> datas = bean.data;
                // Page 1 replaces the list, and later pages append. A page of fewer than 20, for
                // example 7 items on page 3, marks the list as having no more.
                if(pageIndex == 1){
                    adapter.clear();
                }
                adapter.addAll(datas);
                if(datas.size() < 20){
                    recyclerView.setNoMore(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastHandler.showToast(bean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    /**
     * If loading page 3 fails, loadMoreComplete ends the spinner and pageIndex returns to 2, so
     * the next load-more asks for page 3 again.
     */
    @Override
    public void onError(Throwable e) {
        if(pageIndex == 1){
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
        if(pageIndex > 1) {
            pageIndex--;
        }
        // The progress dialog is hidden here too, so an error from either request type closes it.
        progressDialog.hide();
    }

    /**
     * The server's msg is always shown. Only a code of 1 triggers a refresh, which makes the list
     * reload from page 1.
     */
    @Override
    public <T> void onExchangeSuccess(T response) {
        if(response != null){
            NoDataBean bean = (NoDataBean) response;
            ToastHandler.showToast(bean.msg);
            if(bean.code == 1){
                recyclerView.refresh();
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onExchangeFailed(Throwable e) {
        progressDialog.hide();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    /**
     * Both the list and exchange requests end here, so the spinner matching pageIndex is stopped
     * and the exchange dialog is hidden in either case.
     */
    @Override
    public void onComplete() {
        if(pageIndex == 1){
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        progressDialog.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_convert:
                // Without a stored wallet address no exchange is sent, and the user is taken to
                // set one first.
                if(TextUtils.isEmpty(UserInfo.getSBCWalletAddress())){
                    Intent intent = new Intent(context, ChangeWalletAddressActivity.class);
                    activity.startActivity(intent);
                } else {
                    WealthNumberDtailsBean.Data data = (WealthNumberDtailsBean.Data) v.getTag();
                    progressDialog.show();
                    exchangeSbc(data.id);
                }

                break;
        }
    }
}
