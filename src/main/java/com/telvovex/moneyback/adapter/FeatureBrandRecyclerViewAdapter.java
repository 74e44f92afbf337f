/*
 * Shows up to twelve brands as image cards in a RecyclerView, inflating one of two cell layouts
 * depending on layoutType. Each bound cell loads the merchant image and the horizontal logo, with
 * a default placeholder for both. A click on the card passes that brand to the listener given
 * through setItemClickListener, which must be set before any click or the handler throws.
 * replaceBrands refills the held list in place and redraws all rows.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.BrandListItem;

import app.core.main.ui.brand.listener.BrandClickListener;
import app.util2.Utils;

import java.util.ArrayList;

public class FeatureBrandRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int layoutType = 0; // 2 uses the merchant item layout
    public ArrayList<BrandListItem> brands;
    public LayoutInflater inflater;
    public BrandClickListener itemClickListener;
    public Context context;

    // data is passed into the constructor
    public FeatureBrandRecyclerViewAdapter(Context context, ArrayList<BrandListItem> list) {

        this.brands = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    // data is passed into the constructor
    public FeatureBrandRecyclerViewAdapter(Context context, ArrayList<BrandListItem> list, int layoutType) {
        this.brands = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutType = layoutType;
    }

    // inflates the cell layout from xml when needed
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any layoutType other than 2 uses the feature layout, including the default 0 from the
        // two-argument constructor; both layouts must contain cv_view, ivIcon and ivbrand for the
        // holder to bind.
        if (layoutType == 2) {
            View view = inflater.inflate(R.layout.merchants_item_layout, parent, false);
            return new ViewHolder(view);

        } else {
            View view = inflater.inflate(R.layout.feature_item_layout, parent, false);
            return new ViewHolder(view);
        }
    }

    // binds the data to the view and textview in each cell
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        String url = brands.get(position).getMerchantImage();
        Utils.loadImage(url, ((ViewHolder)holder).ivIcon, R.drawable.default_merchants);

        Utils.loadImage(brands.get(position).getHorizontalLogoImage(), ((ViewHolder)holder).ivbrand, R.drawable.default_merchants);

        ((ViewHolder)holder).v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the brand at the position captured when this cell was bound.
                itemClickListener.onBrandClick( brands.get(position));
            }
        });

    }

    // total number of cells
    @Override
    public int getItemCount() {
        // A null list shows no rows. Otherwise the count is capped: 20 brands give 12 rows and 5
        // brands give 5, so entries past index 11 are never bound.
        if (brands == null)
            return 0;

        //只顯示12個
        if (brands.size() > 12)
            return 12;
        else
            return brands.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position as the view type gives each row its own type, so a holder is only
        // reused for the same position.
        return i;
    }

    public void replaceBrands(ArrayList<BrandListItem> brands) {
        // Clears and refills the list object the adapter already holds, so whoever passed it to
        // the constructor sees the new contents too; a null list from the constructor makes this
        // throw.
        this.brands.clear();
        this.brands.addAll(brands);
        notifyDataSetChanged();
    }

    // stores and recycles views as they are scrolled off screen
    public  static  class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cv_view)
        public CardView v;

        @BindView(R.id.ivIcon)
        public ImageView ivIcon;

        @BindView(R.id.ivbrand)
        public ImageView ivbrand;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A no-op handler on the row root; brand clicks come through the card v, whose
            // listener onBindViewHolder sets.
            itemView.setOnClickListener(v -> {
            });

        }


    }

    public void setItemClickListener(BrandClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
