/*
 * Lists announcements from the base adapter's dataList with the item_announcement layout.
 * onCreateViewHolder inflates a row, ViewHolder caches its day circle, title and time views, and
 * onBindViewHolder fills them from the entry at the given position.
 */
package com.evdazo.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseRecyclerViewAdapter;
import com.evdazo.android.bean.AnnouncementListBean;
import com.evdazo.android.view.CircleView;

public class AnnouncementAdapter extends BaseRecyclerViewAdapter<AnnouncementListBean.Data> {
    public AnnouncementAdapter(Context context){
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announcement, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        AnnouncementListBean.Data data = dataList.get(position);
        // createtime is split in two passes: first on the space to separate date from time, then
        // the date on '-'. For "Y-M-D h:m" the circle shows "D", the time view shows "Y-M-D", and
        // the clock part is not displayed. A value whose date part has fewer than three fields
        // throws on indexing.
        String[] dateAndTime = data.createtime.split(" ");
        String[] dateFields = dateAndTime[0].split("-");
        itemHolder.dayCircle.setText(dateFields[2]);
        itemHolder.timeText.setText(dateAndTime[0]);
        itemHolder.contentText.setText(data.title);
    }

    class ViewHolder extends BaseViewHolder {


        private final CircleView dayCircle;
        private final TextView contentText;
        private final TextView timeText;

        public ViewHolder(View itemView) {
            super(itemView);
            dayCircle = (CircleView) itemView.findViewById(R.id.cv_time_day);
            contentText = (TextView) itemView.findViewById(R.id.tv_announcement_content);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
