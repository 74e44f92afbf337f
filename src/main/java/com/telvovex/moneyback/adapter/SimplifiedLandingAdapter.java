/*
 * Shows quick-link items as cards inflated from simplified_quick_item, each with a title and an
 * icon chosen by key, and forwards a card click straight to a QuickLinkListener. The list is held
 * by reference and can be replaced later through setItems, which rebinds every row.
 * onBindViewHolder also tints the card shadow from the global AppState.isVip flag on Android P and
 * later.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.model.response.QuickLinkItem;

import app.ui.home.listener.QuickLinkListener;
import app.util2.AppState;

import java.util.ArrayList;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;
import net.soulwolf.widget.ratiolayout.widget.RatioTextView;

public class SimplifiedLandingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Held by reference; it may be null, which getItemCount treats as empty.
     */
    public ArrayList<QuickLinkItem> items;
    public LayoutInflater inflater;
    public QuickLinkListener clickListener;
    public Context context;

    public class QuickLinkVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) public RatioTextView tv_title;
        @BindView(R.id.img_image) public ImageView img_image;
        @BindView(R.id.cvQuickLink) public RatioCardView cvQuickLink;

        public QuickLinkVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public SimplifiedLandingAdapter(Context context, ArrayList<QuickLinkItem> items, QuickLinkListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the new list by reference and calls notifyDataSetChanged, so every row is rebound
     * from it; passing null empties the list.
     */
    public void setItems(ArrayList<QuickLinkItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SimplifiedLandingAdapter.QuickLinkVH myHolder = (SimplifiedLandingAdapter.QuickLinkVH) holder;
        final QuickLinkItem item = items.get(position);

        // The whole card reacts to clicks, and the lambda keeps the item bound at this position.
        holder.itemView.setOnClickListener((view -> {
            handleItemClick(item, view);
        }));

        // setOutlineAmbientShadowColor and setOutlineSpotShadowColor exist only from API 28, so
        // older devices keep the default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // AppState.isVip is read at bind time, so a change shows only on items
            // bound afterwards.
            if (AppState.isVip){
                myHolder.cvQuickLink.setOutlineAmbientShadowColor(ContextCompat.getColor(context,R.color.cardview_shadow_vip));
                myHolder.cvQuickLink.setOutlineSpotShadowColor(ContextCompat.getColor(context,R.color.cardview_shadow_vip));
            } else {
                myHolder.cvQuickLink.setOutlineAmbientShadowColor(ContextCompat.getColor(context,R.color.cardview_shadow));
                myHolder.cvQuickLink.setOutlineSpotShadowColor(ContextCompat.getColor(context,R.color.cardview_shadow));
            }
        }

        // Each [[n]] in the title becomes a line break, so "Link[[n]]Cards" shows as two lines.
        myHolder.tv_title.setText(item.getTitle().replace("[[n]]","\n"));

        // Eight keys map to simplified_ drawables. An unknown or null key gets no fallback lookup
        // and leaves the icon as inflated.
        if (item.getKey() != null) {
            if(item.getKey().equals("DRATETEC")){
                myHolder.img_image.setImageResource(R.drawable.simplified_dratetec);
            } else if (item.getKey().equals("TRANSACTION_HISTORY")){
                myHolder.img_image.setImageResource(R.drawable.simplified_transaction_history);
            } else if (item.getKey().equals("ECOUPON")){
                myHolder.img_image.setImageResource(R.drawable.simplified_ecoupon);
            } else if (item.getKey().equals("DRANOTO")){
                myHolder.img_image.setImageResource(R.drawable.simplified_dranoto);
            } else if (item.getKey().equals("LINK_CARDS")){
                myHolder.img_image.setImageResource(R.drawable.simplified_linkcard);
            } else if (item.getKey().equals("NEED_HELP")){
                myHolder.img_image.setImageResource(R.drawable.simplified_needhelp);
            } else if (item.getKey().equals("SETTINGS")){
                myHolder.img_image.setImageResource(R.drawable.simplified_settings);
            } else if (item.getKey().equals("CHANGE_TO_NORMAL")){
                myHolder.img_image.setImageResource(R.drawable.simplified_switch_mode);
            }
        }
    }

    /**
     * Only forwards the item, and a null listener makes clicks do nothing; view is not used.
     */
    private void handleItemClick(QuickLinkItem item, View view) {
        if (clickListener != null) {
            clickListener.onQuickLinkClick(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching to parent, since RecyclerView adds it itself.
        RecyclerView.ViewHolder holder = new SimplifiedLandingAdapter.QuickLinkVH(inflater.inflate(R.layout.simplified_quick_item, parent, false));
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }


}
