/*
 * Shows account rows as a left and a right text taken from MyAccountRowRecyclerViewAdapterData.
 * rows is the list the caller passed in, and a null list gives zero items. onCreateViewHolder
 * always inflates the same row layout, so the cast in onBindViewHolder always holds.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.MyAccountRowRecyclerViewAdapterData;

import java.util.ArrayList;

public class MyAccountRowRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<MyAccountRowRecyclerViewAdapterData> rows;
    public Context context;

    public MyAccountRowRecyclerViewAdapter(Context context, ArrayList<MyAccountRowRecyclerViewAdapterData> rows) {
        this.rows = rows;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        // rows.get(position) throws if rows was replaced by a shorter list without notifying the
        // adapter.
        h.tv_left.setText(rows.get(position).getLeftString());
        h.tv_right.setText(rows.get(position).getRightString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_account_row_recyclerview_adapter_item, parent, false);
            ViewHolder vi = new ViewHolder(v);
            return vi;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_left)
        public TextView tv_left;
        @BindView(R.id.tv_right)
        public TextView tv_right;


        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills tv_left and tv_right through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions even
        // though all rows use one layout.
        return position;
    }
}
