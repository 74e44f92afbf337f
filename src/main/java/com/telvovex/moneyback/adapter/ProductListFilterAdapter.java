/*
 * Lists five fixed product categories as tappable filter rows and tracks which ones are ticked.
 * Row titles come from categoryNames and the ticked state from selections, both indexed by adapter
 * position. onBindViewHolder fills selections with five false values if no list was supplied, then
 * styles each row through updateItemStyle. A tap flips that row's entry in selections and restyles
 * the row at once, without a rebind, so anything holding the same list sees the change.
 * setSelections swaps in a new list and redraws every row.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;

import java.util.ArrayList;

public class ProductListFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final Context context;
    /**
     * A list set from outside must hold at least five entries, since rows 0 to 4 all read from it;
     * a shorter list throws on bind.
     */
    public ArrayList<Boolean> selections;

    /**
     * Index order must match selections: title i is shown for entry i.
     */
    public String[] categoryNames = {"Smartphones", "Smartearable", "Tablets", "Accessories", "Noun"};

    public ProductListFilterAdapter(Context context, ArrayList categoryNames) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Does nothing when a list is already present, so a list passed to setSelections earlier is
     * never overwritten.
     */
    public void initSelections() {
        if (selections == null) {
            selections = new ArrayList<>();
            for(int i = 0; i < 5; i++)
                selections.add(false);
        }
    }

    /**
     * The list is stored as given, so later row taps write straight into the caller's list.
     */
    public void setSelections(ArrayList<Boolean> selections) {
        this.selections = selections;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_product_list_category_filter_item, parent, false);
        return new CategoryFilterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Fixed at five to match categoryNames and the default selections list.
        return 5;
    }

    public void updateItemStyle(ImageView iv, TextView tv, boolean isSelected) {
        if (isSelected) {
            iv.setVisibility(View.VISIBLE);
            tv.setTextColor(ContextCompat.getColor(context, R.color.filter_selected));
            tv.setTypeface(null, Typeface.BOLD);
        } else {
            // INVISIBLE rather than GONE keeps the tick's space, so the title does not shift when
            // a row is toggled.
            iv.setVisibility(View.INVISIBLE);
            tv.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey));
            tv.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CategoryFilterViewHolder filterHolder = (CategoryFilterViewHolder)holder;
        if (selections == null)
            initSelections();

        filterHolder.tv_filter_title.setText(categoryNames[position]);
        if (selections.get(position)) {
            updateItemStyle(filterHolder.iv_filter_tick, filterHolder.tv_filter_title, true);
        } else {
            updateItemStyle(filterHolder.iv_filter_tick, filterHolder.tv_filter_title, false);
        }

        // Toggles the selection of this category
        filterHolder.rl_root_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selections.get(position)) {
                    selections.set(position, false);
                    updateItemStyle(filterHolder.iv_filter_tick, filterHolder.tv_filter_title, false);
                } else {
                    selections.set(position, true);
                    updateItemStyle(filterHolder.iv_filter_tick, filterHolder.tv_filter_title, true);
                }

            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class CategoryFilterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_root_view)
        public RelativeLayout rl_root_view;

        @BindView(R.id.iv_filter_icon)
        public ImageView iv_filter_icon;

        @BindView(R.id.tv_filter_title)
        public TextView tv_filter_title;

        @BindView(R.id.iv_filter_tick)
        public ImageView iv_filter_tick;

        public CategoryFilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
