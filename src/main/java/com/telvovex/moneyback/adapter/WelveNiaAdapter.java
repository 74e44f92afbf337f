/*
 * Shows a list of receipts, one row per item. Each row has the date, the brand or store name, the
 * store location and the sales amount, with "-" or "$-" when a value is null or empty. Row taps
 * report the position to the OnItemClickListener. replaceItems swaps the contents of the existing
 * list and redraws every row.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.OnItemClickListener;
import com.telvovex.moneyback.model.Receipt_item;

import app.util2.Utils;

import java.util.ArrayList;

public class WelveNiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public ArrayList<Receipt_item> items;
    public Context context;
    public OnItemClickListener listener;

    public WelveNiaAdapter(Context context, ArrayList<Receipt_item> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Fills the same list object in place, so items must be non-null. Passing this adapter's own
     * list leaves it empty, because it is cleared before the copy.
     */
    public void replaceItems(ArrayList<Receipt_item> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever rows shift.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WelveNiaViewHolder mHolder = (WelveNiaViewHolder) holder;
        Receipt_item mItem = items.get(position);

        if (mItem.getTransDate() != null){
            // An empty string shows "-" and is never passed to the date converter.
            mHolder.tvDateTime.setText(mItem.getTransDate().isEmpty() ? "-" :
                    Utils.convertDateFormat(mItem.getTransDate(),"yyyy-MM-dd HH:mm:ss","dd/MM/yyyy | HH:mm"));
        }else{
            mHolder.tvDateTime.setText("-");
        }

        // The brand name is preferred. The store's brand string is the fallback when the brand
        // object is null or its name is empty, and "-" when neither is available. The names
        // checked must be non-null, since isEmpty is called on them.
        if (mItem.getBrand() != null && !mItem.getBrand().getName().isEmpty()){
            mHolder.tv_name.setText(mItem.getBrand().getName());
        }else if (mItem.getStoreVO() != null && !mItem.getStoreVO().getBrand().isEmpty()){
            mHolder.tv_name.setText(mItem.getStoreVO().getBrand());
        } else {
            mHolder.tv_name.setText("-");
        }

        if (mItem.getStoreVO() != null && !mItem.getStoreVO().getName().isEmpty()){
            mHolder.tv_loc.setText(mItem.getStoreVO().getName());
        }else{
            mHolder.tv_loc.setText("-");
        }

        if (mItem.getSalesAmt() != null){
            // A value of "12.5" shows "$12.50" and "3" shows "$3.00". String.format uses the
            // default locale, so the decimal separator follows device settings. Text that is not a
            // number makes parseDouble throw.
            mHolder.tvAmount.setText(mItem.getSalesAmt().isEmpty() ? "$-" :
                    "$" + (String.format("%.2f", Double.parseDouble(mItem.getSalesAmt()))));
        }else{
            mHolder.tvAmount.setText("$-");
        }

        // The listener is fixed at construction, so either every row is clickable or none is.
        if (listener != null){
            // The position is captured at bind time and passed on when the row is tapped.
            mHolder.rlRoot.setOnClickListener(v -> onItemClick(position, v));
        }
    }

    private void onItemClick(int position, View v) {
        listener.onItemClicked(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater comes from the parent view's context, not from the context held by the
        // adapter.
        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.item_digital_receipt, viewGroup, false);
        return new WelveNiaViewHolder(v);
    }

    public static class WelveNiaViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rlRoot)
        public RelativeLayout rlRoot;
        @BindView(R.id.tvDateTime)
        public TextView tvDateTime;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_loc)
        public TextView tv_loc;
        @BindView(R.id.tvAmount)
        public TextView tvAmount;

        public WelveNiaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
