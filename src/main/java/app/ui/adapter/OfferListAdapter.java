/*
 * Shows offer cards with an image, title, validity date, days-left notice, brand logo, like count
 * and redeem badge, and routes taps and like toggles outward. Card and brand taps go to an
 * OfferClickListener as an event when one is set, and otherwise to the OfferListener. Like taps
 * either go to an OfferActionListener or, when none is set, update the favourites state in
 * AppState and Utils, call the API and post a HomeUpdateLikeCountEvent. The limited flags cap how
 * many offers are shown. updateOffers replaces the list and the context used for inflating views
 * and reading strings.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.HomeUpdateLikeCountEvent;
import com.telvovex.moneyback.view.CustomRoundedImageView;

import app.core.ApiClient;
import app.earn.offer.listener.OfferActionListener;
import app.earn.offer.listener.OfferClickListener;
import app.ui.home.listener.OfferListener;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.util.ArrayList;

public class OfferListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String tag = OfferListAdapter.class.getSimpleName();
    public Context context;
    public ArrayList<OfferDetailItem> offers;
    public LayoutInflater inflater;
    /**
     * Screen width minus 20 units converted by Utils.toPixelsByXdpi; it is used only to size each
     * card's image height.
     */
    public int cardWidth = 0;
    public OfferListener brandListener;
    public boolean limited;
    public boolean expandedLimit;
    public boolean verticalLayout;
    public OfferClickListener clickListener;
    public OfferActionListener likeListener;

    public OfferListAdapter(Context context, ArrayList<OfferDetailItem> offers) {
        this.offers = offers;
        this.context = context;
        inflater = LayoutInflater.from(context);
        cardWidth = Utils.getScreenWidth(this.context) - Utils.toPixelsByXdpi(20.0F,this.context);
    }

    /**
     * limited caps the count at 5 rows, or at 10 when expandedLimit is also set; verticalLayout
     * picks the row layout in onCreateViewHolder.
     */
    public OfferListAdapter(Context context, ArrayList<OfferDetailItem> offers, OfferListener brandListener,
            boolean limited, boolean verticalLayout, boolean expandedLimit) {
        this.offers = offers;
        this.context = context;
        this.brandListener = brandListener;
        this.limited = limited;
        this.verticalLayout = verticalLayout;
        this.expandedLimit = expandedLimit;
        inflater = LayoutInflater.from(context);
        cardWidth = Utils.getScreenWidth(this.context) - Utils.toPixelsByXdpi(20.0F,this.context);
    }

    /**
     * A null list becomes an empty one, so getItemCount returns 0. The inflater is rebuilt from
     * the new context so holders created afterwards inflate with it.
     */
    public void updateOffers(ArrayList<OfferDetailItem> offers, Context context) {
        if (offers != null){
            this.offers = offers;
            notifyDataSetChanged();
        }else {
            this.offers = new ArrayList<>();
            notifyDataSetChanged();
        }
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setClickListener(OfferClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLikeListener(OfferActionListener listener){
        likeListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When verticalLayout is true, brand_item_detail_layout is used; otherwise
        // brand_item_detail_layout_vertical is used.
        if(verticalLayout){
            return new OfferViewHolder(inflater.inflate
                    (R.layout.brand_item_detail_layout, parent, false));
        }
        else {
            return new OfferViewHolder(inflater.inflate
                    (R.layout.brand_item_detail_layout_vertical, parent, false));
        }
    }

    /**
     * Each position is its own view type, so a holder is reused only for its own position, and the
     * final position captured by the click listeners below stays matched to its row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // A null entry returns before anything is set. The image card height below is cardWidth /
        // 1.74 truncated, so a cardWidth of 1000 px gives 574 px.
        if(offers.get(position) == null) return;

        ((OfferViewHolder) holder).iconCard.getLayoutParams().height = (int) (cardWidth/1.74);

        Utils.loadImageWithPlaceholder(false, offers.get(position).getSmallImage(),
                ((OfferViewHolder) holder).icon);

        ((OfferViewHolder) holder).descText.setText(offers.get(position).getTitle());

        // The title colour depends on the AppState VIP flag as read at bind time.
        if (AppState.isVip) {
            ((OfferViewHolder) holder).descText.setTextColor(ContextCompat
                    .getColor(context, R.color.vip_qr_color));
        }else {
            ((OfferViewHolder) holder).descText.setTextColor(ContextCompat
                    .getColor(context, R.color.dusk_blue));
        }

        DebugLog.logError(tag, "orderId: "+offers.get(position).getId());

        // A cached count from Utils, looked up by the numeric offer id, takes priority over the
        // item's wallet count.
        int favCount = -1;
        try {
            favCount = Utils.getFavouriteCount(Integer.parseInt(offers.get(position).getId()));
        }catch (NumberFormatException e){
            // keep -1 so the item's own wallet count is shown
        }
        if(favCount!=-1){
            ((OfferViewHolder) holder).likeCountText.setText(favCount + "");
        }else{
            ((OfferViewHolder) holder).likeCountText.setText(offers.get(position).getWalletCount() + "");
        }
        ((OfferViewHolder) holder).validText.setText(
                context.getString(R.string.brand_detail_vaild_time).
                replaceAll("%s", Utils.convertDateFormat(offers.get(position).getValidUtilDate(),"yyyy-MM-dd HH:mm:ss","dd/MM/yyyy"))

        );

        // The validity text above replaces each %s in the template with the date rewritten from
        // yyyy-MM-dd HH:mm:ss to dd/MM/yyyy. The days-left notice shows only for 1 to 10 days: 3
        // fills %s with 3, while 0 or 11 clears the text.
        int dayLeft = Utils.getDaysBetween(offers.get(position).getValidUtilDate(),"yyyy-MM-dd HH:mm:ss");
        DebugLog.logError(tag, "dayLeftString:" + dayLeft);
        if(dayLeft >=1 && dayLeft <=10){
            DebugLog.logError(tag, "small than ten");
            ((OfferViewHolder) holder).validDueText.setText(
                    context.getString(R.string.expiry_days_left).replaceAll("%s",String.valueOf(dayLeft))
            );
        }else {
            ((OfferViewHolder) holder).validDueText.setText("");
        }

        // brand icon
        try {
            // The horizontal logo is preferred and the plain logo is the fallback; if neither is
            // set, the small icon keeps what it showed before. An empty brand list makes get(0)
            // throw IndexOutOfBoundsException, which the catch below absorbs.
            if(offers.get(position).getBrand() != null &&
                    offers.get(position).getBrand().get(0).getHorizontalLogoImage() != null){
                Utils.loadImageWithPlaceholder(false, offers.get(position).getBrand().get(0).getHorizontalLogoImage(),
                        ((OfferViewHolder) holder).smallIcon);
            }else if(offers.get(position).getBrand() != null &&
                    offers.get(position).getBrand().get(0).getLogoImage() != null){
                Utils.loadImageWithPlaceholder(false, offers.get(position).getBrand().get(0).getLogoImage(),
                        ((OfferViewHolder) holder).smallIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // brand click
        ((OfferViewHolder) holder).rightPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An OfferClickListener takes precedence. This event sets the brand flag, which
                // the whole-card tap below leaves unset.
                if(clickListener !=null){
                    EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent event = new EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent();
                    event.setPosition(position);
                    event.setPromotion(true);
                    event.setBrand(true);
                    event.setmOfferDetailItem(offers.get(position));
                    clickListener.onOfferClick(event);
                }else if(brandListener !=null && offers.get(position).getBrand() != null
                        && !offers.get(position).getBrand().isEmpty()){
                    // Only the first brand is reported, so an offer without brands sends nothing.
                    brandListener.onBrandClick(offers.get(position).getBrand().get(0));
                }

            }
        });


        // icon like
        if(offers.get(position).isCanWallet()) {

          ((OfferViewHolder) holder).likeButton.setImageDrawable(Utils.isInFavouriteList(offers.get(position).getId()) ? context.getDrawable(R.drawable.icn_like_active) : context.getDrawable(R.drawable.icn_like_black));

            ((OfferViewHolder) holder).likeButton.setOnClickListener(v -> toggleLike(position,v));
        }// icon like end
        // REDEEM
        if(offers.get(position).isShowOfferDisplayType()){
            // A badge appears only when the display type is shown and non-empty. An offer flagged
            // as a dratetec brand gets the dratetec badge and any other gets the redeem badge,
            // while the other badge is hidden.
            if(offers.get(position).getOfferDisplayType() != null && !offers.get(position).getOfferDisplayType().equals("")){
                // here is HK dratetec
                if(offers.get(position).isWatsbagDrateTecBrand()) {
                    //dratetec only
                    ((OfferViewHolder) holder).redeemBackground.setVisibility(View.GONE);
                    ((OfferViewHolder) holder).dratetecBackground.setVisibility(View.VISIBLE);
                    ((OfferViewHolder) holder).dratetecText.setText(offers.get(position).getOfferDisplayType());

                }// end here
                else {
                    // normal case
                    ((OfferViewHolder) holder).redeemBackground.setVisibility(View.VISIBLE);
                    ((OfferViewHolder) holder).dratetecBackground.setVisibility(View.GONE);
                    ((OfferViewHolder) holder).redeemText.setText(offers.get(position).getOfferDisplayType());
                }

            }else{
                ((OfferViewHolder) holder).redeemBackground.setVisibility(View.GONE);
                ((OfferViewHolder) holder).dratetecBackground.setVisibility(View.GONE);
            }

        }else {
            ((OfferViewHolder) holder).redeemBackground.setVisibility(View.GONE);
            ((OfferViewHolder) holder).dratetecBackground.setVisibility(View.GONE);
        }
        // REDEEM END

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This follows the same precedence as the brand tap: the event goes to
                // clickListener, or else the whole offer goes to brandListener.
                if(clickListener !=null){
                    EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent event = new EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent();
                    event.setPosition(position);
                    event.setPromotion(true);
                    event.setmOfferDetailItem(offers.get(position));
                    clickListener.onOfferClick(event);
                }else if(brandListener !=null){
                    brandListener.onOfferClick(offers.get(position));
                }
            }
        });

        // vip icon
        if(offers.get(position).isVipOffer()){
            ((OfferViewHolder) holder).vipIcon.setVisibility(View.VISIBLE);


            // The span indents the first line of the title by 25 dp and later lines by 0, and the
            // spanned title replaces the plain one set earlier. An empty title skips this step and
            // keeps the plain text.
            SpannableString ss = new SpannableString(offers.get(position).getTitle());

            if(ss.length()>0){
                LeadingMarginSpan.Standard ls = new LeadingMarginSpan.Standard(Utils.dpToPx(25.0F,context),
                        0);

                ss.setSpan(ls, 0, 1, 0);
                ((OfferViewHolder) holder).descText.setText(ss);
            }
        }else{
            ((OfferViewHolder) holder).vipIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // With limited set, at most 5 rows show, or 10 with expandedLimit. For example, 7 offers
        // give 5 rows when limited, 7 when limited and expanded, and 7 when not limited.
        if (offers == null) {
            return 0;
        }
        if(limited) {
            if(expandedLimit){
                if (offers.size() >= 10) {
                    return 10;
                }else{
                    return offers.size();
                }
            }
            else {
                if (offers.size() >= 5) {
                    return 5;
                }else{
                    return offers.size();
                }
            }
        }else {
            return offers.size();
        }
    }

    /**
     * This is reached only from offers whose isCanWallet is true, since only those get a like
     * click handler. A signed-out user is sent to the login screen instead. When no
     * OfferActionListener is set, the offer id must parse as an integer.
     */
    private void toggleLike(int position,View v){
        if (AppState.isLoggedIn) {

            // Without an action listener, the adapter flips the favourite itself. It updates
            // AppState.walletOfferIds and the cached count, calls the API, copies the new count
            // into the offer and posts an event.
            if(likeListener==null) {
                boolean isLike;

                if (!Utils.isInFavouriteList(offers.get(position).getId())) {
                    AppState.walletOfferIds.add(Integer.valueOf(offers.get(position).getId()));
                    // The cached count is updated before it is read back two lines later, so
                    // walletCount gets the new total.
                    Utils.updateFavouriteCount(Integer.valueOf(offers.get(position).getId()), true);
                    ApiClient.getInstance(context).addOffer(offers.get(position).getId(), offers.get(position).getTitle());
                    offers.get(position).setWalletCount(Utils.getFavouriteCount(Integer.parseInt(offers.get(position).getId())));
                    offers.get(position).setInWallet(true);
                    isLike = true;

                } else {
                    // The id is boxed as an Integer object, so if walletOfferIds is a List, this
                    // removes that value rather than the element at that index.
                    AppState.walletOfferIds.remove(Integer.valueOf(offers.get(position).getId()));
                    Utils.updateFavouriteCount(Integer.valueOf(offers.get(position).getId()), false);
                    ApiClient.getInstance(context).removeWalletOffer(offers.get(position).getId());
                    offers.get(position).setWalletCount(Utils.getFavouriteCount(Integer.parseInt(offers.get(position).getId())));
                    offers.get(position).setInWallet(false);
                    isLike = false;
                }
                // isLike tells receivers whether the offer was added or removed.
                HomeUpdateLikeCountEvent event = new HomeUpdateLikeCountEvent();
                event.setOrder(offers.get(position));
                event.setAdd(isLike);
                MyApplication.getInstance().eventBus.post(event);
            }else {
                // The listener receives the state to change to: true when the offer is not yet a
                // favourite, and false when it is.
                if (!Utils.isInFavouriteList(offers.get(position).getId()))
                    likeListener.onLikeChanged(true, offers.get(position));
                else
                    likeListener.onLikeChanged(false, offers.get(position));
            }
        } else {
            context.startActivity(new Intent(context, SimplifiedLoginActivity.class));
        }
    }

    /**
     * Each view is looked up by id once per holder, so binding does not search the layout again.
     */
    public static class OfferViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon,vipIcon;
        public CardView iconCard;
        public RelativeLayout iconContainer;
        public TextView redeemText;
        public CustomRoundedImageView smallIcon;
        public TextView descText;
        public TextView validText;
        public ImageView likeButton;
        public TextView likeCountText;
        public RelativeLayout redeemBackground,rightPart;
        public RelativeLayout dratetecBackground; // HK dratetec
        public TextView validDueText;
        public TextView dratetecText;

        public OfferViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.ivIcon);
            likeButton = (ImageView) itemView.findViewById(R.id.ivLike);
            smallIcon = (CustomRoundedImageView) itemView.findViewById(R.id.ivSmallIcon);
            redeemBackground = (RelativeLayout) itemView.findViewById(R.id.rlRedeemBackGround);
            rightPart = (RelativeLayout) itemView.findViewById(R.id.RightPart);
            redeemText = (TextView) itemView.findViewById(R.id.tvRedeem);
            likeCountText = (TextView) itemView.findViewById(R.id.tvLikeNum);
            descText = (TextView) itemView.findViewById(R.id.tvDesc);
            validText = (TextView) itemView.findViewById(R.id.tvVaild);
            validDueText = (TextView) itemView.findViewById(R.id.tvVaildDue);
            iconContainer = (RelativeLayout) itemView.findViewById(R.id.cvIcon);
            vipIcon = (ImageView) itemView.findViewById(R.id.im_vip);
            iconCard=(CardView) itemView.findViewById(R.id.rlIcon);

            // here is HK dratetec
            dratetecBackground = (RelativeLayout) itemView.findViewById(R.id.rlHKDratetecBackGround);
            dratetecText = (TextView) itemView.findViewById(R.id.tvHKDratetec);
            // end here
        }
    }
}
