/*
 * Shows a list of offers as grid cells and turns taps into events posted on the application's
 * event bus. onCreateViewHolder inflates one cell layout, and onBindViewHolder fills it from the
 * offer at that position. It sets the like count, the due and expiry dates, the title, the image,
 * the overlays and the like icon. Taps on a cell that is not expired either post an item-click
 * event or go through toggleLike. toggleLike updates the shared favourite state in Utils, posts a
 * like event and asks for the cell to be rebound. Favourite membership and counts come from Utils,
 * so every bind reflects whatever that state holds at the time.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemListBaseOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.YouMayAlsoLikeItemBtnLikeOnClickEvent;

import app.util2.Utils;
import app.util2.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the "you may also like" grid. items, selectMode and appContext are static, so all
 * instances share them and the latest constructor call replaces them. Each adapter binds and
 * counts from its own list, adapterItems.
 */
public class YouMayAlsoLikeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created once in the constructor from the given context, and used for every cell inflation.
     */
    public LayoutInflater inflater;
    public static List<OfferDetailItem> items;
    /**
     * Refers to the caller's list itself, not a copy, so later changes to that list show on the
     * next count or bind.
     */
    private final List<OfferDetailItem> adapterItems;
    /**
     * Read on every bind to show or hide the select overlay, so a change takes effect only for
     * cells that are bound again.
     */
    public static boolean selectMode = false;
    public static Context appContext;
    /**
     * Kept from the constructor, although AdapterListener declares no methods for it to call.
     */
    public AdapterListener listener;

    public interface AdapterListener {

    }

    /**
     * onCreateViewHolder never builds this type, so the adapter itself never binds or shows it.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        protected HeaderViewHolder() {
            super(null);
        }
    }

    /**
     * ButterKnife fills the fields below from the views of you_may_also_like_gridview_item, using
     * the ids in their annotations.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_mywallet_expired_overlay)
        public RelativeLayout rl_mywallet_expired_overlay;
        @BindView(R.id.rl_mywallet_select_overlay)
        public RelativeLayout rl_mywallet_select_overlay;

        @BindView(R.id.ll_mywallet_org_item)
        public LinearLayout ll_mywallet_org_item;

        @BindView(R.id.img_select_tick)
        public ImageView img_select_tick;
        @BindView(R.id.img_select_untick)
        public ImageView img_select_untick;

        @BindView(R.id.picture)
        public ImageView picture;
        @BindView(R.id.tv_wallet_title)
        public TextView tv_wallet_title;
        @BindView(R.id.tv_wallet_date)
        public TextView tv_wallet_date;
        @BindView(R.id.img_isVIP_logo)
        public ImageView img_isVIP_logo;

        @BindView(R.id.tv_card_like)
        public TextView tv_card_like;
        @BindView(R.id.tv_card_due_date)
        public TextView tv_card_due_date;
        @BindView(R.id.tv_valid_until_date_left)
        public TextView tv_valid_until_date_left;
        @BindView(R.id.btn_like)
        public ImageView btn_like;

        @BindView(R.id.tv_label)
        public TextView tv_label;




        public ViewHolder(View itemView) {
            super(itemView);
            // The binding must run before onBindViewHolder reads any field, or those reads find
            // null.
            ButterKnife.bind(this, itemView);
        }
    }

    public YouMayAlsoLikeRecyclerViewAdapter(Context context, ArrayList<OfferDetailItem> items, AdapterListener listener) {
        // Assigning through this still writes the static field, so the last adapter constructed
        // decides what items holds.
        this.items = items;
        adapterItems = items;
        appContext = context;
        inflater = LayoutInflater.from(context);

        this.listener = listener;
    }

    @Override
    public int getItemViewType(final int position) {
        // Every position gets its own view type. RecyclerView pools holders by type, so a recycled
        // holder is reused only at the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and every cell gets the same layout. attachToRoot is false because
        // RecyclerView adds the view to the parent itself.
        return new ViewHolder(
                inflater.inflate(R.layout.you_may_also_like_gridview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns ViewHolder.
        final ViewHolder holder = (ViewHolder) viewHolder;

        String validUntilPattern = "yyyy-MM-dd HH:mm";
        String endDatePattern = "yyyy-MM-dd HH:mm:ss";

        final OfferDetailItem item = adapterItems.get(position);

        // A stored count of -1 falls back to the item's own walletCount. For example, -1 with
        // walletCount 12 shows "12 " followed by the card_liked text. A non-numeric id makes
        // parseInt throw here.
        if(Utils.getFavouriteCount(Integer.parseInt(item.getId()))==-1) {
            holder.tv_card_like.setText(item.getWalletCount() + " " + appContext.getString(R.string.card_liked));
        }else{
            holder.tv_card_like.setText(Utils.getFavouriteCount(Integer.parseInt(item.getId())) + " " + appContext.getString(R.string.card_liked));
        }

        // validUtilDate is read with the seconds pattern here, while the minute pattern is used to
        // parse it a few lines below.
        String date = Utils.convertDateFormat(item.getValidUtilDate(), "yyyy-MM-dd HH:mm:ss", appContext.getString(R.string.general_date_format));
        holder.tv_card_due_date.setText(String.format(appContext.getString(R.string.earnandredeem_due_date),date));

        SimpleDateFormat sdf = new SimpleDateFormat(validUntilPattern);
        SimpleDateFormat bdf = new SimpleDateFormat(endDatePattern);

        // Both dates default to now. A parse failure only logs. If validUtilDate parses but
        // the end date fails, endDate stays now.
        Date validUntilDate = new Date();
        Date endDate = new Date();

        try {
            validUntilDate = sdf.parse(item.getValidUtilDate());
            endDate = bdf.parse(item.getEndDate());
            DebugLog.logError("getEndDate","getEndDate:"+endDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The end date is passed as its millisecond value in string form, next to the parsed
        // valid-until date.
        holder.tv_valid_until_date_left.setText(Utils.getExpiryDaysLeftText(appContext,endDate.getTime()+"",validUntilDate));

        holder.tv_wallet_title.setText(item.getTitle());

        // The VIP logo is only ever made visible here, never hidden.
        if(item.isVipOffer()){
            holder.img_isVIP_logo.setVisibility(View.VISIBLE);
        }

        try {
            // The pattern puts the localized year, month and day strings after the yyyy, MM and dd
            // fields. It formats endDate, which is still now if its parse failed.
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy"+appContext.getString(R.string.earnandredeem_calendar_year)+"MM"+appContext.getString(R.string.earnandredeem_calendar_month)+"dd"+appContext.getString(R.string.earnandredeem_calendar_day));

            String date_wallet = String.format(appContext.getString(R.string.earnandredeem_due_date_wallet), inFormat.format(endDate));
            // Drop a trailing "-" left by the format string
            if(date_wallet.substring(date_wallet.length()-1,date_wallet.length()).equals("-")){
                date_wallet = date_wallet.substring(0, date_wallet.length() - 1);
            }
            holder.tv_wallet_date.setText(date_wallet);

            DebugLog.logError("WalletDebug","date:"+inFormat.format(endDate));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // The image loads through the application-level context rather than the cell's own view.
        Glide.with(appContext).load(item.getBigImage()).into(holder.picture);


        // Cells of expired items get no click listeners set here, so only offers that are not
        // expired post events.
        if(!item.isExpired()){
            holder.ll_mywallet_org_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EarnAndRedeemListBaseOnItemClickEvent event = new EarnAndRedeemListBaseOnItemClickEvent();
                    // position is captured at bind time, so the event carries the index the cell
                    // had when it was last bound.
                    event.setPosition(position);
                    event.setOfferId(item.getId());
                    event.setmOfferDetailItem(item);
                    MyApplication.getInstance().eventBus.post(event);

                }
            });


            holder.btn_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleLike(item, holder, position, v);
                }
            });
        }


        final ImageView imgV = holder.rl_mywallet_select_overlay.findViewById(R.id.img_select_tick);
        // The select overlay follows the static selectMode, which all adapters share.
        if(selectMode){


            holder.rl_mywallet_select_overlay.setVisibility(View.VISIBLE);
        }else{
            holder.rl_mywallet_select_overlay.setVisibility(View.GONE);
        }


        if(item.isExpired()){
            holder.rl_mywallet_expired_overlay.setVisibility(View.VISIBLE);
        }else{
            holder.rl_mywallet_expired_overlay.setVisibility(View.GONE);
        }


        // The icon shows the current favourite membership from Utils, which toggleLike also
        // updates.
        if(Utils.isInFavouriteList(item.getId())){
            holder.btn_like.setImageDrawable(appContext.getDrawable(R.drawable.favorite_red_aos));
        }else {
            holder.btn_like.setImageDrawable(appContext.getDrawable(R.drawable.favorite_full_white_aos));
        }


        // An empty or null label hides the label view, so no blank space is left for it.
        if(!TextUtils.isEmpty(item.getLabel())) {
            holder.tv_label.setVisibility(View.VISIBLE);
            holder.tv_label.setText(item.getLabel());
        }else{
            holder.tv_label.setVisibility(View.GONE);
        }



    }

    /**
     * Flips the offer's favourite state from its current membership in the Utils favourite list.
     * It swaps the icon, updates the shared count and the item's wallet flag, and copies the new
     * count into walletCount. It then posts a like event with add set to the new state and asks
     * for the cell to be rebound, and that rebind reads the updated count and membership again.
     */
    private void toggleLike(final OfferDetailItem item, final ViewHolder holder, final int position, View v) {
        YouMayAlsoLikeItemBtnLikeOnClickEvent event = new YouMayAlsoLikeItemBtnLikeOnClickEvent();
        if (Utils.isInFavouriteList(item.getId())) {
            event.setAdd(false);
            holder.btn_like.setImageDrawable(appContext.getDrawable(R.drawable.favorite_full_white_aos));
            Utils.updateFavouriteCount(Integer.valueOf(item.getId()),false);
            item.setInWallet(false);
            item.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(item.getId())));

        }else{
            holder.btn_like.setImageDrawable(appContext.getDrawable(R.drawable.favorite_red_aos));
            event.setAdd(true);
            Utils.updateFavouriteCount(Integer.valueOf(item.getId()),true);
            item.setInWallet(true);
            item.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(item.getId())));
        }
        event.setOfferName(item.getTitle());
        event.setOfferID(item.getId());
        MyApplication.getInstance().eventBus.post(event);
        // Rebinding at the bind-time position redraws the like count from the count just updated.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return adapterItems == null ? 0 : adapterItems.size();
    }
}
