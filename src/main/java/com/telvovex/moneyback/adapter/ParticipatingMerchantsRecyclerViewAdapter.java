/*
 * Shows the brand logos of the participating merchants as small cards, at most maxItemCount of
 * them. Each logo loads through Glide, with a default image as placeholder and on error. A tap on
 * a card passes its BrandListItem to the BrandClickListener given to the constructor.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.model.BrandListItem;

import com.bumptech.glide.request.RequestOptions;
import app.core.main.ui.brand.listener.BrandClickListener;
import app.util2.Utils;

import java.util.ArrayList;

public class ParticipatingMerchantsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied; only the first maxItemCount entries are ever bound.
     */
    public ArrayList<BrandListItem> brands;

    /**
     * 本 Adapter 最多展示的条数
     */
    public int maxItemCount =8;
    public Context context;
    public LayoutInflater inflater;
    public BrandClickListener clickListener;
    public ParticipatingMerchantsRecyclerViewAdapter(Context context, ArrayList<BrandListItem> items, BrandClickListener brandClickListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.brands = items;
        clickListener =   brandClickListener;
    }

    @Override
    public int getItemCount() {
        int brandSize= brands == null ? 0 : brands.size();
        // Caps the count: 12 brands give 8 rows, 5 give 5, and a null list gives 0. Rows past the
        // cap are never bound.
        return brandSize > maxItemCount?maxItemCount:  brandSize;
    }

    private void onBrandClicked(BrandListItem item, View view) {
        clickListener.onMerchantBrandClick(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, final int position) {
        final ViewHolder holder = (ViewHolder)parent;
        final BrandListItem item =brands.get(position);

        // The card is 85 units wide. Its height is half of 120 minus one gap, since the division
        // happens first. With 120 converting to 240 px and the gap to 10 px, the height is 110 px,
        // and the gap is also used as the margin on all four sides.
        int gap=Utils.toPixelsByXdpi(5, context);
        RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(Utils.toPixelsByXdpi(85, context), Utils.toPixelsByXdpi(120, context) / 2-gap);
        params.setMargins(gap,gap,gap,gap);
        holder.cvParticipatingMerchant.setLayoutParams(params);

        // The default offer image covers both the wait and a failed load, so a card never shows a
        // stale or empty logo.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_offer)
                .placeholder(R.drawable.default_offer);
        Glide.with(context)
                .load( item.getHorizontalLogoImage())
                .apply(options).into(holder.ivMerchant);

        // The listener is set again on every bind, so a reused card reports the brand it shows
        // now.
        holder.cvParticipatingMerchant.setOnClickListener(view -> onBrandClicked(item,view));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        return new ViewHolder(inflater.inflate(R.layout.participating_merchants_item, parent, false));
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cvParticipatingMerchant)
        public CardView cvParticipatingMerchant;

        @BindView(R.id.ivMerchant)
        public ImageView ivMerchant;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }



}
