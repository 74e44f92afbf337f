/*
 * Shows OfferDetailItem entries as offer cards with a big image, title, optional label, VIP crown,
 * like count, due date, days-left text and an expired overlay. setOffers swaps the list and
 * redraws, and onBindViewHolder fills every view from the item at the bound position. For
 * wallet-capable offers the heart button toggles the offer in the shared AppState.walletOfferIds
 * collection, updates the like count through Utils, calls ApiClient to add or remove it, and
 * rebinds that card. Tapping the image of an unexpired offer posts a click event on the
 * application event bus and then calls the OfferListener given to the constructor.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent;

import app.core.ApiClient;
import app.ui.home.listener.OfferListener;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;
import app.banner.UserProfileUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EarnAndRedeemOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty; setOffers may replace it with null, which getItemCount reports as zero rows.
     */
    public List<OfferDetailItem> offerItems = new ArrayList<>();
    public Context context;
    /**
     * Copied into each image click event; this class never assigns it, so callers set it directly.
     */
    public boolean isPromotion = false;
    /**
     * Called after the bus event on each image tap of an unexpired offer.
     */
    public OfferListener clickHandler;

    public EarnAndRedeemOffersAdapter(Context context, OfferListener clickHandler) {
        this.context = context;
        this.clickHandler = clickHandler;
    }

    /**
     * Keeps the caller's list object; the heart toggle later writes into its items through
     * setInWallet and setWalletCount.
     */
    public void setOffers(List<OfferDetailItem> offerItems) {
        this.offerItems = offerItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (offerItems == null) {
            return 0;
        }

        return offerItems.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        OfferViewHolder offerViewHolder = (OfferViewHolder) holder;

        // Rows are recycled, so each bind sets every view it uses: the bottom view is made visible
        // and the fake-text image hidden each time.
        Glide.with(context).load(offerItems.get(position).getBigImage()).into(offerViewHolder.imgBackground);

        offerViewHolder.llBottomView.setVisibility(View.VISIBLE);
        offerViewHolder.imgFakeText.setVisibility(View.GONE);

        // The heart icon reflects the favourite state from Utils at bind time: red when the id is
        // listed, white otherwise.
        if (offerItems.get(position).isCanWallet()) {
            offerViewHolder.imgAddButton.setVisibility(View.VISIBLE);
            offerViewHolder.imgAddButton.setImageDrawable(context.getDrawable(Utils.isInFavouriteList(offerItems.get(position).getId()) ? R.drawable.favorite_red_aos : R.drawable.favorite_full_white_aos));
            offerViewHolder.imgAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save / Delete this offer from the user wallet
                    if (!offerItems.get(position).isExpired()) {
                        // Expired offers ignore the tap; logged-out users get the login prompt and
                        // no state changes.
                        if (!UserProfileUtils.isLoggedIn()) {
                            UserProfileUtils.requireLogin(context);
                        } else {
                            // Ids are held in AppState and the counters as Integer values parsed
                            // from the item's string id.
                            if (Utils.isInFavouriteList(offerItems.get(position).getId())) {
                                // Order: shared state, then the count, then the server call, then
                                // the icon and the item's own fields, so getFavouriteCount below
                                // reads the updated count.
                                AppState.walletOfferIds.remove(Integer.valueOf(offerItems.get(position).getId()));
                                Utils.updateFavouriteCount(Integer.valueOf(offerItems.get(position).getId()), false);
                                ApiClient.getInstance(context).removeWalletOffer(offerItems.get(position).getId());
                                offerViewHolder.imgAddButton.setImageDrawable(context.getDrawable(R.drawable.favorite_full_white_aos));
                                offerItems.get(position).setInWallet(false);
                                offerItems.get(position).setWalletCount(Utils.getFavouriteCount(Integer.parseInt(offerItems.get(position).getId())));
                            } else {
                                // Add path mirrors removal, except addOffer also sends the offer
                                // title.
                                AppState.walletOfferIds.add(Integer.valueOf(offerItems.get(position).getId()));
                                Utils.updateFavouriteCount(Integer.valueOf(offerItems.get(position).getId()), true);
                                ApiClient.getInstance(context).addOffer(offerItems.get(position).getId(), offerItems.get(position).getTitle());
                                offerViewHolder.imgAddButton.setImageDrawable(context.getDrawable(R.drawable.favorite_red_aos));
                                offerItems.get(position).setInWallet(true);
                                offerItems.get(position).setWalletCount(Utils.getFavouriteCount(Integer.parseInt(offerItems.get(position).getId())));
                            }

                            // Refresh this card immediately
                            notifyItemChanged(position);
                        }
                    }
                 }
            });
        } else {
            offerViewHolder.imgAddButton.setVisibility(View.GONE);
        }

        // Title colour is set on every bind.
        offerViewHolder.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.dusk_blue));

        if(offerItems.get(position).isVipOffer()){
            offerViewHolder.ivCrown.setVisibility(View.VISIBLE);
        } else {
            offerViewHolder.ivCrown.setVisibility(View.GONE);
        }


        // The label shows only when non-empty; TextUtils.isEmpty treats null as empty as well.
        if(!TextUtils.isEmpty(offerItems.get(position).getLabel())){
            offerViewHolder.tvLabel.setText(offerItems.get(position).getLabel());
            offerViewHolder.tvLabel.setVisibility(View.VISIBLE);
        }else{
            offerViewHolder.tvLabel.setVisibility(View.GONE);
        }

        offerViewHolder.tvTitle.setText(offerItems.get(position).getTitle());

        // The like count comes from Utils keyed by the numeric id, not from the item's
        // walletCount; a null id shows 0. The %s placeholder is filled by plain text replacement.
        if (offerItems.get(position).getId() != null) {
            offerViewHolder.tvCollected.setText(context.getString(R.string.earnandredeem_likes).replace("%s", Utils.getFavouriteCount(Integer.parseInt(offerItems.get(position).getId())) + ""));
        } else {
            offerViewHolder.tvCollected.setText(context.getString(R.string.earnandredeem_likes).replace("%s", 0 + ""));
        }
        // The valid-until string is converted for display into the app's general date format.
        String dueDate = Utils.convertDateFormat(offerItems.get(position).getValidUtilDate(), "yyyy-MM-dd HH:mm:ss", context.getString(R.string.general_date_format));
        offerViewHolder.tvValidDate.setText(String.format(context.getString(R.string.earnandredeem_due_date), dueDate));

        // Cleared first so temp items, which skip the block below, show no days-left text.
        offerViewHolder.tvLimitDate.setText("");
        if (!offerItems.get(position).isTemp()) {
            // The shorter pattern still parses a valid-until string that has seconds, because
            // parse reads from the start and stops after the minutes.
            SimpleDateFormat validUntilFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat endDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both default to the current time, so a failed parse leaves now in place rather than
            // null; if the first parse fails, the end date is not parsed at all.
            Date validUntilDate = new Date();
            Date endDate = new Date();
            try {
                validUntilDate = validUntilFormat.parse(offerItems.get(position).getValidUtilDate());
               endDate = endDateFormat.parse(offerItems.get(position).getEndDate());

                DebugLog.logError("getEndDate", "getEndDate:"+endDate.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The end date is passed as epoch milliseconds in string form, alongside the
            // valid-until Date.
            offerViewHolder.tvLimitDate.setText( Utils.getExpiryDaysLeftText(context,endDate.getTime()+"", validUntilDate));
        }
        // Unlike the heart, this listener is set for every item; the tap is ignored when the offer
        // is expired.
        offerViewHolder.imgBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logError("jdoe","inside adapter click");
                //fire eventbus to open offer detail
                if (!offerItems.get(position).isExpired()) {
                    // The event carries the position, the promotion flag and the item, and is
                    // posted before the listener is called.
                    EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent event = new EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent();
                    event.setPosition(position);
                    event.setPromotion(isPromotion);
                    event.setmOfferDetailItem(offerItems.get(position));
                    MyApplication.getInstance().eventBus.post(event);
                    clickHandler.onOfferClick(offerItems.get(position));
                }

            }
        });

        // Both branches set visibility so a recycled row never keeps the overlay from another
        // offer.
        if (offerItems.get(position).isExpired()) {
            offerViewHolder.rlExpiredOverlay.setVisibility(View.VISIBLE);
        } else {
            offerViewHolder.rlExpiredOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater mInflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainGroup = mInflater.inflate(R.layout.list_item_eandr_offers, parent, false);
        RecyclerView.ViewHolder viewHolder = new OfferViewHolder(mainGroup);

        return viewHolder;
    }

    //return position by get item index
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llBottomView;
        public ImageView imgFakeText;
        public ImageView imgAddButton;     // button to like / bookmark an offer
        public ImageView imgBackground;
        public ImageView ivCrown;
        public TextView tvTitle;
        public TextView tvLabel;
        public TextView tvCollected;
        public TextView tvValidDate;
        public TextView tvLimitDate;
        public FrameLayout cvRound;
        public RelativeLayout rlExpiredOverlay;
        public View itemView;

        /**
         * Looks up every view once per inflated row; the casts rely on list_item_eandr_offers
         * using these view types for these ids.
         */
        public OfferViewHolder(View mainGroup) {
            super(mainGroup);

            itemView = mainGroup;
            llBottomView = (LinearLayout) mainGroup.findViewById(R.id.ll_bottom_view);
            imgFakeText = (ImageView) mainGroup.findViewById(R.id.img_fake_text);
            imgBackground = (ImageView) mainGroup.findViewById(R.id.img_background);
            imgAddButton = (ImageView) mainGroup.findViewById(R.id.img_btn_add);
            tvTitle = (TextView) mainGroup.findViewById(R.id.tv_title);
            tvCollected = (TextView) mainGroup.findViewById(R.id.tv_collected);
            tvValidDate = (TextView) mainGroup.findViewById(R.id.tv_valid_date);
            cvRound = (FrameLayout) mainGroup.findViewById(R.id.cv_round);
            tvLimitDate = (TextView) mainGroup.findViewById(R.id.tv_limit_date);
            ivCrown = (ImageView)mainGroup.findViewById(R.id.iv_crown);
            rlExpiredOverlay = (RelativeLayout) mainGroup.findViewById(R.id.rl_expired_overlay);
            tvLabel = (TextView)mainGroup.findViewById(R.id.tv_label);

            imgAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Toast.makeText(context,"hahah like click",Toast.LENGTH_SHORT).show();
                }
            });



        }

    }
}
