/*
 * Lists bill entries from the base adapter's dataList with the item_bill layout, showing the
 * counterpart's nickname, time, business type, amount and a round avatar. The caller supplies the
 * ImageLoader and the display options are fetched once per adapter, so every row loads its avatar
 * through the same loader and settings. onCreateViewHolder goes through inflateHolder, and
 * onBindViewHolder fills the cached views.
 */
package com.evdazo.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evdazo.android.R;
import com.evdazo.android.base.BaseRecyclerViewAdapter;
import com.evdazo.android.bean.BillBean;
import com.evdazo.android.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class BillAdapter extends BaseRecyclerViewAdapter<BillBean.Data> {

    private final DisplayImageOptions displayOptions;
    private final ImageLoader imageLoader;
    public BillAdapter(Context context,ImageLoader imageLoader) {
        super(context);
        this.imageLoader=imageLoader;
        displayOptions = UIUtils.getDisplayImageOptions();
    }

    public BaseViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflates from the adapter's stored context rather than the parent's, without attaching
        // to the parent.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        BillBean.Data data = dataList.get(position);
        itemHolder.nicknameText.setText(data.tradenickname);
        itemHolder.timeText.setText(data.time);
        itemHolder.creditTypeText.setText(data.businesstype);
        itemHolder.amountText.setText(data.amount);
        // The avatar URL is a fixed server base followed by tradeuserheadimg, so that field must
        // hold a path relative to that server. The loader fetches the image into the recycled
        // image view.
        imageLoader.displayImage("http://app.wallet.example:8080/"+data.tradeuserheadimg,itemHolder.headImage,displayOptions);
    }

    class ViewHolder extends BaseViewHolder{

        private final TextView nicknameText;
        private final TextView timeText;
        private final TextView creditTypeText;
        private final TextView amountText;
        private final CircleImageView headImage;

        public ViewHolder(View itemView) {
            super(itemView);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            creditTypeText = (TextView) itemView.findViewById(R.id.tv_credit);
            // The amount goes into the view with id credit, while the business type uses
            // tv_credit.
            amountText = (TextView) itemView.findViewById(R.id.credit);
            headImage = (CircleImageView) itemView.findViewById(R.id.cv_head_portrait);
        }
    }
}
