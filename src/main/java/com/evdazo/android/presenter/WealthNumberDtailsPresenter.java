/*
 * Loads the in-progress wealth number list page by page into a pull-to-refresh recycler view.
 * Refresh resets pageIndex to 1 and load-more increments it. loadData always sends the current
 * pageIndex, and the callbacks use it to decide whether to replace or append rows and which
 * loading state to finish.
 */
package com.evdazo.android.presenter;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdazo.android.R;
import com.evdazo.android.adapter.WealthNumberAdapter;
import com.evdazo.android.base.BaseRecyclerView;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.bean.WealthNumberDtailsBean;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.model.WealthNumberRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.WealthNumberDtailsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进行中
 */
public class WealthNumberDtailsPresenter extends BaseRecyclerView implements CommonResponseListener {


    private final WealthNumberDtailsView view;
    private WealthNumberAdapter adapter;
    private int pageIndex = 1;

    public WealthNumberDtailsPresenter(WealthNumberDtailsView view) {
        super(view.getRecyclerView());
        this.view = view;
        initAdapter();
        initListeners();
    }

    /**
     * The first page is requested from the constructor, right after the adapter is set.
     */
    private void initAdapter() {
        adapter = new WealthNumberAdapter(context);
        recyclerView.setAdapter(adapter);
        loadData();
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
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserInfo.getId());
        params.put("state", 1);
        params.put("pageindex", pageIndex);
        params.put("pagesize", 20);
        new WealthNumberRequest(this).requestWealthNumber(params);
    }

    @Override
    public <T> void onSuccess(T object) {
        if (object != null) {
            WealthNumberDtailsBean wealth = (WealthNumberDtailsBean) object;
            if (wealth.code == 1) {
                List<WealthNumberDtailsBean.Data> wealthList = wealth.data;
                // Page 1 replaces the list and later pages append to it; for example, a refresh
                // after three pages clears 60 rows before adding the new first page.
                if (pageIndex == 1)
                    adapter.clear();
                adapter.addAll(wealthList);
                // A page shorter than the page size of 20 sent in loadData is taken as the last
                // one; for example, 13 rows on page 4 stop further load-more.
                if (wealthList.size() < 20) {
                    //没有更多数据了
                    recyclerView.setNoMore(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastHandler.showToast(wealth.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (pageIndex == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
        // A failed load-more steps pageIndex back, so the next load-more asks for the same page
        // again: if page 3 fails, pageIndex returns to 2 and the next pull requests 3.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onComplete() {
        if (pageIndex == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
    }
}
