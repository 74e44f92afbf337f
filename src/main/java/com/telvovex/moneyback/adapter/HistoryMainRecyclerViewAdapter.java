/*
 * Lists history offers in a sticky-header grid, with one section per calendar day taken from each
 * offer's last-read time and a header naming that day relative to today. The constructor stores
 * the item list and context in static fields shared by every instance. groupWalletItemsByDate then
 * builds a date-to-items map plus a list of dates whose order fixes section order, and section and
 * item lookups go through both. Each bound item shows the offer's title, like count, due date,
 * days-left text, image, label and favourite button. Taps on the card or the like button post
 * events on the application event bus, and liking also updates app-wide favourite state.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.MyWalletMainGridViewItem;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.HistoryListItemBtnLikeOnClickEvent;
import com.telvovex.moneyback.updateEvent.MyWalletRecyclerViewAdapterOnItemClickEvent;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import app.util2.Utils;
import app.util2.AppState;
import app.util2.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

public class HistoryMainRecyclerViewAdapter extends StickyHeaderGridAdapter {
    /**
     * Static, so building another adapter replaces the list and context seen by every existing
     * instance; click positions are indexes into this list.
     */
    public static ArrayList<MyWalletMainGridViewItem> walletItems;
    public LayoutInflater inflater;
    public static Context appContext;
    /**
     * Keys are midnight dates parsed from the last-read day, so all items read on one day share a
     * key.
     */
    public HashMap<Date, ArrayList<MyWalletMainGridViewItem>> itemsByDate;
    /**
     * Holds each key of itemsByDate once, in the order the first item of that day appears in
     * walletItems; it is not sorted.
     */
    public ArrayList<Date> dates;

    public HistoryMainRecyclerViewAdapter(Context context, ArrayList<MyWalletMainGridViewItem> items){
        HistoryMainRecyclerViewAdapter.walletItems = items;
        // Grouping reads only the static list, so it can run before appContext and inflater are
        // set.
        groupWalletItemsByDate();
        appContext = context;
        inflater = LayoutInflater.from(context);
    }

    public static class HeaderHolder extends StickyHeaderGridAdapter.HeaderViewHolder {
        @BindView(R.id.header_title)
        public TextView header_title;

        public HeaderHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ViewHolder extends StickyHeaderGridAdapter.ItemViewHolder {
        @BindView(R.id.cvRoot) public RatioCardView cvRoot;
        @BindView(R.id.cvPicture) public RatioCardView cvPicture;

        @BindView(R.id.rl_mywallet_expired_overlay)
        public RelativeLayout rl_mywallet_expired_overlay;

        @BindView(R.id.rl_mywallet_select_overlay)
        public RelativeLayout rl_mywallet_select_overlay;

        @BindView(R.id.txt_mywallet_expired_overlay)
        public TextView txt_mywallet_expired_overlay;

        @BindView(R.id.ll_mywallet_org_item)
        public LinearLayout ll_mywallet_org_item;

        @BindView(R.id.img_select_tick)
        public ImageView img_select_tick;
        @BindView(R.id.img_select_untick)
        public ImageView img_select_untick;

        @BindView(R.id.picture)
        public ImageView picture;

        @BindView(R.id.tv_wallet_title) public TextView tv_wallet_title;
        @BindView(R.id.im_vip) public ImageView im_vip;
        @BindView(R.id.tv_card_like) public TextView tv_card_like;
        @BindView(R.id.btn_like) public ImageView btn_like;
        @BindView(R.id.tv_card_due_date) public TextView tv_card_due_date;
        @BindView(R.id.tv_valid_until_date_left) public TextView tv_valid_until_date_left;
        @BindView(R.id.tv_label) public TextView tv_label;

        @BindView(R.id.RightPart)
        public RelativeLayout RightPart;


        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);


        }
    }

    @Override
    public int getSectionCount() {

        // Null only if grouping never ran; the constructor always runs it, so this is normally the
        // number of distinct days.
        if (itemsByDate == null)
            return 0;

        return itemsByDate.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        // The section index maps to a date through dates, then to that day's items through the
        // map; both are filled together, so every listed date has a list.
        Date date = this.dates.get(section);
        ArrayList<MyWalletMainGridViewItem> items = itemsByDate.get(date);

        return items.size();

    }

    @Override
    public void onBindHeaderViewHolder(StickyHeaderGridAdapter.HeaderViewHolder holder, int section) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date itemDate = this.dates.get(section);
        String currentDateString = new SimpleDateFormat("dd/MM/yyyy").format(itemDate);
        String dueDateString = currentDateString;
        Date dateNow = null;
        try {
            // Formats now as a bare day and parses it back, giving today at local midnight so it
            // lines up with the header dates.
            dateNow = simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }



        // Whole days between today and the header date, found by dividing each value's
        // milliseconds by one day; for example, an item read two days ago gives 2.
        int daySpace = (int)(dateNow.getTime()/(24*60*60*1000)-(int)(itemDate.getTime()/(24*60*60*1000)));

        // A value of 0 shows today and 1 shows yesterday. Any other value below 8, including
        // negative ones from dates after today, shows the weekday name, and 8 or more keeps the
        // dd/MM/yyyy text.
        if (daySpace == 0)
        {
            // find the difference with now
            dueDateString = appContext.getResources().getString(R.string.label_today);
        }
        else if(daySpace == 1)
        {
            dueDateString = appContext.getResources().getString(R.string.label_yesterday);

        }
        else if(daySpace < 8)
        {
            java.util.Calendar cal = Calendar.getInstance();
            cal.setTime(itemDate);
            int day_of_week = cal.get(Calendar.DAY_OF_WEEK);

            // Calendar numbers days from 1 for Sunday to 7 for Saturday, so every value has a
            // case.
            switch(day_of_week)
            {
                case 2:
                    dueDateString = appContext.getResources().getString(R.string.label_monday);
                    break;
                case 3:
                    dueDateString = appContext.getResources().getString(R.string.label_tuesday);
                    break;
                case 4:
                    dueDateString = appContext.getResources().getString(R.string.label_wednesday);
                    break;
                case 5:
                    dueDateString = appContext.getResources().getString(R.string.label_thursday);
                    break;
                case 6:
                    dueDateString = appContext.getResources().getString(R.string.label_friday);
                    break;
                case 7:
                    dueDateString = appContext.getResources().getString(R.string.label_saturday);
                    break;
                case 1:
                    dueDateString = appContext.getResources().getString(R.string.label_sunday);
                    break;
            }
        }


        HeaderHolder hHolder = (HeaderHolder)holder;

        hHolder.header_title.setText(dueDateString);
    }

    @Override
    public void onBindItemViewHolder(StickyHeaderGridAdapter.ItemViewHolder viewHolder, int section, int offset) {

        ViewHolder walletHolder = (ViewHolder)viewHolder;

        walletHolder.RightPart.setVisibility(View.GONE);
        Date date = this.dates.get(section);
        ArrayList<MyWalletMainGridViewItem> items = itemsByDate.get(date);
        MyWalletMainGridViewItem mainItem = items.get(offset);
        OfferDetailItem item = mainItem.getmWalletItem();


        // This is the index in the full static list, not the grid position. It is the value sent
        // with click events and the one toggleLike passes to notifyItemChanged.
        final int position = walletItems.indexOf(mainItem);

        walletHolder.tv_wallet_title.setText(item.getTitle());

        // A favourite count of -1 falls back to the offer's own wallet count; toggleLike repeats
        // the same rule.
        if (Utils.getFavouriteCount(Integer.parseInt(item.getId())) == -1) {
            walletHolder.tv_card_like.setText(item.getWalletCount() + " " + appContext.getString(R.string.card_liked));
        } else {
            walletHolder.tv_card_like.setText(Utils.getFavouriteCount(Integer.parseInt(item.getId())) + " " + appContext.getString(R.string.card_liked));
        }

        if (item.isVipOffer()) {
            walletHolder.im_vip.setVisibility(View.VISIBLE);

            SpannableString spnTitle = new SpannableString(item.getTitle());
            // The span covers the first character, so an empty title is skipped; it indents the
            // title's first line by 25dp.
            if (spnTitle.length() > 0) {
                spnTitle.setSpan(new LeadingMarginSpan.Standard(Utils.dpToPx(25.0F, appContext), 0), 0, 1, 0);
                walletHolder.tv_wallet_title.setText(spnTitle);
            }
        }
        else{
            walletHolder.im_vip.setVisibility(View.GONE);
        }


        // Reformats the valid-until date from yyyy-MM-dd HH:mm:ss into the app's general date
        // format for the due-date line.
        String date_wallet_card_expired = Utils.convertDateFormat(item.getValidUtilDate(), "yyyy-MM-dd HH:mm:ss", appContext.getString(R.string.general_date_format));

        walletHolder.tv_card_due_date.setText(String.format(appContext.getString(R.string.earnandredeem_due_date), date_wallet_card_expired));

        // parse() reads only the leading "yyyy-MM-dd HH:mm" of the valid-until date and ignores
        // the seconds. If either parse fails, the values that are not yet parsed stay at the
        // current time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat endDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date validUntilDate = new Date();
        Date endingDate = new Date();
        try {
            validUntilDate = simpleDateFormat.parse(item.getValidUtilDate());
            endingDate = endDateFormat.parse(item.getEndDate());
            DebugLog.logError("getEndDate", "getEndDate:"+endingDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The end date is passed as its milliseconds in text form, alongside the parsed
        // valid-until date.
        String leftText = Utils.getExpiryDaysLeftText(appContext, endingDate.getTime()+"", validUntilDate);
        walletHolder.tv_valid_until_date_left.setText(leftText);

        Utils.loadImage(item.getBigImage(), walletHolder.picture, R.drawable.default_offer);

        // Only offers redeemed with points or not yet expired open on tap. Otherwise the listener
        // is removed, so a recycled holder does not keep the previous item's handler.
        if(item.isMbPointRedeem() || !item.isExpired()){
            walletHolder.ll_mywallet_org_item.setOnClickListener(view -> {
            BaseAdapterEvent onItemClickEvent = new MyWalletRecyclerViewAdapterOnItemClickEvent();
            onItemClickEvent.setPosition(position);
            MyApplication.getInstance().eventBus.post(onItemClickEvent);
        });}else {
            walletHolder.ll_mywallet_org_item.setOnClickListener(null);
        }





        //region this is for managing expired item
        if(item.isExpired())
        {
            // The expired overlay shows only for expired offers not redeemed with points; each
            // branch sets visibility because holders are reused.
            if(item.isMbPointRedeem()){
                walletHolder.rl_mywallet_expired_overlay.setVisibility(View.GONE);
            }else {
                walletHolder.rl_mywallet_expired_overlay.setVisibility(View.VISIBLE);
                walletHolder.txt_mywallet_expired_overlay.setTextColor(appContext.getResources().getColor(R.color.white));
                walletHolder.txt_mywallet_expired_overlay.setBackgroundResource(R.drawable.round_corner_greyishbrowntwo);
            }
        }
        else {
            walletHolder.rl_mywallet_expired_overlay.setVisibility(View.GONE);
        }
        //endregion

        walletHolder.btn_like.setOnClickListener(view -> toggleLike(item, walletHolder, position, view));


        // The isCanWallet check below overrides this hide and decides the final visibility.
        walletHolder.btn_like.setVisibility(View.GONE);

        DebugLog.logError("devuser", "label:"+item.getLabel());
        if (!TextUtils.isEmpty(item.getLabel()))
        {
            walletHolder.tv_label.setVisibility(View.VISIBLE);
            walletHolder.tv_label.setText(item.getLabel());
        }
        else
            walletHolder.tv_label.setVisibility(View.GONE);

        // The heart icon follows Utils.isInFavouriteList for the offer id, and toggleLike swaps it
        // on tap.
        if (Utils.isInFavouriteList(item.getId())) {
            walletHolder.btn_like.setImageDrawable(appContext.getDrawable(R.drawable.favorite_red_aos));
        } else {
            walletHolder.btn_like.setImageDrawable(appContext.getDrawable(R.drawable.favorite_full_white_aos));
        }

        if (item.isCanWallet())
            walletHolder.btn_like.setVisibility(View.VISIBLE);
        else
            walletHolder.btn_like.setVisibility(View.GONE);

        // Both cards are sized with width as the datum, at 168:260 for the whole card and 168:103
        // for the picture, and are reapplied on every bind.
        walletHolder.cvRoot.setRatio(RatioDatumMode.DATUM_WIDTH, Utils.toPixelsByXdpi(168.0F,appContext), Utils.toPixelsByXdpi(260.0F,appContext));
        walletHolder.cvRoot.setRadius(Utils.toPixelsByXdpi(15.0F,appContext));
        walletHolder.cvPicture.setRatio(RatioDatumMode.DATUM_WIDTH, Utils.toPixelsByXdpi(168.0F,appContext), Utils.toPixelsByXdpi(103.0F,appContext));
        walletHolder.cvPicture.setRadius(Utils.toPixelsByXdpi(0.0F,appContext));

        walletHolder.tv_wallet_title.setTextColor(ContextCompat.getColor(appContext,R.color.dusk_blue));
    }

    @Override
    public StickyHeaderGridAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int type) {
        View view = inflater.inflate(R.layout.item_history_main_header, viewGroup, false);
        return new HeaderHolder(view);
    }

    @Override
    public StickyHeaderGridAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int type) {
        View view = inflater.inflate(R.layout.list_item_history_offer, viewGroup, false);
        return new ViewHolder(view);
    }

    // groups the wallet items by their last read date
    public void groupWalletItemsByDate() {

        this.itemsByDate = new HashMap<Date, ArrayList<MyWalletMainGridViewItem>>();
        this.dates = new ArrayList<Date>();

        // group the items accrodingly
        for (MyWalletMainGridViewItem item : HistoryMainRecyclerViewAdapter.walletItems) {
            OfferDetailItem walletItem = item.getmWalletItem();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

            try {
                // Items whose last-read day fails to parse are skipped and so appear in no
                // section. Two items read at different times of the same day land in one group,
                // because parse stops after yyyy-MM-dd.
                Date date = simpleDateFormat.parse(walletItem.getLastReadAt());


                // A new day creates its list and appends the date, keeping dates and the map in
                // step.
                if (!this.itemsByDate.containsKey(date)) {
                    ArrayList<MyWalletMainGridViewItem> items = new ArrayList<>();
                    this.itemsByDate.put(date, items);

                    this.dates.add(date);
                }

                this.itemsByDate.get(date).add(item);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Does nothing for expired offers not redeemed with points, the same rule as the card tap.
     * Otherwise it flips the offer between liked and not liked across AppState.walletOfferIds, the
     * favourite count, the icon, and the item's inWallet flag and wallet count. It then posts the
     * change on the event bus and redraws the row.
     */
    private void toggleLike(OfferDetailItem _item, ViewHolder holder, int position, View v) {

        if(_item.isMbPointRedeem() || !_item.isExpired()){
            HistoryListItemBtnLikeOnClickEvent event = new HistoryListItemBtnLikeOnClickEvent();

            // Passing Integer.valueOf to remove makes it remove the id by value rather than by
            // index.
            if (Utils.isInFavouriteList(_item.getId())) {
                // 從AppState移掉
                AppState.walletOfferIds.remove(Integer.valueOf(_item.getId()));

                Utils.updateFavouriteCount(Integer.valueOf(_item.getId()), false);
                event.setAdd(false);
                holder.btn_like.setImageDrawable(appContext.getDrawable(R.drawable.favorite_full_white_aos));
                _item.setInWallet(false);
                _item.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(_item.getId())));
            } else {
                // 新增到AppState
                AppState.walletOfferIds.add(Integer.valueOf(_item.getId()));
                holder.btn_like.setImageDrawable(appContext.getDrawable(R.drawable.favorite_red_aos));
                event.setAdd(true);

                Utils.updateFavouriteCount(Integer.valueOf(_item.getId()), true);
                _item.setInWallet(true);
                _item.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(_item.getId())));
            }

            // Same -1 fallback as on bind, now reading the count just updated.
            if (Utils.getFavouriteCount(Integer.parseInt(_item.getId())) == -1) {
                holder.tv_card_like.setText(_item.getWalletCount() + " " + appContext.getString(R.string.card_liked));
            } else {
                holder.tv_card_like.setText(Utils.getFavouriteCount(Integer.parseInt(_item.getId())) + " " + appContext.getString(R.string.card_liked));
            }

            event.setOfferName(_item.getTitle());
            event.setOfferID(_item.getId());

            MyApplication.getInstance().eventBus.post(event);

            // Redraws through a normal bind, which resets the icon and count from the updated
            // state.
            notifyItemChanged(position);
        }
    }
}
