/*
 * Binds a list of redemption items into a RecyclerView in one of two layouts, chosen once by the
 * enlarged flag: a large product card with a redeem button, or a compact grid tile. Binding
 * compares the user's stamp count with each item's stamp thresholds and redeem status. That
 * comparison picks button colours, a grayscale translucent icon and status labels. Redeemable
 * states appear only when UserProfileUtils reports a logged-in user. Changing the stamp count or
 * redeemable flag through the setters rebinds every row. Taps do not navigate; they send a
 * broadcast with action youMayAlsoLike whose extras carry ids and redeemability.
 */
package app.dratetec;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;
import com.telvovex.moneyback.view.RoundedLayout;

import app.banner.UserProfileUtils;
import app.util2.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The nested holders are inner classes, so their click listeners read items and stampCount at tap
 * time rather than at bind time. A stamp count changed after binding therefore affects the
 * broadcast extras even before the rebind finishes.
 */
public class DratetecListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    /**
     * The list is stored by reference. Callers that change it must notify the adapter themselves,
     * because only the two setters below call notifyDataSetChanged.
     */
    public ArrayList<DratetecItemListResponse.DataBean> items;
    /**
     * Fixed for the adapter's lifetime in practice: onCreateViewHolder picks the holder class from
     * it and onBindViewHolder casts by it. If it flips after holders exist, the cast fails.
     */
    public boolean enlarged;
    public String maskUrl;
    /**
     * The user's current stamp balance. Every redeemable check in binding and in the click
     * listeners compares it with a per-item threshold using greater-or-equal.
     */
    public int stampCount;
    /**
     * When true, grid binding appends one extra tier to each non-expired item, using the item's
     * icoin number as its threshold. Redeemable badges then also depend on redeemableFlag.
     */
    public boolean addTierEntry;
    public boolean redeemableFlag;
    /**
     * Records which item objects already received the extra tier so that repeated binds of the
     * same row append it only once. The set compares by identity, so two distinct beans that are
     * equal by equals() each get their own entry.
     */
    private final Set<DratetecItemListResponse.DataBean> tierEntryItems = Collections.newSetFromMap(new IdentityHashMap<DratetecItemListResponse.DataBean, Boolean>());

    /**
     * Stores the arguments without validation. A null list is allowed, because getItemCount treats
     * it as empty. The inflater is created once from the given context and reused for every row.
     */
    public DratetecListAdapter2(Context context, ArrayList<DratetecItemListResponse.DataBean> itemUrls, String maskUrl, int stampCount, boolean addTierEntry, boolean redeemableFlag, boolean enlarged) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = itemUrls;
        this.stampCount = stampCount;
        this.addTierEntry = addTierEntry;
        this.redeemableFlag = redeemableFlag;
        this.enlarged = enlarged;
        this.maskUrl = maskUrl;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Redeemable badges in the grid depend on this flag, so the whole list is rebound to show or
     * hide them.
     */
    public void setRedeemableFlag(boolean redeemableFlag) {
        this.redeemableFlag = redeemableFlag;
        notifyDataSetChanged();
    }

    /**
     * Every threshold comparison reads stampCount, so all rows are rebound when it changes.
     */
    public void setStampCount(int stampCount) {
        this.stampCount = stampCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows, so onBindViewHolder is never called
        // against a null list.
        if (items == null || items.size() < 1)
            return 0;
        else
            return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns the holder class that matches the enlarged flag. onBindViewHolder casts to the
        // same class using the same flag.
        if (enlarged)
            return new EnlargedViewHolder(inflater.inflate(R.layout.item_dratetec_watsbag_enlarged_redemption_products, parent, false));
        else
            return new GridViewHolder(inflater.inflate(R.layout.mb_e_stamp_listing_gridview_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView only offers a recycled holder
        // back to the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (enlarged) {
            EnlargedViewHolder myViewHolder = (EnlargedViewHolder) holder;
            DratetecItemListResponse.DataBean item = items.get(position);
            // The end-date label's placeholder is removed because the formatted date goes into the
            // separate expireDate2 view.
            myViewHolder.expireDate.setText(context.getString(R.string.dratetecPromotion_label_maskEndDate).replace("%s", ""));
            // The end date is treated as epoch milliseconds. For example, a value at noon on the
            // fifth of March 2024 local time renders as 05/03/24.
            myViewHolder.expireDate2.setText(DateFormat.format("dd/MM/yy", new Date(item.getRedemptEndDate())).toString());
            // A remaining-days count of zero hides the countdown entirely rather than showing "0".
            if (item.getRedemptEndDateRemain() != 0) {
                myViewHolder.daysLeft.setVisibility(View.VISIBLE);
                String text = String.format(context.getString(R.string.e_stamp_listing_item_till_left), String.valueOf(item.getRedemptEndDateRemain()));
                myViewHolder.daysLeft.setText(text);

            } else {
                myViewHolder.daysLeft.setVisibility(View.GONE);
            }
            myViewHolder.productName.setText(item.getTitle());
            // Only the first image is shown. With no images the load is skipped, so the view keeps
            // whatever drawable it already had.
            if (item.getImageList() != null && item.getImageList().size() > 0) {
                com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.default_discover);
                Glide.with(context).load(item.getImageList().get(0).getImage())
                        .apply(requestOptions)
                        .into(myViewHolder.productImage);
            }
            // Only a per-user quota of exactly one shows the reserve-once badge. Zero, two or more
            // hide it.
            if (item.getQuotaByUser() == 1) {
                myViewHolder.reserveOnceLayout.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.reserveOnceLayout.setVisibility(View.GONE);
            }
            // Hidden by default on every bind. Only the CAN_REDEEM or REDEEMED branch with enough
            // stamps shows it again.
            myViewHolder.redeemableIndicator.setVisibility(View.GONE);
            // create a grayscale filter to apply on specified ImageView
            ColorMatrix matrix = new ColorMatrix();
            // Zero saturation removes all colour. The same filter object is shared by every branch
            // below that greys the icon.
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            // Logged-out users always see the greyed stamp cost. Status-specific buttons are only
            // chosen for logged-in users.
            if (UserProfileUtils.isLoggedIn()) {
                // Expired items are greyed regardless of their redeem status, so the status switch
                // is not consulted.
                if (item.isIsExpired()) {
                    myViewHolder.redeemButton.setBackgroundResource(R.drawable.button_ripple_effect_button_palegrey);
                    myViewHolder.redeemCard.setVisibility(View.VISIBLE);
                    myViewHolder.redeemIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(this.maskUrl).into(myViewHolder.redeemIcon);
                    myViewHolder.redeemText.setText(String.valueOf(item.getWatsbagStampNum1()));
                    myViewHolder.redeemIcon.setColorFilter(filter);
                    // 128 of a maximum 255 draws the icon at about half opacity.
                    myViewHolder.redeemIcon.setImageAlpha(128);
                    myViewHolder.redeemText.setTextColor(ContextCompat.getColor(context, R.color.transparent_black_30));

                } else {
                    // The string switch matches status values exactly, including case. A status
                    // not listed here leaves the button views as they were before this block.
                    switch (item.getWatsbagRedeemStatus()) {
                        case "CAN_REDEEM":
                        case "REDEEMED":
                            myViewHolder.redeemCard.setVisibility(View.VISIBLE);
                            myViewHolder.redeemIcon.setVisibility(View.VISIBLE);
                            Glide.with(context).load(this.maskUrl).into(myViewHolder.redeemIcon);
                            myViewHolder.redeemText.setText(String.valueOf(item.getWatsbagStampNum1()));
                            // The button turns green only when the balance covers the item's stamp
                            // cost and the item allows redemption. For example, a balance of 5
                            // against a cost of 3 is green, while a balance of 2 against 3 falls
                            // to the grey branch.
                            if (this.stampCount >= item.getWatsbagStampNum1() && item.isAllowRedeem()) {
                                myViewHolder.redeemableIndicator.setVisibility(View.VISIBLE);
                                myViewHolder.hkDratetecText.setText(context.getString(R.string.dratetecPromotion_label_redeemable));
                                myViewHolder.redeemButton.setBackgroundResource(R.drawable.button_ripple_effect_button_green);
                                myViewHolder.redeemText.setTextColor(ContextCompat.getColor(context, R.color.white));
                            } else {
                                myViewHolder.redeemButton.setBackgroundResource(R.drawable.button_ripple_effect_button_palegrey);
                                myViewHolder.redeemIcon.setColorFilter(filter);
                                myViewHolder.redeemIcon.setImageAlpha(128);// 0x80
                                myViewHolder.redeemText.setTextColor(ContextCompat.getColor(context, R.color.transparent_black_30));
                            }
                            break;
                        case "CANNOT_REDEEM":
                            myViewHolder.redeemButton.setBackgroundResource(R.drawable.button_ripple_effect_button_palegrey);
                            myViewHolder.redeemCard.setVisibility(View.VISIBLE);
                            myViewHolder.redeemIcon.setVisibility(View.VISIBLE);
                            Glide.with(context).load(this.maskUrl).into(myViewHolder.redeemIcon);
                            myViewHolder.redeemText.setText(String.valueOf(item.getWatsbagStampNum1()));
                            myViewHolder.redeemIcon.setColorFilter(filter);
                            myViewHolder.redeemIcon.setImageAlpha(128);// 0x80
                            myViewHolder.redeemText.setTextColor(ContextCompat.getColor(context, R.color.transparent_black_30));
                            break;
                        // Collected, reserved and sold-out states hide the stamp card and replace
                        // the cost with a label on a brownish-grey button, in white text.
                        case "COLLECTED":
                            myViewHolder.redeemButton.setBackgroundResource(R.drawable.button_ripple_effect_button_brownishgrey_50);
                            myViewHolder.redeemCard.setVisibility(View.GONE);
                            myViewHolder.redeemIcon.setVisibility(View.GONE);
                            myViewHolder.redeemText.setText(context.getString(R.string.dratetecPromotion_button_collected));
                            myViewHolder.redeemIcon.setColorFilter(filter);
                            myViewHolder.redeemIcon.setImageAlpha(128);// 0x80
                            myViewHolder.redeemText.setTextColor(ContextCompat.getColor(context, R.color.white));
                            break;
                        case "EXCEED_USER_QUOTA":
                            myViewHolder.redeemButton.setBackgroundResource(R.drawable.button_ripple_effect_button_brownishgrey_50);
                            myViewHolder.redeemCard.setVisibility(View.GONE);
                            myViewHolder.redeemIcon.setVisibility(View.GONE);
                            myViewHolder.redeemText.setText(context.getString(R.string.dratetecPromotion_button_reserved));
                            myViewHolder.redeemIcon.setColorFilter(filter);
                            myViewHolder.redeemIcon.setImageAlpha(128);// 0x80
                            myViewHolder.redeemText.setTextColor(ContextCompat.getColor(context, R.color.white));
                            break;
                        case "EXCEED_TOTAL_QUOTA":
                            myViewHolder.redeemButton.setBackgroundResource(R.drawable.button_ripple_effect_button_brownishgrey_50);
                            myViewHolder.redeemCard.setVisibility(View.GONE);
                            myViewHolder.redeemIcon.setVisibility(View.GONE);
                            myViewHolder.redeemText.setText(context.getString(R.string.dratetecPromotion_button_soldout2));
                            myViewHolder.redeemIcon.setColorFilter(filter);
                            myViewHolder.redeemIcon.setImageAlpha(128);// 0x80
                            myViewHolder.redeemText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    }

                }
            } else {
                // Same greyed rendering as the expired case, so anonymous users see the cost but
                // never a redeemable state.
                myViewHolder.redeemButton.setBackgroundResource(R.drawable.button_ripple_effect_button_palegrey);
                myViewHolder.redeemCard.setVisibility(View.VISIBLE);
                myViewHolder.redeemIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(this.maskUrl).into(myViewHolder.redeemIcon);
                myViewHolder.redeemText.setText(String.valueOf(item.getWatsbagStampNum1()));
                myViewHolder.redeemIcon.setColorFilter(filter);
                myViewHolder.redeemIcon.setImageAlpha(128);
                myViewHolder.redeemText.setTextColor(ContextCompat.getColor(context, R.color.transparent_black_30));
            }
        } else {
            GridViewHolder myViewHolder = (GridViewHolder) holder;
            DratetecItemListResponse.DataBean item = items.get(position);
            myViewHolder.title.setText(item.getTitle());
            if (item.getImageList() != null && item.getImageList().size() > 0) {
                com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.default_discover);
                Glide.with(context).load(item.getImageList().get(0).getImage())
                        .apply(requestOptions)
                        .into(myViewHolder.contentImage);
            }
            String text;
            // With zero days remaining the label holds only the end date. Otherwise the day count
            // is appended inside a font tag so that Html.fromHtml colours it.
            if (item.getRedemptEndDateRemain() == 0) {
                text = String.format(context.getString(R.string.dratetec_main_redeem_page_end_date), DateFormat.format("dd/MM/yy", new Date(item.getRedemptEndDate())).toString());

            } else {
                String stringWeights = context.getString(R.string.e_stamp_listing_item_till_left_day);
                // Chooses the singular template for exactly one day and the plural template for
                // more. For example, a remaining value of 3 uses e_stamp_listing_item_till_left
                // filled with "3".
                if (item.getRedemptEndDateRemain() > 1)
                    stringWeights = context.getString(R.string.e_stamp_listing_item_till_left);
                text = String.format(context.getString(R.string.dratetec_main_redeem_page_end_date), DateFormat.format("dd/MM/yy", new Date(item.getRedemptEndDate())).toString())
                        + " <font color=\"#F7A721\"> " +
                        String.format(stringWeights, String.valueOf(item.getRedemptEndDateRemain()));
                text = text + "</font>";
            }
            myViewHolder.label.setText(Html.fromHtml(text));

            // Logged-in users get the expired or redeemable overlay. The other branch hides both
            // the status text and the mask.
            if (UserProfileUtils.isLoggedIn()) {
                if (item.isIsExpired()) {
                    myViewHolder.maskLayout.setVisibility(item.isIsExpired() ? View.VISIBLE : View.GONE);
                    myViewHolder.status.setText(context.getString(R.string.dratetec_main_page_expired));
                    myViewHolder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.black));

                } else {
                    myViewHolder.maskLayout.setVisibility(View.GONE);
                    // The order of the checks matters: the set is only touched when addTierEntry
                    // is true. add() returns false for an item already seen, so each item object
                    // gains at most one extra tier across all binds.
                    if (addTierEntry && tierEntryItems.add(item)) {
                        DratetecItemListResponse.DataBean.TierListBean tierList = new DratetecItemListResponse.DataBean.TierListBean();
                        // The extra tier uses the item's icoin number as its stamp threshold, with
                        // an empty combination and tier code.
                        tierList.setDratetecNum(item.getIcoinNo());
                        tierList.setCombination("");
                        tierList.setTierCode("");
                        // The tier list of the shared item is modified in place. Later binds and
                        // the click listeners iterate it with the extra tier included.
                        item.getTierList().add(tierList);
                    }
                    if (!item.isOfferEnrollEnable()) {
                        // Tiers are checked in list order, and the first one the balance covers
                        // wins. For example, with thresholds 10 and 4 and a balance of 6, the
                        // first fails and the second matches.
                        for (DratetecItemListResponse.DataBean.TierListBean tierList : item.getTierList()) {
                            if (this.stampCount >= tierList.getDratetecNum() && item.isAllowRedeem()) {
                                if (addTierEntry) {
                                    // With an extra tier in play, a met threshold only shows the
                                    // badge when redeemableFlag is set. The return below still
                                    // ends binding either way.
                                    if (redeemableFlag) {
                                        myViewHolder.maskLayout.setVisibility(View.VISIBLE);
                                        myViewHolder.maskLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                                        myViewHolder.status.setText(context.getString(R.string.dratetec_main_page_redeemable));
                                        myViewHolder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.drateTec_orange));
                                    }
                                } else {
                                    myViewHolder.maskLayout.setVisibility(View.VISIBLE);
                                    myViewHolder.maskLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                                    myViewHolder.status.setText(context.getString(R.string.dratetec_main_page_redeemable));
                                    myViewHolder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.drateTec_orange));
                                }
                                // Returns from onBindViewHolder after the first satisfied tier, so
                                // later tiers are not examined and no further binding happens for
                                // this row.
                                return;
                            }
                        }
                    } else {
                        // Enrol-offer items ignore tiers and compare the balance with the single
                        // enrolment stamp count.
                        if (this.stampCount >= item.getOfferEnrollStampNum() && item.isAllowRedeem()) {
                            myViewHolder.maskLayout.setVisibility(View.VISIBLE);
                            myViewHolder.maskLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                            myViewHolder.status.setText(context.getString(R.string.dratetec_main_page_redeemable));
                            myViewHolder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.drateTec_orange));

                        }
                    }
                }
            } else {
                // Hides both overlays so that a logged-out user sees no status over the image.
                myViewHolder.status.setVisibility(View.GONE);
                myViewHolder.maskLayout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Holder for the large card layout. Its constructor resolves every child view once and
     * installs the two click listeners that build broadcasts from the current list entry.
     */
    public class EnlargedViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout redeemableIndicator, reserveOnceLayout, redeemButton;
        public ImageView productImage, redeemIcon;
        public TextView productName, daysLeft, expireDate, expireDate2, hkDratetecText, redeemText;
        public RoundedLayout redeemCard;

        public EnlargedViewHolder(View itemView) {
            super(itemView);
            redeemableIndicator = itemView.findViewById(R.id.rlRedeemableIndicator);
            reserveOnceLayout = itemView.findViewById(R.id.rlReserveOnce);
            productName = itemView.findViewById(R.id.tvProductName);
            expireDate = itemView.findViewById(R.id.tvExpireDate);
            expireDate2 = itemView.findViewById(R.id.tvExpireDate2);
            daysLeft = itemView.findViewById(R.id.tvDaysLeft);
            productImage = itemView.findViewById(R.id.ivProductIMG);
            redeemButton = itemView.findViewById(R.id.btnRedeem);
            redeemCard = itemView.findViewById(R.id.cvRedeem);
            redeemIcon = itemView.findViewById(R.id.ivRedeem);
            redeemText = itemView.findViewById(R.id.tvRedeem);
            hkDratetecText = itemView.findViewById(R.id.tvHKDratetec);

            // Tapping anywhere on the card broadcasts the program and product ids. The redeemable
            // and p_name extras are added only when some tier threshold is met and redemption is
            // allowed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the holder is detached or the adapter has
                    // pending changes. Reading items at that index would fail, so the tap is
                    // ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent myIntent = new Intent("youMayAlsoLike");
                    myIntent.putExtra("toSelectStore", false);
                    myIntent.putExtra("id", String.valueOf(items.get(getAdapterPosition()).getDratetecId()));
                    myIntent.putExtra("pid", String.valueOf(items.get(getAdapterPosition()).getId()));
                    // The loop breaks at the first qualifying tier. If a tier meets the threshold
                    // but the item disallows redemption, the loop keeps going, which cannot add
                    // anything because isAllowRedeem is per item.
                    for (DratetecItemListResponse.DataBean.TierListBean tierList : items.get(getAdapterPosition()).getTierList()) {
                        if (stampCount >= tierList.getDratetecNum()) {
                            if (items.get(getAdapterPosition()).isAllowRedeem()) {
                                myIntent.putExtra("redeemable", true);
                                myIntent.putExtra("p_name", getOuter().items.get(getAdapterPosition()).getTitle());
                                break;
                            }
                        }
                    }
                    myIntent.putExtra("isExpired", items.get(getAdapterPosition()).isIsExpired());
                    myIntent.putExtra("showSMSpopup", false);
                    getContext().sendBroadcast(myIntent);
                }
            });

            // The redeem button sends richer extras than the card tap: product names, the first
            // image, and a btnClickable flag that the receiver can use to enable the action.
            redeemButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent myIntent = new Intent("youMayAlsoLike");
                    myIntent.putExtra("programId", String.valueOf(items.get(getAdapterPosition()).getDratetecId()));
                    myIntent.putExtra("productId", String.valueOf(items.get(getAdapterPosition()).getId()));
                    myIntent.putExtra("productNameLine1", String.valueOf(items.get(getAdapterPosition()).getRedemptionNameLine1()));
                    myIntent.putExtra("productNameLine2", String.valueOf(items.get(getAdapterPosition()).getRedemptionNameLine2()));
                    // The image extra is only added when the image list is non-empty.
                    if (items.get(getAdapterPosition()).getImageList() != null && !items.get(getAdapterPosition()).getImageList().isEmpty()) {
                        myIntent.putExtra("productImg", String.valueOf(items.get(getAdapterPosition()).getImageList().get(0).getImage()));
                    }

                    // btnClickable needs all five conditions: the balance covers the stamp cost,
                    // redemption is allowed, Utils.isBeforeNow returns false for the start date
                    // parsed as yyyy-MM-dd HH:mm:ss, the item is not expired, and the status is
                    // CAN_REDEEM or REDEEMED in any letter case.
                    if (stampCount >= getOuter().items.get(getAdapterPosition()).getWatsbagStampNum1() &&
                            items.get(getAdapterPosition()).isAllowRedeem() &&
                            !Utils.isBeforeNow(items.get(getAdapterPosition()).getRedemptStartDateStr(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")) &&
                            !items.get(getAdapterPosition()).isIsExpired() &&
                            (items.get(getAdapterPosition()).getWatsbagRedeemStatus().equalsIgnoreCase("CAN_REDEEM") || items.get(getAdapterPosition()).getWatsbagRedeemStatus().equalsIgnoreCase("REDEEMED"))) {
                        myIntent.putExtra("btnClickable", true);
                    } else {
                        myIntent.putExtra("btnClickable", false);
                    }

                    // An already redeemed product asks for the SMS popup instead of store
                    // selection. Every other status asks for store selection.
                    if (items.get(getAdapterPosition()).getWatsbagRedeemStatus().equalsIgnoreCase("REDEEMED")) {
                        myIntent.putExtra("toSelectStore", false);
                        myIntent.putExtra("showSMSpopup", true);
                    } else {
                        myIntent.putExtra("toSelectStore", true);
                        myIntent.putExtra("showSMSpopup", false);
                    }
                    // Same first-qualifying-tier rule as the card tap, so both listeners agree on
                    // whether redeemable is set.
                    for (DratetecItemListResponse.DataBean.TierListBean tierList : items.get(getAdapterPosition()).getTierList()) {
                        if (stampCount >= tierList.getDratetecNum()) {
                            if (items.get(getAdapterPosition()).isAllowRedeem()) {
                                myIntent.putExtra("redeemable", true);
                                myIntent.putExtra("p_name", getOuter().items.get(getAdapterPosition()).getTitle());
                                break;
                            }
                        }
                    }
                    getContext().sendBroadcast(myIntent);
                }
            });
        }

        /**
         * Gives the anonymous listeners explicit access to the enclosing adapter. getOuter().items
         * is the same list the unqualified items refers to.
         */
        final DratetecListAdapter2 getOuter() {
            return DratetecListAdapter2.this;
        }
    }

    /**
     * Holder for the compact grid tile. The constructor looks up its views and installs one click
     * listener that broadcasts ids, redeemability and expiry.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public TextView status, label, title, tillText, dayLeft;
        public ImageView contentImage;
        public RelativeLayout maskLayout;

        public GridViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_label);
            dayLeft = itemView.findViewById(R.id.tv_dayLeft);
            status = itemView.findViewById(R.id.tv_status);
            maskLayout = itemView.findViewById(R.id.rl_mask);
            tillText = itemView.findViewById(R.id.tv_till);
            contentImage = itemView.findViewById(R.id.iv_content);
            title = itemView.findViewById(R.id.tv_title);

            // Unlike the large card, this broadcast carries no toSelectStore or showSMSpopup
            // extras. Only id, pid, isExpired and, when a tier qualifies, redeemable and p_name
            // are sent.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against taps that land while the holder has no adapter position, for
                    // example during removal animations.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent myIntent = new Intent("youMayAlsoLike");
                    myIntent.putExtra("id", String.valueOf((items.get(getAdapterPosition()).getDratetecId())));
                    myIntent.putExtra("pid", String.valueOf(items.get(getAdapterPosition()).getId()));
                    // Iterates the tier list, including any tier appended during binding, and
                    // stops at the first one the balance covers for an item that allows
                    // redemption.
                    for (DratetecItemListResponse.DataBean.TierListBean tierList : items.get(getAdapterPosition()).getTierList()) {
                        if (stampCount >= tierList.getDratetecNum()) {
                            if (items.get(getAdapterPosition()).isAllowRedeem()) {
                                myIntent.putExtra("redeemable", true);
                                myIntent.putExtra("p_name", getOuter().items.get(getAdapterPosition()).getTitle());
                                break;
                            }
                        }
                    }
                    myIntent.putExtra("isExpired", items.get(getAdapterPosition()).isIsExpired());
                    getContext().sendBroadcast(myIntent);
                }
            });
        }

        final DratetecListAdapter2 getOuter() {
            return DratetecListAdapter2.this;
        }

    }
}
