/*
 * Lists the user's bills in an XRecyclerView, twenty per page, and opens the billing details
 * screen for a tapped row. pageIndex is shared by the refresh and load-more listeners, loadData
 * and the callbacks, as in the other paged lists. Image loading is paused while the list scrolls
 * and resumed when it stops.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evdazo.android.R;
import com.evdazo.android.activity.BillingDetailsActivity;
import com.evdazo.android.adapter.BillAdapter;
import com.evdazo.android.base.BaseRecyclerView;
import com.evdazo.android.bean.BillBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.listener.ItemOnClickListener;
import com.evdazo.android.model.BillRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.BillView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单
 */
public class BillPresenter extends BaseRecyclerView implements CommonResponseListener {

    private final Activity activity;
    private BillAdapter adapter;
    private ImageLoader imageLoader;
    private int pageIndex = 1;
    private Loading loadingDialog;

    public BillPresenter(BillView view) {
        super(view.getRecyclerView());
        activity = view.getActivity();
        // initView must come first, because initListeners uses the adapter and imageLoader that
        // initView creates.
        initView();
        initListeners();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // userid and type are sent as strings, while the page fields stay integers.
        params.put("userid", String.valueOf(UserInfo.getId()));//用户id
        params.put("type", String.valueOf(0));
        params.put("pageindex", pageIndex);
        params.put("pagesize", 20);
        new BillRequest(this).sendRequest(params);
    }

    private void initListeners() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The same ImageLoader instance given to the adapter is paused during any scroll
                // or fling. It resumes only when the list is idle, so off-screen rows do not start
                // loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//recyclerView不滚动了
                    imageLoader.resume();
                } else {
                    imageLoader.pause();
                }
            }
        });
        adapter.setOnItemClickListener(new ItemOnClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                BillBean.Data data = adapter.getList().get(position);
                Intent intent = new Intent(context, BillingDetailsActivity.class);
                // The bill's id is passed as the tradeid extra that BillingDetailsPresenter reads.
                intent.putExtra("tradeid", data.id);
                activity.startActivity(intent);
            }
        });
    }

    private void initView() {
        loadingDialog = new Loading(activity);
        loadingDialog.show();
        imageLoader = UIUtils.getImageLoader();
        adapter = new BillAdapter(context, imageLoader);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    public <T> void onSuccess(T object) {

        if (object != null) {
            BillBean billBean = (BillBean) object;
            if (billBean.code == 1) {
                List<BillBean.Data> list = billBean.data;
                if (pageIndex == 1)
                    adapter.clear();
                adapter.addAll(list);
                // A page of fewer than 20 rows, for example 5, turns load-more off.
                if (list.size() < 20) {//没有更多数据了
                    recyclerView.setNoMore(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastHandler.showToast(billBean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        loadingDialog.dismiss();

        if (pageIndex == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
        // For example, a failed page 4 goes back to 3, so the next load-more requests page 4
        // again.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();

        if (pageIndex == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
    }
}
