/*
 * Shows offer cards in a RecyclerView from a list set through setOffers. Each bind loads the
 * default offer drawable, waits for a layout pass to learn the image's width, sets the image
 * height from that width and then loads the final picture at that size. Temp items become
 * placeholder cards with no click handling. Real items get a favourite heart, a VIP crown, an
 * optional label, a title, a like count, due and expiry texts, an expired overlay and a card click
 * that posts an event. A heart tap updates the icon, the shared favourite counts kept by Utils and
 * the item's wallet fields, then reports or saves the change depending on promotion.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.updateEvent.AddtoWalletFromOfferListAdapterEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.RemoveFromWalletFromOfferListAdapterEvent;

import app.core.ApiClient;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OfferListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide, drawables, strings, starting the login activity and getting the ApiClient.
     */
    public Context context;
    /**
     * Null until setOffers is called, and getItemCount reports 0 while it is null.
     */
    public List<OfferDetailItem> offers;

    /**
     * When true, favourite toggles are reported as add/remove events. When false, the adapter
     * updates AppState.walletOfferIds and calls ApiClient itself. The flag is also passed along
     * with card clicks.
     */
    public boolean promotion = false;
    /**
     * viewWidth and viewHeight are shared by all rows and rewritten by each row's layout listener,
     * so they hold the card size measured last, not a per-row value.
     */
    public int viewWidth;
    public int viewHeight;


    public OfferListAdapter2(Context context) {
        this.context = context;
    }

    public List<OfferDetailItem> getOffers() {
        return offers;
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setOffers(List<OfferDetailItem> offers) {
        this.offers = offers;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        if(offers == null){
            return 0;
        }

        return offers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final OfferViewHolder viewHolder = (OfferViewHolder)holder;

        // Temp items show a placeholder card. The heart becomes a plain circle, a fake text image
        // replaces the bottom text, and there are no click listeners.
        if(offers.get(position).isTemp()){

            // The default image shows right away, before layout has given the view a width.
            Glide.with(context).load(R.drawable.default_offer).into(viewHolder.backgroundImage);

            ViewTreeObserver vto = viewHolder.backgroundImage.getViewTreeObserver();
            // getWidth is 0 until the view has been laid out, so sizing waits for this callback.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    ViewTreeObserver obs = viewHolder.backgroundImage.getViewTreeObserver();
                    // The listener removes itself on its first call, so each bind sizes the image
                    // once rather than on every later layout pass.
                    obs.removeGlobalOnLayoutListener(this);
                    viewWidth = viewHolder.backgroundImage.getWidth();

                    // keep a 375:216 image ratio, plus a small extra margin
                    viewHeight = 216*viewWidth/375 + Utils.toPixelsByXdpi(4, context);


                    // The new height takes effect on the next layout. override makes Glide decode
                    // the drawable at exactly the measured box.
                    viewHolder.backgroundImage.getLayoutParams().height = viewHeight;

                    RequestOptions requestOptions = new RequestOptions()
                            .override(viewWidth, viewHeight)
                            .error(R.drawable.default_offer)
                            .placeholder(R.drawable.default_offer);

                    Glide.with(context).load(R.drawable.default_offer).apply(requestOptions).into(new DrawableImageViewTarget(viewHolder.backgroundImage));

                }
            });

            // Resetting the button image and both click listeners clears whatever a recycled real
            // row had set on this holder.
            viewHolder.addButton.setImageDrawable(context.getDrawable(R.drawable.default_circle));
            viewHolder.addButton.setVisibility(View.VISIBLE);
            viewHolder.addButton.setOnClickListener(null);
            viewHolder.backgroundImage.setOnClickListener(null);
            viewHolder.crownImage.setVisibility(View.GONE);
            viewHolder.labelText.setVisibility(View.GONE);
            viewHolder.expiredOverlay.setVisibility(View.GONE);
            viewHolder.bottomView.setVisibility(View.GONE);
            viewHolder.fakeTextImage.setVisibility(View.VISIBLE);


        } else {

            // Undoes the placeholder visibility, since a recycled holder may come from a temp row.
            viewHolder.bottomView.setVisibility(View.VISIBLE);
            viewHolder.fakeTextImage.setVisibility(View.GONE);

            // The default shows until the layout callback below loads the real image.
            Glide.with(context).load(R.drawable.default_offer).into(viewHolder.backgroundImage);

            ViewTreeObserver vto = viewHolder.backgroundImage.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    ViewTreeObserver obs = viewHolder.backgroundImage.getViewTreeObserver();
                    obs.removeGlobalOnLayoutListener(this);
                    viewWidth = viewHolder.backgroundImage.getWidth();
                    // Same sizing as the temp branch. Example: a width of 750 px gives 216*750/375
                    // = 432 px, plus 4 units converted to pixels by Utils.toPixelsByXdpi.
                    viewHeight = 216*viewWidth/375 + Utils.toPixelsByXdpi(4, context);

                    viewHolder.backgroundImage.getLayoutParams().height = viewHeight;

                    RequestOptions requestOptions = new RequestOptions()
                            .override(viewWidth, viewHeight)
                            .error(R.drawable.default_offer)
                            .placeholder(R.drawable.default_offer);

                    // The big image is fetched only once the view has a size. Errors and the
                    // loading state both fall back to default_offer.
                    Glide.with(context).load(offers.get(position).getBigImage()).apply(requestOptions).into(new DrawableImageViewTarget(viewHolder.backgroundImage));

                }
            });

            // Offers that can't be added to the wallet hide the heart entirely, so they have no
            // toggle.
            if (offers.get(position).isCanWallet()) {

                viewHolder.addButton.setVisibility(View.VISIBLE);
                // The heart's colour comes from Utils.isInFavouriteList, not from the item's
                // inWallet flag.
                viewHolder.addButton.setImageDrawable(context.getDrawable(
                        Utils.isInFavouriteList(offers.get(position).getId()) ?
                                R.drawable.favorite_red_aos :
                                R.drawable.favorite_full_white_aos
                ));


                viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Taps on an expired offer's heart do nothing. A logged-out user is sent
                        // to SimplifiedLoginActivity instead of toggling.
                        if (!offers.get(position).isExpired()) {

                            if (!AppState.isLoggedIn()) {

                                context.startActivity(new Intent(context, SimplifiedLoginActivity.class));

                            } else {

                                DebugLog.logError("AddtoWalletFromListEvent", offers.get(position).isInWallet()+"" + "AddtoWalletFromListEvent" + promotion);

                                if (promotion) {

                                    // Both modes pick the direction from isInFavouriteList, so a
                                    // tap flips whatever that list currently says.
                                    if (Utils.isInFavouriteList(offers.get(position).getId())) {

                                        viewHolder.addButton.setImageDrawable(context.getDrawable(
                                                R.drawable.favorite_full_white_aos
                                        ));

                                        RemoveFromWalletFromOfferListAdapterEvent event = new RemoveFromWalletFromOfferListAdapterEvent();
                                        event.setId(offers.get(position).getId());
                                        MyApplication.getInstance().eventBus.post(event);
                                        // Integer.valueOf and Integer.parseInt throw
                                        // NumberFormatException if getId is not a decimal string.
                                        Utils.updateFavouriteCount(Integer.valueOf(offers.get(position).getId()), false);

                                        offers.get(position).setInWallet(false);
                                        // walletCount is read back from Utils after the update, so
                                        // the item matches the shared count.
                                        offers.get(position).setWalletCount(Utils.getFavouriteCount(Integer.parseInt((offers.get(position).getId()))));
                                    } else {

                                        viewHolder.addButton.setImageDrawable(context.getDrawable(
                                                R.drawable.favorite_red_aos
                                        ));

                                        AddtoWalletFromOfferListAdapterEvent event = new AddtoWalletFromOfferListAdapterEvent();
                                        event.setId(offers.get(position).getId());
                                        event.setOfferName(offers.get(position).getTitle());
                                        MyApplication.getInstance().eventBus.post(event);

                                        Utils.updateFavouriteCount(Integer.valueOf(offers.get(position).getId()), true);
                                        offers.get(position).setInWallet(true);

                                        offers.get(position).setWalletCount(Utils.getFavouriteCount(Integer.parseInt((offers.get(position).getId()))));
                                    }

                                } else {
                                    if (Utils.isInFavouriteList(offers.get(position).getId())) {

                                        viewHolder.addButton.setImageDrawable(context.getDrawable(
                                                R.drawable.favorite_full_white_aos
                                        ));

                                        // The id is boxed, so if walletOfferIds is a List this
                                        // removes by value rather than by index.
                                        AppState.walletOfferIds.remove(Integer.valueOf(offers.get(position).getId()));
                                        Utils.updateFavouriteCount(Integer.valueOf(offers.get(position).getId()), false);
                                        offers.get(position).setInWallet(false);
                                        offers.get(position).setWalletCount(Utils.getFavouriteCount(Integer.parseInt((offers.get(position).getId()))));
                                        
                                        // The icon, list and counts change before the server call,
                                        // so the heart flips without waiting on the network.
                                        ApiClient.getInstance(context).removeWalletOffer(offers.get(position).getId(), true);
                                    } else {

                                        viewHolder.addButton.setImageDrawable(context.getDrawable(
                                                R.drawable.favorite_red_aos
                                        ));

                                        // Adds the boxed id to the shared set of wallet ids before
                                        // the count is updated.
                                        AppState.walletOfferIds.add(Integer.valueOf(offers.get(position).getId()));
                                        Utils.updateFavouriteCount(Integer.valueOf(offers.get(position).getId()), true);

                                        offers.get(position).setInWallet(true);
                                        offers.get(position).setWalletCount(Utils.getFavouriteCount(Integer.parseInt((offers.get(position).getId()))));

                                        ApiClient.getInstance(context).addOffer(offers.get(position).getId(), offers.get(position).getTitle(), false, true);
                                    }

                                }

                                // Rebinds this row so the like count text shows the updated
                                // favourite count.
                                notifyItemChanged(position);

                            }
                        }
                    }
                });
            } else {
                viewHolder.addButton.setVisibility(View.GONE);
            }

            viewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.dusk_blue));
            if(offers.get(position).isVipOffer()){
                viewHolder.crownImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.crownImage.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats null and "" alike, and both hide the label.
            if (!TextUtils.isEmpty(offers.get(position).getLabel())) {
                viewHolder.labelText.setText(offers.get(position).getLabel());
                viewHolder.labelText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.labelText.setVisibility(View.GONE);
            }

            viewHolder.titleText.setText(offers.get(position).getTitle());
            // String.replace swaps every "%s" in the template for the count, without
            // String.format. Example: a template "%s likes" with a count of 5 becomes "5 likes".
            viewHolder.collectedText.setText(context.getString(R.string.earnandredeem_likes).replace("%s", "" + Utils.getFavouriteCount(Integer.parseInt(offers.get(position).getId()))));

            // validUtilDate is read as yyyy-MM-dd HH:mm:ss and rewritten in general_date_format
            // before being inserted into the due-date string.
            String endDateFormatted = Utils.convertDateFormat(offers.get(position).getValidUtilDate(), "yyyy-MM-dd HH:mm:ss", context.getString(R.string.general_date_format));
            String due_date = String.format(context.getString(R.string.earnandredeem_due_date), endDateFormatted);
            viewHolder.validDateText.setText(due_date);

            // validUntilFormat has no seconds. Parsing stops at the end of its pattern, so a trailing
            // ":ss" in validUtilDate is ignored rather than rejected.
            SimpleDateFormat validUntilFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat endDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Both dates default to now. If a parse throws, the date not yet parsed keeps the
            // current time and the expiry text is computed from it.
            Date validUntilDate = new Date();
            Date endDate = new Date();
            try {
                validUntilDate = validUntilFormat.parse(offers.get(position).getValidUtilDate());
                endDate = endDateFormat.parse(offers.get(position).getEndDate());

                DebugLog.logError("getEndDate", "getEndDate:"+endDate.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The end date is passed as a millisecond count in a string, while the valid-until
            // date is passed as a Date.
            viewHolder.limitDateText.setText(Utils.getExpiryDaysLeftText(context, endDate.getTime()+"", validUntilDate));

            viewHolder.backgroundImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DebugLog.logError("devuser", "inside adapter click");

                    // Expired cards post no click event, although they stay visible under the
                    // overlay.
                    if (!offers.get(position).isExpired()) {

                        EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent event = new EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent();
                        // The event carries the bind-time position and the promotion flag as well
                        // as the item.
                        event.setPosition(position);
                        event.setPromotion(promotion);
                        event.setmOfferDetailItem(offers.get(position));
                        MyApplication.getInstance().eventBus.post(event);


                    }
                }
            });

            if (offers.get(position).isExpired()) {
                viewHolder.expiredOverlay.setVisibility(View.VISIBLE);
            } else {

                viewHolder.expiredOverlay.setVisibility(View.GONE);

            }

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.list_item_eandr_offers,  parent, false);
        OfferViewHolder offerViewHolder = new OfferViewHolder(view);
        return offerViewHolder;

    }

    /**
     * Caches the card's child views from list_item_eandr_offers so each bind avoids repeated
     * lookups.
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder{

        public View itemView;
        public LinearLayout bottomView;
        public ImageView fakeTextImage;
        public ImageView backgroundImage;
        public ImageView addButton;
        public TextView titleText;
        public TextView collectedText;
        public TextView validDateText;
        public FrameLayout roundFrame;

        public TextView limitDateText;

        public ImageView crownImage;
        public RelativeLayout expiredOverlay;
        public TextView labelText;



        public OfferViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            bottomView = (LinearLayout)itemView.findViewById(R.id.ll_bottom_view);
            fakeTextImage = (ImageView)itemView.findViewById(R.id.img_fake_text);
            backgroundImage = (ImageView)itemView.findViewById(R.id.img_background);
            addButton = (ImageView)itemView.findViewById(R.id.img_btn_add);
            titleText = (TextView)itemView.findViewById(R.id.tv_title);
            collectedText = (TextView)itemView.findViewById(R.id.tv_collected);
            validDateText = (TextView)itemView.findViewById(R.id.tv_valid_date);
            roundFrame = (FrameLayout)itemView.findViewById(R.id.cv_round);

            limitDateText = (TextView)itemView.findViewById(R.id.tv_limit_date);

            crownImage = (ImageView)itemView.findViewById(R.id.iv_crown);
            expiredOverlay = (RelativeLayout)itemView.findViewById(R.id.rl_expired_overlay);
            labelText = (TextView)itemView.findViewById(R.id.tv_label);

        }
    }

    /**
     * Ids are positions, so an item's id changes when the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
