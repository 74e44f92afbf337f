/*
 * Shows nearby merchants in a RecyclerView, at most maxItems of them. Each row shows a merchant
 * picture and a horizontal logo loaded through Glide. A tap on the row's card goes to a
 * MerchantListener when one is set. getItemCount caps the rows, and onBindViewHolder gives the
 * last shown position extra margins.
 */
package com.telvovex.moneyback.fragment.homeRedesign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.model.StoreMerchantsNearYou;

import app.ui.home.listener.MerchantListener;
import app.util2.Utils;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

public class MerchantsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<StoreMerchantsNearYou> merchants;
    public MerchantListener listener;
    public int span;
    /**
     * Row cap, 12 by default. For example, 20 merchants give 12 rows. The field is public, so a
     * caller can change the cap.
     */
    public int maxItems = 12;

    public MerchantsListAdapter(Context context, ArrayList<StoreMerchantsNearYou> merchants, MerchantListener listener, int span) {
        this.context = context;
        this.span = span;
        this.merchants = merchants;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows. Otherwise the count is the smaller of the list size and
        // maxItems.
        if(merchants == null) {
            return 0;
        } else {
            if(merchants.size() > maxItems){
                return maxItems;
            }else{
                return merchants.size();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The merchant is read before the cap check. This works because getItemCount never exceeds
        // the list size, so each bound position has an item.
        StoreMerchantsNearYou merchant = merchants.get(position);
        if(position < maxItems){
            // last shown item gets side and bottom margins
            if(position == maxItems - 1){
                // With maxItems 12 this runs for position 11. It gives 15 units on the left and
                // right and 5 at the bottom, each converted by toPixelsByXdpi.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(Utils.toPixelsByXdpi(15, context),0,Utils.toPixelsByXdpi(15, context),Utils.toPixelsByXdpi(5, context));
                viewHolder.rlRoot.setLayoutParams(params);
            }
            // Visibility is set back to VISIBLE because a recycled holder may have been hidden
            // earlier.
            viewHolder.rlRoot.setVisibility(View.VISIBLE);
            // default_merchants is shown if a load fails. The same options are used for both the
            // picture load and the logo load.
            RequestOptions requestOption = new RequestOptions()
                    .error(R.drawable.default_merchants);
            Glide.with(context).load(merchant.getMerchantImage()).apply(requestOption).into(viewHolder.ivMerchant);
            Glide.with(context).load(merchant.getHorizontalLogoImage()).apply(requestOption).into(viewHolder.ivLogo);
            // The lambda keeps the merchant object itself, so the tap reports the item that was
            // bound, even if the list changes afterwards.
            viewHolder.rcvMerchant.setOnClickListener(v-> onMerchantClicked(merchant, v));
        }else{
            viewHolder.rlRoot.setVisibility(View.GONE);
        }
    }

    private void onMerchantClicked(StoreMerchantsNearYou merchant, View v) {
        // With no listener set, taps do nothing.
        if (listener != null) {
            listener.onMerchantClick(merchant);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_merchants, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, from ids in the item_merchants
     * layout.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlRoot)
        public RelativeLayout rlRoot;
        @BindView(R.id.rcvMerchant)
        public RatioCardView rcvMerchant;
        @BindView(R.id.ivMerchant)
        public ImageView ivMerchant;
        @BindView(R.id.ivLogo)
        public ImageView ivLogo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
