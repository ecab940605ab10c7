/*
 * Wraps an XRecyclerView, keeping its context and giving it a vertical, non-reversed
 * LinearLayoutManager at construction, so subclasses receive a list that is already laid out.
 */
package com.evdazo.android.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 列表基类：保存列表和它的Context，设置竖直布局
 */
public class BaseRecyclerView {
    protected XRecyclerView recyclerView;
    protected Context context;

    public BaseRecyclerView(XRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
