/*
 * Shows offers as image tiles in a RecyclerView and turns a tap into an offer-click event for a
 * listener. The offer list comes from the constructor or setOffers, and the listener from
 * setListener; both can change after rows are bound, because the tap handler reads them through
 * the static getters only when a tap happens. Glide loads each offer's big image, with a default
 * picture shown while loading and on error.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent;

import app.earn.offer.listener.OfferClickListener;

import java.util.List;

public class OfferListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    public Context context;
    public List<OfferDetailItem> offers;
    public OfferClickListener listener;

    public OfferListAdapter3(Context context, List<OfferDetailItem> originalOffers) {
        this.context    = context;
        this.offers = originalOffers;
    }
    public void setOffers(List<OfferDetailItem> offers) {
        this.offers = offers;

        notifyDataSetChanged();
    }

    public void setListener(OfferClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.offer_item_layout, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final OfferViewHolder offerViewHolder = (OfferViewHolder) holder;
        // getItemCount is zero for a null or empty list, so rows are only bound when this check
        // passes.
        if (this.offers != null && !this.offers.isEmpty()) {

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_offer)
                    .error(R.drawable.default_offer);

            Glide
                    .with(context)
                    .load(this.offers.get(position).getBigImage())
                    .apply(options)
                    .into(new DrawableImageViewTarget(offerViewHolder.icon));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String listenerState = (getListener(OfferListAdapter3.this) != null) + " ";
                    // The listener is read at tap time, so a tap before setListener is ignored
                    // rather than failing.
                    if (getListener(OfferListAdapter3.this) != null) {
                        EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent temp = new EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent();
                        // The event carries the position captured at bind time, the offer at that
                        // position in the current list, and a promotion flag that is always true.
                        temp.setPosition(position);
                        temp.setPromotion(true);
                        temp.setmOfferDetailItem((OfferDetailItem) getOffers(OfferListAdapter3.this).get(position));
                        getListener(OfferListAdapter3.this).onOfferClick(temp);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (offers != null) {
            return offers.size();
        }

        return 0;
    }

    /**
     * Static accessors used by the tap handler; the raw List return is cast back to
     * OfferDetailItem at the call site.
     */
    public static List getOffers(OfferListAdapter3 $this) {
        return $this.offers;
    }

    public static OfferClickListener getListener(OfferListAdapter3 $this) {
        return $this.listener;
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public OfferViewHolder(View itemView) {
            super(itemView);
            // Only the image view is looked up; no text is bound for an offer.
            icon = itemView.findViewById(R.id.ivIcon);
        }
    }
}
