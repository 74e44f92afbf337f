/*
 * Shows the user's favourite wallet offers as cards in a RecyclerView and lets them pick several
 * at once. onBindViewHolder fills each card from the offer: title, like count, dates, brand logo
 * and picture. It sizes the card for a wide or narrow layout, and it posts taps on the card or the
 * logo to the application's event bus. In select mode a tap on a card's overlay flips that item's
 * isSelected, shows or hides its tick and tells the OnSelectionChangedListener. The item list is a
 * static field, so each instance reads and replaces the same list. Changes to selectMode or
 * wideLayout show only after the rows are bound again.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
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
import com.telvovex.moneyback.model.MyWalletMainGridViewItem;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.MyWalletRecyclerViewAdapterOnItemClickEvent;

import app.core.ApiClient;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

public class MyFavouriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so creating a second adapter or calling setItems on any instance swaps the list seen
     * by all of them.
     */
    public static List<MyWalletMainGridViewItem> items;
    /**
     * Read only while binding: setSelectMode does not notify, so the caller must trigger a rebind
     * for the overlays to appear or vanish.
     */
    public boolean selectMode = false;
    /**
     * True picks the wide card sizes and the like-counter row in onBindViewHolder; false picks the
     * narrow card with the like row.
     */
    public boolean wideLayout = true;
    public Context context;
    public LayoutInflater inflater;
    public OnSelectionChangedListener listener;
    /**
     * The list passed in is kept by reference, not copied, so later changes the caller makes to it
     * show up here.
     */
    public MyFavouriteAdapter(Context context, ArrayList<MyWalletMainGridViewItem> items, OnSelectionChangedListener listener) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    // Drops the offer from the logged-in user's favourites, locally and on the server
    private void removeFavourite( final int position, View viewById ) {
        if(AppState.isLoggedIn) {
            // The offer id is a string, parsed here to an Integer; a non-numeric id throws
            // NumberFormatException.
            AppState.walletOfferIds.remove(Integer.valueOf(items.get(position).getmWalletItem().getId()));
            Utils.updateFavouriteCount(Integer.valueOf(items.get(position).getmWalletItem().getId()), false);
            // Neither items nor the adapter is changed here, so the card stays on screen until the
            // list is reset.
            ApiClient.getInstance(context).removeWalletOffer(items.get(position).getmWalletItem().getId());
        }
    }


    /**
     * Shows imgView for a selected item and hides it otherwise, then calls the listener if one was
     * given; the overlay click handler calls this right after flipping isSelected.
     */
    public void refreshSelectionState(int position, View imgView) {

        if(items.get(position).isSelected) {
            imgView.setVisibility(View.VISIBLE);
        } else {
            imgView.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    /**
     * Deselects every item and rebinds all rows so each tick is hidden; unlike a tap, this does
     * not call the listener.
     */
    public void clearSelection() {
        for (int k = 0; k < items.size(); k++) {
            items.get(k).setSelected(false);
        }
        notifyDataSetChanged();
    }

    public List<MyWalletMainGridViewItem> getItems() {
        return items;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public int getItemCount() { return items == null ? 0 : items.size(); }

    /**
     * Uses only the first brand's horizontal logo. The offer must have at least one brand, or
     * the get throws.
     */
    public final void loadBrandLogo(final ViewHolder holder, OfferDetailItem item) {
        Utils.loadImageWithPlaceholder(false, item.getBrand().get(0).getHorizontalLogoImage(), holder.brand);
    }

    public void setItems(List<MyWalletMainGridViewItem> items, Context context) {
        // The old list object is emptied before the new one is stored; that object is the one
        // handed to the constructor or to an earlier setItems call.
        this.items.clear();
        this.items = items;
        // The context and inflater are updated after the notify; later binds and new holders use
        // the new context.
        notifyDataSetChanged();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast always holds because onCreateViewHolder only ever creates
        // MyFavouriteAdapter.ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final OfferDetailItem offerDetailItem = items.get(position).getmWalletItem();
        viewHolder.tv_wallet_title.setText(offerDetailItem.getTitle());


        DebugLog.logError("11144422",offerDetailItem.getTitle()+" : "+Utils.getFavouriteCount(Integer.parseInt(offerDetailItem.getId())));


        // A cached count of -1 means no local value, so the server's count is shown
        if (Utils.getFavouriteCount(Integer.parseInt(offerDetailItem.getId())) == -1) {
            // For example, with no cached count and a server walletCount of 12, the text is "12 "
            // followed by the card_liked string.
            viewHolder.tv_card_like.setText(offerDetailItem.getWalletCount()+" "+context.getString(R.string.card_liked));
        } else {
            viewHolder.tv_card_like.setText(Utils.getFavouriteCount(Integer.parseInt(offerDetailItem.getId()))+" "+context.getString(R.string.card_liked));
        }


        // Uses the same cache-or-server rule for the small counter; the server fallback adds a
        // trailing space ("12 "), while a cached count of 5 shows just "5".
        if (Utils.getFavouriteCount(Integer.parseInt(offerDetailItem.getId())) == -1) {
            viewHolder.tv_likeCounter.setText(offerDetailItem.getWalletCount()+" ");
        } else {
            viewHolder.tv_likeCounter.setText(""+Utils.getFavouriteCount(Integer.parseInt(offerDetailItem.getId())));
        }




        // The valid-until date arrives as "yyyy-MM-dd HH:mm:ss" and is rewritten in the app's
        // general date format before it goes into the due-date text.
        String formattedDate = Utils.convertDateFormat(offerDetailItem.getValidUtilDate(), "yyyy-MM-dd HH:mm:ss", context.getString(R.string.general_date_format));
        viewHolder.tv_card_due_date.setText(String.format(context.getString(R.string.earnandredeem_due_date),formattedDate));

        // The valid-until date is parsed to the minute only; SimpleDateFormat.parse(String) stops
        // once the pattern is matched, so the trailing seconds are ignored. The end date keeps its
        // seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat formatterEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
        // If a parse fails, that date keeps the current time. A failure on the valid-until date
        // also skips the end date, so both stay at now.
        Date validUntilDate = new Date();
        Date endDate = new Date();
        try {
            validUntilDate = sdf.parse(offerDetailItem.getValidUtilDate());
            endDate = formatterEnd.parse(offerDetailItem.getEndDate());
            DebugLog.logError("getEndDate","getEndDate:"+endDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The end date goes in as a millisecond string together with the parsed valid-until Date;
        // Utils.getExpiryDaysLeftText builds the days-left text from the two.
        viewHolder.tv_valid_until_date_left.setText(Utils.getExpiryDaysLeftText(context, endDate.getTime()+"", validUntilDate));

        loadBrandLogo(viewHolder, offerDetailItem);

        // The listener keeps the position and offer from this bind, so the event carries the
        // values the row had when it was last bound.
        viewHolder.brand.setOnClickListener(v->{
            EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent event = new EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent();
            event.setPosition(position);
            event.setPromotion(true);
            event.setBrand(true);
            event.setmOfferDetailItem(offerDetailItem);
            MyApplication.getInstance().eventBus.post(event);
        });

        // The big image is loaded without a placeholder, so the view shows whatever it held before
        // until the load finishes.
        Glide.with(context).load( offerDetailItem.getBigImage() ).into(viewHolder.picture);


        // This rule matches the expired overlay below: the only cards left without a tap listener
        // from this bind are the expired cards that are not point-redeem offers, which are the
        // ones that show that overlay.
        if( !offerDetailItem.isExpired() || offerDetailItem.isMbPointRedeem() ) {
            viewHolder.ll_mywallet_org_item.setOnClickListener(v->{
                MyWalletRecyclerViewAdapterOnItemClickEvent event = new MyWalletRecyclerViewAdapterOnItemClickEvent();
                // Reads items at tap time rather than the captured offer, so if the list changed
                // since the bind, the event carries whatever item now sits at this index.
                event.setItem(items.get(position).getmWalletItem());
                event.setPosition(position);
                event.setOfferId(items.get(position).getmWalletItem().getId());
                MyApplication.getInstance().eventBus.post(event);
            });
        }

        // The tick is looked up inside the overlay, not taken from the holder field, and its icon
        // follows AppState.isVip.
        final ImageView tick = viewHolder.rl_mywallet_select_overlay.findViewById(R.id.img_select_tick);
        tick.setImageResource(AppState.isVip ? R.drawable.selectedbrown : R.drawable.select);
        // Sets the tick's starting visibility to match the stored selection, so a rebind after
        // scrolling or clearSelection shows the right state.
        if (!items.get(position).isSelected) {
            tick.setVisibility(View.GONE);
        } else {
            tick.setVisibility(View.VISIBLE);
        }

        viewHolder.rl_mywallet_select_overlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Flips the flag on the model, so the selection outlives the row's views and shows
                // again on the next bind.
                if (!items.get(position).isSelected) {
                    items.get(position).setSelected(true);
                } else {
                    items.get(position).setSelected(false);
                }
                refreshSelectionState(position, tick);

            }
        });

        // The card sizes are given as width-to-height ratios in screen units: the wide card is 345
        // wide by 320 tall, and its picture is 345 by 198. Both get rounded corners of 15.
        if( wideLayout ) {
            viewHolder.cvRoot.setRatio(RatioDatumMode.DATUM_WIDTH, Utils.toPixelsByXdpi(345f, context), Utils.toPixelsByXdpi(320f, context));
            viewHolder.cvRoot.setRadius(Utils.toPixelsByXdpi(15f, context));
            viewHolder.cvPicture.setRatio(RatioDatumMode.DATUM_WIDTH, Utils.toPixelsByXdpi(345f, context), Utils.toPixelsByXdpi(198f, context));
            viewHolder.cvPicture.setRadius(Utils.toPixelsByXdpi(15f, context));
            viewHolder.ll_mywallet_org_item.setBackgroundColor( ContextCompat.getColor(context,  R.color.white));
            viewHolder.ll_like.setVisibility(View.GONE);
            viewHolder.ll_likeCounter.setVisibility(View.VISIBLE);
            viewHolder.RightPart.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.VISIBLE);
            // In the wide layout, tapping the like counter removes the offer from the favourites;
            // no listener is set on this row in the narrow layout.
            viewHolder.ll_likeCounter.setOnClickListener(v->{
                removeFavourite(position,v);
            });
            // The redeem badge shows only when the offer asks for it and has a non-empty display
            // type; otherwise it is hidden.
            if(offerDetailItem.isShowOfferDisplayType()){
                if(offerDetailItem.getOfferDisplayType()!=null && !offerDetailItem.getOfferDisplayType().equals("")){
                    viewHolder.tvRedeem.setText(offerDetailItem.getOfferDisplayType());
                    viewHolder.rlRedeemBackGround.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.rlRedeemBackGround.setVisibility(View.GONE);
                }

            }else{
                // The text is cleared as well as hidden, so a reused card carries no old label.
                viewHolder.rlRedeemBackGround.setVisibility(View.GONE);
                viewHolder.tvRedeem.setText("");
            }
        } else {
            // The narrow card is 168 wide by 260 tall with a 168 by 103 picture. The picture has
            // square corners, the right part and line are hidden, and the like row replaces the
            // counter.
            viewHolder.cvRoot.setRatio(RatioDatumMode.DATUM_WIDTH, Utils.toPixelsByXdpi(168f, context), Utils.toPixelsByXdpi(260f, context));
            viewHolder.cvRoot.setRadius(Utils.toPixelsByXdpi(15f, context));
            viewHolder.cvPicture.setRatio(RatioDatumMode.DATUM_WIDTH, Utils.toPixelsByXdpi(168f, context), Utils.toPixelsByXdpi(103f, context));
            viewHolder.cvPicture.setRadius(Utils.toPixelsByXdpi(0f, context));
            viewHolder.ll_mywallet_org_item.setBackgroundColor( ContextCompat.getColor(context,  R.color.qr_barcode_bg));
            viewHolder.rlPicture.setBackgroundColor( ContextCompat.getColor(context, R.color.white));
            viewHolder.ll_like.setVisibility(View.VISIBLE);
            viewHolder.ll_likeCounter.setVisibility(View.GONE);
            viewHolder.RightPart.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.rlRedeemBackGround.setVisibility(View.GONE);
        }

        // The select overlay follows selectMode as it was at bind time; it catches the taps that
        // flip the selection.
        if (selectMode) {
            viewHolder.rl_mywallet_select_overlay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_mywallet_select_overlay.setVisibility(View.GONE);
        }

        // A point-redeem offer keeps its card usable even after it expires; only other expired
        // offers get the overlay.
        if (offerDetailItem.isExpired()) {

            if(offerDetailItem.isMbPointRedeem()) {
                viewHolder.rl_mywallet_expired_overlay.setVisibility(View.GONE);
            } else {
                viewHolder.rl_mywallet_expired_overlay.setVisibility(View.VISIBLE);
            }

        } else {
            viewHolder.rl_mywallet_expired_overlay.setVisibility(View.GONE);
        }

        DebugLog.logError("tester", "label:"+offerDetailItem.getLabel());

        // The title colour is set again on every bind, so a card that is reused always starts from
        // the same colour.
        viewHolder.tv_wallet_title.setTextColor(ContextCompat.getColor(context, R.color.dusk_blue));


        // VIP offers indent the first line of the title to leave room for the VIP badge
        if (offerDetailItem.isVipOffer()) {
            viewHolder.im_vip.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(offerDetailItem.getTitle());
            // The span covers the first character, so an empty title would fail; it then keeps the
            // plain text set at the top.
            if (spannableString.length() > 0) {
                // The first line is indented by 25 dp and the rest by 0, so only the line beside
                // the VIP badge moves.
                spannableString.setSpan(new LeadingMarginSpan.Standard(Utils.dpToPx(25, context), 0), 0, 1, 0);
                viewHolder.tv_wallet_title.setText(spannableString);
            }
        } else {
            viewHolder.im_vip.setVisibility(View.GONE);
        }
    }
    
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout; inflating with attachToRoot false takes the
        // parent's layout params and leaves attaching to the RecyclerView.
        return new MyFavouriteAdapter.ViewHolder(inflater.inflate(R.layout.list_item_earn_and_redeem_offer, parent, false));
    }

    // Every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // Because the pool groups holders by view type, a holder is only reused for the same
        // position, so rows never share holders with one another.
        return position;
    }


    /**
     * Holds the card's views; ButterKnife.bind fills the annotated fields through
     * MyFavouriteAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.RightPart)
        public RelativeLayout RightPart;
        @BindView(R.id.brand)
        public ImageView brand;
        @BindView(R.id.cvPicture)
        public RatioCardView cvPicture;
        @BindView(R.id.cvRoot)
        public RatioCardView cvRoot;
        @BindView(R.id.im_vip)
        public ImageView im_vip;
        @BindView(R.id.img_select_tick)
        public ImageView img_select_tick;
        @BindView(R.id.img_select_untick)
        public ImageView img_select_untick;
        @BindView(R.id.line)
        public View line;
        @BindView(R.id.ll_detail)
        public LinearLayout ll_detail;
        @BindView(R.id.ll_like)
        public LinearLayout ll_like;
        @BindView(R.id.ll_likeCounter)
        public LinearLayout ll_likeCounter;
        @BindView(R.id.ll_mywallet_org_item)
        public LinearLayout ll_mywallet_org_item;
        @BindView(R.id.picture)
        public ImageView picture;
        @BindView(R.id.rlPicture)
        public RelativeLayout rlPicture;
        @BindView(R.id.rlRedeemBackGround)
        public RelativeLayout rlRedeemBackGround;
        @BindView(R.id.rl_mywallet_expired_overlay)
        public RelativeLayout rl_mywallet_expired_overlay;
        @BindView(R.id.rl_mywallet_select_overlay)
        public RelativeLayout rl_mywallet_select_overlay;
        @BindView(R.id.tvRedeem)
        public TextView tvRedeem;
        @BindView(R.id.tv_card_due_date)
        public TextView tv_card_due_date;
        @BindView(R.id.tv_card_like)
        public TextView tv_card_like;
        @BindView(R.id.tv_likeCounter)
        public TextView tv_likeCounter;
        @BindView(R.id.tv_valid_until_date_left)
        public TextView tv_valid_until_date_left;
        @BindView(R.id.tv_wallet_title)
        public TextView tv_wallet_title;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The counter row and right part start out visible; onBindViewHolder then sets them
            // for the chosen layout.
            ll_likeCounter.setVisibility(View.VISIBLE);
            RightPart.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Called after each tap that flips an item's selection; clearSelection does not call it.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }


}
