/*
 * Shows a list of e-coupon items in a RecyclerView, one card per item, and forwards taps on a card
 * or on its QR area to an EcouponActionListener. The caller supplies the list and the listener,
 * and updateItems swaps the list and redraws every row. onCreateViewHolder inflates one layout,
 * EcouponViewHolder looks up its views once, and onBindViewHolder fills them from the item at the
 * bound position: two images through Glide, the title, the validity date, a days-left line and an
 * expired overlay.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.model.EcouponItem;

import com.bumptech.glide.request.RequestOptions;

import app.util2.Utils;

import java.util.ArrayList;

public class EcouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<EcouponItem> items;
    public LayoutInflater inflater;

    /**
     * Receives both kinds of tap and is called directly on click, so it has to be non-null by the
     * time a row is tapped.
     */
    public EcouponActionListener listener;

    public EcouponAdapter(Context context, ArrayList<EcouponItem> dataSet, EcouponActionListener listener){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it appear only after a
        // notify call such as the one in updateItems.
        this.items = dataSet;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws all rows; a null list gives zero rows through
     * getItemCount.
     */
    public void updateItems(ArrayList<EcouponItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.simplified_ecoupon_item2, parent, false);
        return new EcouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        EcouponViewHolder viewHolder = (EcouponViewHolder)holder;
        EcouponItem item = items.get(position);

        // Both images share this placeholder, which is shown while Glide loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_merchants);
        Glide.with(context).load(item.getImageLargeSimplifiedVersion()).apply(options).into(viewHolder.picture);
        // getBrand() is dereferenced without a check, so every bound item needs a brand.
        Glide.with(context).load(item.getBrand().getHorizontalLogoImage()).apply(options).into(viewHolder.logo);

        if(item.getTitle()!=null){
            viewHolder.title.setText(item.getTitle());
        }


        if(item.getExpiryDateStr() != null){
            // The expiry string must match year-month-day plus time; it is rewritten as
            // day/month/year and then inserted into the validity template.
            String vaildDate = Utils.convertDateFormat(
                    item.getExpiryDateStr(),
                    "yyyy-MM-dd HH:mm:ss",
                    "dd/MM/yyyy");

            viewHolder.validUntil.setText(String.format(context.getString(R.string.ecoupon_landing_vaild),
                    vaildDate));
        }


        if(item.getEndDateRemain() != null){
            // The literal %s in the days-left template is replaced with the remaining value as
            // given, e.g. a value of "3" puts 3 in its place; a plain text replace does no format
            // parsing.
            String dateRemainingMessage = context.getString(R.string.expiry_days_left).replace("%s", item.getEndDateRemain());
            viewHolder.daysLeft.setText(dateRemainingMessage);
            viewHolder.daysLeft.setVisibility(View.VISIBLE);
        }
        else{
            // Clearing and hiding here matters because a holder can be rebound, and a row without
            // a remaining value must not keep text from an earlier bind.
            viewHolder.daysLeft.setText("");
            viewHolder.daysLeft.setVisibility(View.GONE);
        }

        // The lambdas capture this item, so a tap reports the item bound at that time and does not
        // look it up by position.
        viewHolder.qrCard.setOnClickListener( v -> handleQrClick(item, v));
        viewHolder.rootCard.setOnClickListener(v -> handleCardClick(item, v));

        // Check whether the ecoupon has expired
        if (item.isExpired()) {
            // The overlay is shown or hidden on every bind, while the status text is set only for
            // expired items.
            viewHolder.expiredOverlay.setVisibility(View.VISIBLE);
            viewHolder.statusText.setText(context.getString(R.string.simplified_button_dranoToExpired));
        } else {
            viewHolder.expiredOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items==null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView reuses a holder
        // only for the same position; onCreateViewHolder ignores the type and inflates the same
        // layout for all.
        return position;
    }

    /**
     * Both click handlers ignore the view and only pass the item on to the listener.
     */
    private void handleQrClick(EcouponItem item, View v){
        listener.onQrCodeClicked(item);
    }

    private void handleCardClick(EcouponItem item, View v){
        listener.onCardClicked(item);
    }

    public interface EcouponActionListener {
        void onCardClicked(EcouponItem item);
        void onQrCodeClicked(EcouponItem item);
    }

    /**
     * Finds each child view once per inflated card, so binding does not search the view tree
     * again.
     */
    public class EcouponViewHolder extends RecyclerView.ViewHolder {
        public CardView rootCard;
        public ImageView picture;
        public CardView qrCard;
        public TextView title;
        public TextView validUntil;
        public TextView daysLeft;
        public ImageView logo;

        // Expired status UI
        public RelativeLayout expiredOverlay;
        public ImageView statusIcon;
        public TextView statusText;

        public EcouponViewHolder(View view){
            super(view);
            this.rootCard = view.findViewById(R.id.rcvRoot);
            this.picture = view.findViewById(R.id.ivPicture);
            this.qrCard = view.findViewById(R.id.cvQR);
            this.title = view.findViewById(R.id.tvECouponTitle);
            this.validUntil = view.findViewById(R.id.tvValidUntilDate);
            this.daysLeft = view.findViewById(R.id.tvDaysLeft);
            this.logo = view.findViewById(R.id.ivLogo);

            this.expiredOverlay = view.findViewById(R.id.rlExpiredOverlay);
            this.statusIcon = view.findViewById(R.id.ivStatus);
            this.statusText = view.findViewById(R.id.tvStatus);
        }
    }


}
