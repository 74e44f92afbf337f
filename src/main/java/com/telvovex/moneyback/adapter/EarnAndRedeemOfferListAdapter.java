/*
 * RecyclerView adapter that shows offers as cards with an image, title, dates, a like count and
 * overlays. setOfferList stores a VIP-sorted copy and redraws. onCreateViewHolder inflates one row
 * layout, and onBindViewHolder fills every view from the OfferDetailItem at that position, reading
 * favourite state and counts from Utils. Row and like taps go to onItemClick and onLikeClick,
 * which post events on the application's event bus. onLikeClick also updates the favourite store
 * and the item, then rebinds the row. The static selectMode is shared by every instance and is
 * read on each bind.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemBaseItemBtnLikeOnClickEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemListBaseOnItemClickEvent;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import app.util2.Utils;
import app.util2.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

public class EarnAndRedeemOfferListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String logTag = "EarnAndRedeemOfferListAdapter";
    /**
     * Static, so it is shared by every adapter instance. It is only read while binding, so a
     * change shows only in rows that are bound afterwards, for example after notifyDataSetChanged.
     */
    public static boolean selectMode = false;

    public Context context;

    /**
     * Stays null until setOfferList is called, and getItemCount treats null as an empty list.
     */
    public ArrayList<OfferDetailItem> offerList;

    /**
     * Copied into each row-click event at tap time, so a setPageType call affects later taps
     * without any rebind.
     */
    public int pageType = 0;

    /**
     * Returns the list stored by setOfferList, which is whatever Utils.sortOffersByVip returned
     * and may differ from the list that was passed in.
     */
    public ArrayList<OfferDetailItem> getOfferList() {
        return offerList;
    }

    public EarnAndRedeemOfferListAdapter(Context context){
        this.context = context;
    }

    /**
     * Loads the offer's big image into the row picture through Glide, using default_offer both
     * while loading and when the load fails.
     */
    public final void bindPicture(ListItemViewHolder holder, OfferDetailItem item) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_offer)
                .placeholder(R.drawable.default_offer);

        Glide.with(context)
                .load(item.getBigImage()).apply(options)
                .into(new DrawableImageViewTarget(holder.picture));

    }

    @Override
    public int getItemCount() {
        if (offerList == null) return 0;
        return offerList.size();
    }

    /**
     * Ids are plain positions, so an id follows the slot rather than the offer. After re-sorting,
     * the same id can name a different offer.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Positions reported by click events refer to this sorted order, not to the caller's original
     * order.
     */
    public void setOfferList(ArrayList<OfferDetailItem> offerList) {
        this.offerList = Utils.sortOffersByVip(offerList);
        notifyDataSetChanged();
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Static holder whose view fields are filled by ButterKnife from the ids in the annotations
     * below.
     */
    public static class ListItemViewHolder extends RecyclerView.ViewHolder {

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

        /**
         * Bound to the view with id im_vip. The binding class must use the same id.
         */
        @BindView(R.id.im_vip)
        public ImageView iv_crown;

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

        @BindView(R.id.cvRoot)
        public RatioCardView cvRoot;

        @BindView(R.id.cvPicture)
        public RatioCardView cvPicture;

        public ListItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The cast assumes every holder came from onCreateViewHolder, which creates only
     * ListItemViewHolder. Every view is set in both branches of each condition, because recycled
     * holders keep the state of their previous row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final ListItemViewHolder holder = (ListItemViewHolder)viewHolder;
        final OfferDetailItem item = offerList.get(i);
        DebugLog.logError(logTag, "OfferDetailItem:" + item);
        final int position = i;

        // Utils.getFavouriteCount returns -1 when it has no local count, and the server's
        // walletCount is then shown instead. For example, a local count of 5 gives "5 " followed
        // by the card_liked string. A non-numeric id throws NumberFormatException here.
        if(Utils.getFavouriteCount(Integer.parseInt(item.getId())) == -1){
            holder.tv_card_like.setText(item.getWalletCount()+ " " + context.getString(R.string.card_liked));
        }else{
            holder.tv_card_like.setText(Utils.getFavouriteCount(Integer.parseInt(item.getId()))+ " " + context.getString(R.string.card_liked));
        }

        // Reformats the full timestamp from "yyyy-MM-dd HH:mm:ss" into the app's general date
        // pattern for the due-date line.
        String validUntilDate = Utils.convertDateFormat(item.getValidUtilDate(), "yyyy-MM-dd HH:mm:ss", context.getString(R.string.general_date_format));
        DebugLog.logError(logTag,"validUntilDate:"+ validUntilDate);
        holder.tv_card_due_date.setText(String.format(context.getString( R.string.earnandredeem_due_date), validUntilDate));


        // Only the date part is parsed. DateFormat.parse ignores text after the pattern, so a
        // value with a time appended parses as midnight of that day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat endDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // If parsing validUtilDate fails, both dates stay at the current time. If only getEndDate
        // fails, validUntilDay is parsed and endDay stays at the current time.
        Date validUntilDay = new Date();
        Date endDay = new Date();
        try {
            validUntilDay = dateFormat.parse(item.getValidUtilDate());
            endDay = endDateFormat.parse(item.getEndDate());
            DebugLog.logError("getEndDate", "getEndDate:" + endDay.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The end day is passed as a millisecond string, together with the parsed valid-until
        // date.
        holder.tv_valid_until_date_left.setText(Utils.getExpiryDaysLeftText(context, endDay.getTime() + "",validUntilDay));

        holder.tv_wallet_title.setText(item.getTitle());

        if (item.isVipOffer()) {
            holder.iv_crown.setVisibility(View.VISIBLE); //visible
        } else {
            holder.iv_crown.setVisibility(View.GONE); //gone
        }

        //************************Set up wallet strings****************************/
        try{
            // The localised year, month and day strings are placed unquoted between pattern
            // letters, so they become part of the SimpleDateFormat pattern. An invalid pattern
            // throws here and is caught below, leaving the previous wallet date text in place.
            SimpleDateFormat formatter = new SimpleDateFormat( "yyyy"+context.getString(R.string.earnandredeem_calendar_year)+"MM"+ context.getString(R.string.earnandredeem_calendar_month)+"dd"+ context.getString(R.string.earnandredeem_calendar_day));
            String walletdate = String.format(context.getString( R.string.earnandredeem_due_date_wallet), formatter.format(endDay));

            // drop a trailing '-'
            if(walletdate.substring(walletdate.length()-1,walletdate.length()).equals("-")) walletdate = walletdate.substring(0,walletdate.length()-1);
            holder.tv_wallet_date.setText(walletdate);

            DebugLog.logError("WalletDebug","date:"+formatter.format(endDay));
        } catch(Exception e){
            e.printStackTrace();
        }

        // Resets the picture before the Glide load so that a recycled row does not show the
        // previous offer's image while the new one loads.
        holder.picture.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.default_offer));

        bindPicture(holder, item);
        // Both lambdas capture the item and position from this bind, so they stay correct only
        // until the row is bound again.
        holder.ll_mywallet_org_item.setOnClickListener(view -> onItemClick(item, position, view));
        holder.btn_like.setOnClickListener(view -> onLikeClick(item,holder,position,view));

        ImageView imgViewSelectOverlay = (ImageView) holder.rl_mywallet_select_overlay.findViewById(R.id.img_select_tick);

        if(!TextUtils.isEmpty(item.getLabel())){
            holder.tv_label.setVisibility(View.VISIBLE);
            holder.tv_label.setText(item.getLabel());
        }else{
            holder.tv_label.setVisibility(View.GONE);
        }

        // Select overlay visibility follows the shared static flag.
        if (selectMode == true){
            holder.rl_mywallet_select_overlay.setVisibility(View.VISIBLE);
        }else{
                holder.rl_mywallet_select_overlay.setVisibility(View.GONE);
        }

        if(item.isExpired()){
            holder.rl_mywallet_expired_overlay.setVisibility(View.VISIBLE);
        }else{
            holder.rl_mywallet_expired_overlay.setVisibility(View.GONE);
        }

        // Uses the same favourite check as onLikeClick, so the icon set there matches what this
        // bind shows after notifyItemChanged.
        if(Utils.isInFavouriteList(item.getId())){
            holder.btn_like.setImageDrawable(context.getDrawable(R.drawable.favorite_red_aos));
        }else{
            holder.btn_like.setImageDrawable(context.getDrawable(R.drawable.favorite_full_white_aos));
        }

        // Offers that cannot be walleted have no like button at all.
        if(item.isCanWallet()){
            holder.btn_like.setVisibility(View.VISIBLE);
        }else{
            holder.btn_like.setVisibility(View.GONE);
        }

        holder.tv_wallet_title.setTextColor(ContextCompat.getColor(context, R.color.dusk_blue));

        // cvRoot is given a 168:260 ratio and cvPicture a 168:103 ratio, both with width as the
        // datum. Every value goes through Utils.toPixelsByXdpi, and the corner radius is 15 for
        // the card and 0 for the picture.
        holder.cvRoot.setRatio(RatioDatumMode.DATUM_WIDTH, Utils.toPixelsByXdpi(168,context), Utils.toPixelsByXdpi(260,context));
        holder.cvRoot.setRadius(Utils.toPixelsByXdpi(15,context));
        holder.cvPicture.setRatio(RatioDatumMode.DATUM_WIDTH, Utils.toPixelsByXdpi(168,context), Utils.toPixelsByXdpi(103,context));
        holder.cvPicture.setRadius(Utils.toPixelsByXdpi(0,context));

    }

    /**
     * Expired offers ignore taps. Otherwise one event carries the position, the current pageType,
     * the offer id and the item itself to bus subscribers.
     */
    private void onItemClick(OfferDetailItem item, final int position, View view){
        if(!item.isExpired()){

            EarnAndRedeemListBaseOnItemClickEvent event = new EarnAndRedeemListBaseOnItemClickEvent();
            event.setPosition(position);
            event.setPageType(pageType);
            event.setOfferId(item.getId());
            event.setmOfferDetailItem(item);

            MyApplication.getInstance().eventBus.post(event);

        }
    }

    /**
     * Expired offers ignore likes. Otherwise the current favourite state picks the branch: the
     * icon is swapped at once, the favourite store is updated, and the item's inWallet flag and
     * walletCount are set from the store. The event is then posted, and notifyItemChanged rebinds
     * the row so that the count label and icon are recomputed.
     */
    private void onLikeClick(OfferDetailItem item, ListItemViewHolder holder, final int position, View view){
        if(item.isExpired()){
            return;
        }

        EarnAndRedeemBaseItemBtnLikeOnClickEvent event = new EarnAndRedeemBaseItemBtnLikeOnClickEvent();

        if (Utils.isInFavouriteList(item.getId())) {
            event.setAdd(false);
            holder.btn_like.setImageDrawable(context.getDrawable(R.drawable.favorite_full_white_aos));

            Utils.updateFavouriteCount(Integer.valueOf(item.getId()), false);
            item.setInWallet(false);
            item.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(item.getId())));
        } else {
            holder.btn_like.setImageDrawable(context.getDrawable(R.drawable.favorite_red_aos));
            event.setAdd(true);

            Utils.updateFavouriteCount(Integer.valueOf(item.getId()), true);
            item.setInWallet(true);
            item.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(item.getId())));
        }
        event.setOfferID(item.getTitle());
        event.setOfferID(item.getId());
        MyApplication.getInstance().eventBus.post(event);
        notifyItemChanged(position);
    }

    /**
     * The viewType is ignored, and every row uses list_item_earn_and_redeem_offer. The view is
     * inflated without being attached, because RecyclerView attaches rows itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v;
        v = inflater.inflate(R.layout.list_item_earn_and_redeem_offer, viewGroup, false);
        return new ListItemViewHolder(v);
    }

}
