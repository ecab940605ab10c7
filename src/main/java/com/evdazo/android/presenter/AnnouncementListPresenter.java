/*
 * Lists announcements in an XRecyclerView, twenty per page, and opens the details screen for a
 * tapped row. pageIndex is shared by the refresh and load-more listeners, loadData and the
 * callbacks. Page 1 clears the adapter before adding, and a short page turns load-more off. A
 * failed load-more steps pageIndex back so that page is retried.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdazo.android.R;
import com.evdazo.android.activity.AnnouncementDetailsActivity;
import com.evdazo.android.adapter.AnnouncementAdapter;
import com.evdazo.android.base.BaseRecyclerView;
import com.evdazo.android.bean.AnnouncementListBean;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.listener.ItemOnClickListener;
import com.evdazo.android.model.AnnouncementListRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.view.RecycleViewDivider;
import com.evdazo.android.viewinterface.AnnouncementList;

import java.util.HashMap;
import java.util.Map;

/**
 * 公告列表
 */
public class AnnouncementListPresenter extends BaseRecyclerView implements CommonResponseListener {

    private final Activity activity;
    private final Context appContext;
    private AnnouncementAdapter adapter;
    private int pageIndex = 1;
    private Loading loadingDialog;

    public AnnouncementListPresenter(AnnouncementList view) {
        super(view.getRecyclerView());
        this.activity = view.getActivity();
        appContext = UIUtils.getContext();
        // initView must come first, because initListeners sets the click listener on the adapter
        // that initView creates.
        initView();
        initListeners();
    }

    private void initListeners() {
        //加载更多监听器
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
        //RecyclerView监听器
        adapter.setOnItemClickListener(new ItemOnClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(appContext, AnnouncementDetailsActivity.class);
                // The tapped row's id becomes the sysnoteid extra that
                // AnnouncementDetailsPresenter reads.
                intent.putExtra("sysnoteid", adapter.getList().get(position).id);
                activity.startActivity(intent);
            }
        });
    }

    private void initView() {
        loadingDialog = new Loading(activity);
        // The dialog is shown only here, for the first load. Later refreshes do not show it again,
        // though every onComplete and onError dismisses it.
        loadingDialog.show();
        //加载分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(appContext, LinearLayoutManager.VERTICAL, R.drawable.shap_divider));
        adapter = new AnnouncementAdapter(appContext);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        new AnnouncementListRequest(this).sendRequest(params);
    }

    @Override
    public <T> void onSuccess(T object) {

        if (object != null) {
            //请求成功
            AnnouncementListBean bean = (AnnouncementListBean) object;
            if (bean.code == 1) {
                if (pageIndex == 1) {//第一页先清空一次
                    adapter.clear();
                }
                // Fewer than 20 rows means the last page. For example, 7 rows set no-more before
                // they are added.
                if (bean.data.size() < 20) {//没有更多数据了
                    recyclerView.setNoMore(true);
                }
                adapter.addAll(bean.data);
                adapter.notifyDataSetChanged();
            } else {
                //请求失败
                ToastHandler.showToast(bean.message);
            }
        } else {
            //数据错误
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        loadingDialog.dismiss();

        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
        if (pageIndex == 1) {//第一页下拉刷新停止
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        // For example, a failed page 2 goes back to 1, so the next load-more requests page 2
        // again.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();

        if (pageIndex == 1) {//第一页下拉刷新停止
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
    }
}
