/*
 * Generic adapter base that owns a list of items, reports its size as the item count, and routes
 * item clicks through BaseViewHolder to an optional ItemOnClickListener. clear and addAll change
 * the list without calling any notify method, so the caller triggers the refresh afterwards.
 */
package com.evdazo.android.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdazo.android.listener.ItemOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> dataList = new ArrayList<>();
    private ItemOnClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        dataList.clear();
    }

    /**
     * Appends in the given order; a null list throws from ArrayList.addAll.
     */
    public void addAll(List<? extends T> list) {
        dataList.addAll(list);
    }

    public List<T> getList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(ItemOnClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Subclass holders extend this inner class so that every item view gets the click handler when
     * the holder is constructed.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // XRecyclerView puts its refresh header at position 0, so the data index is one less
                    if (onItemClickListener != null) {
                        // For example, the first data row sits at layout position 1 and reports
                        // index 0. With no listener set, clicks do nothing.
                        onItemClickListener.onItemClick(v, getLayoutPosition() - 1);
                    }
                }
            });
        }
    }
}
