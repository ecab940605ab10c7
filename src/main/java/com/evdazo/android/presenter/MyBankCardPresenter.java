/*
 * Keeps a swipe-menu list of bank cards whose last entry is a null placeholder, which the adapter
 * draws as the add-card row. The constructor binds the list and activity, shows a loading dialog,
 * sends the card request and builds the list with only that placeholder. onSuccess replaces the
 * contents and appends the placeholder again. onError or onComplete closes the dialog. Swiping a
 * card and tapping delete removes it from the local list only, and tapping the add row opens the
 * add-card screen.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evdazo.android.R;
import com.evdazo.android.activity.AddBankCardActivity;
import com.evdazo.android.adapter.MyBankCardAdapter;
import com.evdazo.android.bean.MyBankCardBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.model.MyBankCardRequest;
import com.evdazo.android.swipe.Closeable;
import com.evdazo.android.swipe.OnItemClickListener;
import com.evdazo.android.swipe.OnSwipeMenuItemClickListener;
import com.evdazo.android.swipe.SwipeMenu;
import com.evdazo.android.swipe.SwipeMenuCreator;
import com.evdazo.android.swipe.SwipeMenuItem;
import com.evdazo.android.swipe.SwipeMenuRecyclerView;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.view.ListViewDecoration;
import com.evdazo.android.viewinterface.MyBankCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the user's bank cards from the server in a swipe list, with the add-card row last.
 */
public class MyBankCardPresenter implements CommonResponseListener {
    private final Context context;
    private Activity activity;
    private SwipeMenuRecyclerView recyclerView;
    private List<MyBankCardBean.Data> items;
    private MyBankCardAdapter adapter;
    private Loading loading;
    /**
     * Neither paging value changes in this class, so only the first 30 cards are ever requested.
     */
    private int pageIndex = 1;
    private int pageSize = 30;

    // 点击菜单
    private OnSwipeMenuItemClickListener swipeMenuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemMenuClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The open menu is closed before the row is removed.
            closeable.closeMenu();

            // 测试删除:
            if (menuPosition == 0) {
                // 删除：
                items.remove(adapterPosition);
                // Deletion changes only items and the adapter, and no request is sent from here.
                adapter.notifyItemRemoved(adapterPosition);
            }
        }
    };

    // 点击条目
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int adapterPosition) {
            Toast.makeText(context, "我是第" + adapterPosition + "条。", Toast.LENGTH_SHORT).show();
        }
    };

    // 菜单创建器：
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void createMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The item height is used as the menu width, which makes the delete button square.
            int height = UIUtils.getContext().getResources().getDimensionPixelSize(R.dimen.item_height);
            // 各种文字和图标属性设置。
            // 菜单宽度设置为和Item高度一样。
            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            SwipeMenuItem deleteItem = new SwipeMenuItem(context).setBackground(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(height)
                    .setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            // Only a right menu is added, so swiping left shows nothing. The add-card row (type 1)
            // gets no menu, so it cannot be deleted.
            if (viewType != 1) {
                swipeRightMenu.addMenuItem(deleteItem);
            }
        }
    };

    /**
     * Uses startActivity rather than startActivityForResult, so returning from the add screen does
     * not reload the list in this class.
     */
    private  OnItemClickListener addCardListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int adapterPosition) {
            Intent intent = new Intent(context, AddBankCardActivity.class);
            activity.startActivity(intent);
        }
    };
    private final MyBankCardView view;

    public MyBankCardPresenter(MyBankCardView view) {
        this.view = view;
        context = UIUtils.getContext();
        bindViews();
        initRecyclerView();
    }

    private void bindViews() {
        recyclerView = view.getCardList();
        activity = view.getActivity();
    }

    /**
     * The reply arrives in onSuccess, onError and onComplete of this listener.
     */
    private void requestBankCards() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserInfo.getId());
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        MyBankCardRequest request = new MyBankCardRequest(this);
        request.requestBankCards(params);
    }

    /**
     * The loading dialog shown here is dismissed by onError or onComplete.
     */
    private void initRecyclerView() {
        loading = new Loading(activity);
        loading.show();
        requestBankCards();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // Item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 分隔线
        recyclerView.addItemDecoration(new ListViewDecoration());
        // The notify calls after items changes rely on the adapter reading this same list.
        items = new ArrayList<>();

        // 最后一条为添加银行卡，银行卡由onSuccess填入它的前面。
        items.add(null);

        // 构建一个普通的Adapter对象。
        adapter = new MyBankCardAdapter(context, items);
        recyclerView.setAdapter(adapter);
        // 设置Item侧滑菜单
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 设置Item侧滑菜单点击
        recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        // 常规点击事件。
        adapter.setItemClickListener(itemClickListener);
        // 添加银行卡
        adapter.setAddCardClickListener(addCardListener);
    }


    @Override
    public <T> void onSuccess(T t) {
        if (t != null) {
            MyBankCardBean bean = (MyBankCardBean) t;
            if (bean.code == 1) {
                // Clearing first keeps the placeholder from being duplicated. With two cards
                // returned, items becomes [card1, card2, null], giving three rows with the add row
                // last.
                items.clear();
                items.addAll(bean.data);
                // 添加银行卡
                items.add(null);
                adapter.notifyDataSetChanged();
            } else {
                ToastHandler.showToast(bean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onError(Throwable e) {
        loading.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onComplete() {
        loading.dismiss();
    }
}
