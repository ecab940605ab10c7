/*
 * Lists wealth numbers that have not yet been converted, one WealthNumberDtailsBean.Data per row
 * using item_wealth_number_not. Each row shows the month, day and number, plus either a convert
 * button or an applied label depending on isuserapplywealthnoout. Taps on the button go to the
 * NotConvertibilityBusiness passed in, which can read the row's data from the button's tag.
 */
package com.evdazo.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseRecyclerViewAdapter;
import com.evdazo.android.bean.WealthNumberDtailsBean;
import com.evdazo.android.listener.NotConvertibilityBusiness;

public class NotConvertibilityAdapter extends BaseRecyclerViewAdapter<WealthNumberDtailsBean.Data>{


    /**
     * It is set directly as the button's click listener, so it must implement
     * View.OnClickListener.
     */
    private final NotConvertibilityBusiness businessListener;

    public NotConvertibilityAdapter(Context context, NotConvertibilityBusiness businessListener){
        super(context);
        this.businessListener=businessListener;
    }

    public BaseViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wealth_number_not, parent, false);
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
        // For "Y-M-D" the month view gets "M" and the day view gets "/D"; fewer than three fields
        // throws on indexing.
        String[] dateParts = data.createtime.split("-");
        itemHolder.monthText.setText(dateParts[1]);
        itemHolder.monthDayText.setText("/"+dateParts[2]);
        itemHolder.numberText.setText(data.wealthno);
        // Both branches set both visibilities because holders are recycled and would otherwise
        // keep the state of a previous row. INVISIBLE rather than GONE keeps the hidden view's
        // space, so the row layout does not shift.
        if(data.isuserapplywealthnoout){
            itemHolder.convertButton.setVisibility(View.INVISIBLE);
            itemHolder.applyText.setVisibility(View.VISIBLE);
        }else {
            itemHolder.convertButton.setVisibility(View.VISIBLE);
            itemHolder.applyText.setVisibility(View.INVISIBLE);
            itemHolder.convertButton.setOnClickListener(businessListener);
            // The row's data object is stored on the button so the shared listener can tell which
            // entry was tapped.
            itemHolder.convertButton.setTag(data);
        }
    }

    public  class ViewHolder extends BaseViewHolder{


        private final TextView monthText;
        private final TextView monthDayText;
        private final Button convertButton;
        private final TextView applyText;
        private final TextView numberText;

        public ViewHolder(View itemView) {
            super(itemView);
            monthText = (TextView) itemView.findViewById(R.id.tv_month);
            monthDayText = (TextView) itemView.findViewById(R.id.tv_month_day);
            convertButton = (Button) itemView.findViewById(R.id.bt_convert);
            applyText= (TextView) itemView.findViewById(R.id.tv_apply);
            numberText = (TextView) itemView.findViewById(R.id.tv_number);
        }
    }
}
