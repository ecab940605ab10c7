/*
 * Shows one row per WealthNumberDtailsBean.Data entry from the base adapter's dataList, using the
 * item_wealth_number_already layout. onCreateViewHolder delegates to inflateHolder, and
 * onBindViewHolder fills the holder's month, day and number views from the entry at the given
 * position.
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
import com.evdazo.android.bean.WealthNumberDtailsBean;

public class AlreadyConvertibilityAdapter extends BaseRecyclerViewAdapter<WealthNumberDtailsBean.Data>{

    public AlreadyConvertibilityAdapter(Context context) {
        super(context);
    }

    /**
     * Inflates against the parent without attaching, so RecyclerView can add the row itself while
     * the parent's layout params still apply.
     */
    public BaseViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wealth_number_already, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        WealthNumberDtailsBean.Data data = dataList.get(position);
        // createtime must have at least three '-'-separated fields, or the indexing below throws;
        // for "Y-M-D" the month view gets "M", the day view gets "/D", and the year is not shown.
        String[] dateParts = data.createtime.split("-");
        itemHolder.monthText.setText(dateParts[1]);
        itemHolder.monthDayText.setText("/"+dateParts[2]);
        itemHolder.numberText.setText(data.wealthno);

    }

    public  class ViewHolder extends BaseViewHolder{


        /**
         * The views are looked up once in the constructor, so each bind only sets text.
         */
        private final TextView monthText;
        private final TextView monthDayText;
        private final TextView numberText;

        public ViewHolder(View itemView) {
            super(itemView);
            monthText = (TextView) itemView.findViewById(R.id.tv_month);
            monthDayText = (TextView) itemView.findViewById(R.id.tv_month_day);
            numberText = (TextView) itemView.findViewById(R.id.tv_number);
        }
    }
}
