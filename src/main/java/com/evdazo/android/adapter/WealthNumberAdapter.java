/*
 * Lists wealth numbers with a serial number, one WealthNumberDtailsBean.Data per row using
 * item_wealth_number. onCreateViewHolder delegates to inflateHolder, and onBindViewHolder writes
 * the date parts, sort value and number into the views cached by ViewHolder.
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

public class WealthNumberAdapter extends BaseRecyclerViewAdapter<WealthNumberDtailsBean.Data> {


    public WealthNumberAdapter(Context context) {
        super(context);
    }

    public BaseViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wealth_number, parent, false);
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
        // createtime is expected as "Y-M-D": the month view gets "M" and the day view gets "/D". A
        // value with fewer than three '-'-separated fields throws on indexing.
        String[] dateParts = data.createtime.split("-");
        itemHolder.monthText.setText(dateParts[1]);
        itemHolder.monthDayText.setText("/" + dateParts[2]);
        // String.valueOf turns sort into display text, so a sort of 3 shows as "3".
        itemHolder.serialNumberText.setText(String.valueOf(data.sort));
        itemHolder.wealthNumberText.setText(data.wealthno);
    }

    /**
     * Finds the four text views once, so binding only sets text.
     */
    public class ViewHolder extends BaseViewHolder{
        private final TextView monthText;
        private final TextView monthDayText;
        private final TextView serialNumberText;
        private final TextView wealthNumberText;

        public ViewHolder(View itemView) {
            super(itemView);
            monthText = (TextView) itemView.findViewById(R.id.tv_month);
            monthDayText = (TextView) itemView.findViewById(R.id.tv_month_day);
            serialNumberText = (TextView) itemView.findViewById(R.id.tv_serial_number);
            wealthNumberText = (TextView) itemView.findViewById(R.id.tv_wealth_number);
        }
    }

}
