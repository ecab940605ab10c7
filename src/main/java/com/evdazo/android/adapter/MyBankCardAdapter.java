/*
 * Swipe-menu list of the user's bank cards in which the final element of bankCards stands for an
 * "add bank card" row rather than a real card. getItemViewType marks that last position as type 1;
 * inflateItemView and createViewHolder then pick the add-card layout and ItemViewHolder for it,
 * and the card layout and SwipeViewHolder for every other position. bindViewHolder gives the
 * add-card holder addCardClickListener, and gives card holders itemClickListener plus bank name,
 * card number, type and icon. Set both listeners before rows are bound, because a holder keeps
 * whichever listener was current when it was bound.
 */
package com.evdazo.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.bean.MyBankCardBean;
import com.evdazo.android.swipe.OnItemClickListener;
import com.evdazo.android.swipe.SwipeMenuAdapter;
import com.evdazo.android.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的银行卡界面适配器
 */
public class MyBankCardAdapter extends SwipeMenuAdapter {

    private OnItemClickListener addCardClickListener;
    /**
     * The list is held by reference, so changes to the caller's list show on the next count or
     * bind. It is expected to end with the add-card placeholder.
     */
    private List<MyBankCardBean.Data> bankCards;
    private OnItemClickListener itemClickListener;
    private final Context context;

    public MyBankCardAdapter(Context context,List<MyBankCardBean.Data> bankCards) {
        super();
        this.bankCards=bankCards;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return bankCards == null ? 0 : bankCards.size();
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        View view = null;
        // viewType 1 is the value getItemViewType returns for the last position.
        if(viewType==1){
            view=LayoutInflater.from(context).inflate(R.layout.item_add_bank_card, parent, false);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.item_my_bank_card, parent, false);
        }
        return view;
    }

    public BaseViewHolder createViewHolder(View realContentView, int viewType) {
        if(viewType==1){
            return new ItemViewHolder(realContentView);
        }else {
            return new SwipeViewHolder(realContentView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // This uses the same last-position test as getItemViewType, so the cast to SwipeViewHolder
        // only runs on card rows.
        if(position==bankCards.size()-1){
            holder.setClickListener(addCardClickListener);
        }else {
            holder.setClickListener(itemClickListener);
            SwipeViewHolder cardHolder = (SwipeViewHolder) holder;
            MyBankCardBean.Data card = bankCards.get(position);
            cardHolder.bankNameText.setText(card.bankname);
            cardHolder.bankCardText.setText(card.bankcard);
            cardHolder.bankTypeText.setText(card.banktype);
            // The icon URL is a fixed server base plus bankicon, loaded with the loader and
            // options from UIUtils.
            UIUtils.getImageLoader().displayImage("http://app.wallet.example:8080/"+card.bankicon,cardHolder.bankIcon,UIUtils.getDisplayImageOptions());
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // the last item is the "add bank card" entry (view type 1)
    @Override
    public int getItemViewType(int position) {
        return position==bankCards.size()-1?1:super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View realContentView, int viewType) {
        return createViewHolder(realContentView,viewType);
    }

    public void setAddCardClickListener(OnItemClickListener addCardClickListener) {
        this.addCardClickListener=addCardClickListener;
    }

    /**
     * Holds the listener assigned during bind, which the subclasses read when clicked.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        protected OnItemClickListener clickListener;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setClickListener(OnItemClickListener clickListener)
        {
            this.clickListener=clickListener;
        }
    }
    class SwipeViewHolder extends BaseViewHolder implements View.OnClickListener {

        private final CircleImageView bankIcon;
        private final TextView bankNameText;
        private final TextView bankCardText;
        private final TextView bankTypeText;

        public SwipeViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);

            bankIcon = (CircleImageView) view.findViewById(R.id.ci_bank_icon);
            bankNameText = (TextView) view.findViewById(R.id.tv_bank_name);
            bankCardText = (TextView) view.findViewById(R.id.tv_bank_card);
            bankTypeText = (TextView) view.findViewById(R.id.tv_bank_type);
        }

        @Override
        public void onClick(View v) {
            if(clickListener!=null){
                // getAdapterPosition reports the row's current index in the adapter rather than
                // the position it was bound at. A holder bound while no listener was set ignores
                // clicks.
                clickListener.onItemClick(getAdapterPosition());
            }
        }
    }


   class ItemViewHolder extends BaseViewHolder implements View.OnClickListener {

        public ItemViewHolder(View itemView) {

            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
       public void onClick(View view) {
           if(clickListener!=null){
               clickListener.onItemClick(getAdapterPosition());
           }
       }
   }
}
