/*
 * Shows quick-link items as fixed-width square tiles inflated from home_quick_item_square, each
 * with a title, an oval drawable behind its icon, and a click action. The tile width comes from
 * setItemWidth, which stores it and rebinds every row; itemWidth starts at 0. onBindViewHolder
 * sizes the tile, picks the oval by position and the icon by key, and wires a tile click to
 * handleItemClick. handleItemClick may log an analytics event, then hands the item, context and
 * listener to QuickLinkRouter.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.model.response.QuickLinkItem;

import app.core.BaseActivity;
import app.ui.home.listener.QuickLinkListener;
import app.util2.AnalyticsEvents;
import app.util2.Utils;
import app.banner.QuickLinkRouter;

import java.util.ArrayList;

public class QuickLinkRedesignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public ArrayList<QuickLinkItem> items;
    public LayoutInflater inflater;
    public QuickLinkListener clickListener;
    public Context context;
    /**
     * Tile width in pixels, used as the LayoutParams width of every tile and set through
     * setItemWidth.
     */
    public int itemWidth;

    public class QuickLinkVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) public TextView tv_title;
        @BindView(R.id.img_image) public ImageView img_image;
        @BindView(R.id.rlLayout) public RelativeLayout rlLayout;
        @BindView(R.id.cvBackGround) public CardView cvBackGround;
        @BindView(R.id.im_cvBackGround) public ImageView im_cvBackGround;
        public QuickLinkVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public QuickLinkRedesignAdapter(Context context, ArrayList<QuickLinkItem> items, QuickLinkListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final QuickLinkVH myHolder = (QuickLinkVH) holder;
        final QuickLinkItem item = items.get(position);

        // The fourth item has no end margin
        switch (position){
            case 3:
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, Utils.dpToPx(5.0F, context), 0, Utils.dpToPx(5.0F, context));
                holder.itemView.setLayoutParams(params);
                break;
            default:
                // Every other position gets a 10 dp right margin besides 5 dp top and bottom, so
                // with four tiles the gaps fall after tiles 0, 1 and 2 only.
                RelativeLayout.LayoutParams paramsWithEndMargin = new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsWithEndMargin.setMargins(0, Utils.dpToPx(5.0F, context), Utils.dpToPx(10.0F, context), Utils.dpToPx(5.0F, context));
                holder.itemView.setLayoutParams(paramsWithEndMargin);
        }

        // The lambda captures this position's item, so a tile click reports the item it was bound
        // with.
        holder.itemView.setOnClickListener((view -> {
            handleItemClick(item, view);
        }));

        // Each [[n]] marker in the title becomes a line break.
        myHolder.tv_title.setText(item.getTitle().replace("[[n]]","\n"));

        // The oval follows position, not key: positions 0 to 2 each get their own drawable, and
        // position 3 and later share oval_blue2.
        switch (position){
            case 0:
                myHolder.im_cvBackGround.setBackgroundResource(R.drawable.oval_green2);
                break;
            case 1:
                myHolder.im_cvBackGround.setBackgroundResource(R.drawable.oval_pink2);
                break;
            case 2:
                myHolder.im_cvBackGround.setBackgroundResource(R.drawable.oval_orange2);
                break;
            case 3:
                myHolder.im_cvBackGround.setBackgroundResource(R.drawable.oval_blue2);
                break;
            default:
                myHolder.im_cvBackGround.setBackgroundResource(R.drawable.oval_blue2);
                break;
        }

        // Seven keys map to fixed home_ drawables, and any other non-null key takes its icon from
        // QuickLinkRouter.getIconRes. A null key leaves the icon as inflated.
        if (item.getKey() != null) {
            if(item.getKey().equals("EARN_POINTS")){
                myHolder.img_image.setImageResource(R.drawable.home_earn_point);
            } else if (item.getKey().equals("ENJOY_OFFER")){
                myHolder.img_image.setImageResource(R.drawable.home_enjoy_offer);
            } else if (item.getKey().equals("CONVERT_POINTS")){
                myHolder.img_image.setImageResource(R.drawable.home_convert_point);
            } else if (item.getKey().equals("SHARE_POINTS")){
                myHolder.img_image.setImageResource(R.drawable.home_share_point);
            } else if (item.getKey().equals("DRATETEC")){
                myHolder.img_image.setImageResource(R.drawable.home_e_stamp);
            } else if (item.getKey().equals("SHARE_AND_DO_GOOD")){
                myHolder.img_image.setImageResource(R.drawable.home_share_do_good);
            } else if (item.getKey().equals("REDEEM_POINTS")){
                myHolder.img_image.setImageResource(R.drawable.home_redeem_point);
            } else {
                myHolder.img_image.setImageResource(QuickLinkRouter.getIconRes(item.getKey()));
            }
        }
    }

    /**
     * Does nothing without a listener. Otherwise the context must be a BaseActivity, or the cast
     * throws. A null key skips the analytics event.
     */
    private void handleItemClick(QuickLinkItem item, View view) {
        if (clickListener != null) {
            BaseActivity baseActivity = (BaseActivity) context;
            // Mapping null to the empty string keeps the String switch from throwing a
            // NullPointerException.
            switch (item.getKey() != null ? item.getKey() : ""){
                case "SHARE_AND_DO_GOOD":
                    AnalyticsEvents.logClickHomepageFeatures(baseActivity, "point-donation");
                    break;
                default:
                    break;
            }
            // Routing is left to QuickLinkRouter, which gets the context, the item, the
            // lvFragmentContainer1 id and the listener; the listener is not called here directly.
            QuickLinkRouter.handleClick(context, item, R.id.lvFragmentContainer1, clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new QuickLinkVH(inflater.inflate(R.layout.home_quick_item_square, parent, false));
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    /**
     * Stores the tile width in pixels and calls notifyDataSetChanged, so every tile is rebound
     * with new LayoutParams of that width.
     */
    public void setItemWidth(int width){
        this.itemWidth = width;
        notifyDataSetChanged();
    }

}
