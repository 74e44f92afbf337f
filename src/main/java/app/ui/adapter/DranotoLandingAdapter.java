/*
 * Shows voucher store cards, one per item in vouchers. Each card loads the logo through Glide,
 * takes its background from the item's colour code, shows the total amount with an enlarged
 * currency prefix, and shows the store name. A tap passes the store name and evbu to the listener.
 * setVouchers swaps the list and redraws all rows, and a null list shows nothing.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

public class DranotoLandingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<MB_dranoTo_list_response.NormalList> vouchers;
    public OnStoreClickListener listener;

    public DranotoLandingAdapter(Context mContext, ArrayList<MB_dranoTo_list_response.NormalList> vouchers, OnStoreClickListener listener) {
        this.context = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.vouchers = vouchers;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row. The list passed in is held, not copied
     * here.
     */
    public void setVouchers(ArrayList<MB_dranoTo_list_response.NormalList> vouchers) {
        this.vouchers = vouchers;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (vouchers == null) ? 0 : vouchers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = inflater.inflate(R.layout.simplified_dranoto_landing_item, parent, false);
        DranotoLandingViewHolder vh = new DranotoLandingViewHolder(itemLayoutView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {

        DranotoLandingViewHolder holder = (DranotoLandingViewHolder) mHolder;

        // Captured as final so the click lambda keeps the voucher bound to this row.
        final MB_dranoTo_list_response.NormalList voucher = vouchers.get(position);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_offer);
        // The default_offer drawable appears in the logo view until the image loads.
        Glide.with(context)
                .load(voucher.logo)
                .apply(options)
                .into(holder.logo);

        // colorCode must be a string Color.parseColor accepts, such as "#RRGGBB", or binding
        // throws.
        holder.pictureCard.setCardBackgroundColor(Color.parseColor(voucher.colorCode));

        // With currencyCode "USD" and totalAmount 250, the text is "USD250" and indexes 0 to 3 are
        // drawn at 24dp. currencyCode must be non-null, because its length() is taken.
        String currencyAndValue = voucher.currencyCode + voucher.totalAmount;
        SpannableString spannableString = new SpannableString(currencyAndValue);
        int endIndexOfPriceCurrency = voucher.currencyCode.length();
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(24, true);
        spannableString.setSpan(sizeSpan, 0, endIndexOfPriceCurrency, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.totalValue.setText(spannableString);

        // Concatenating with "" means a null storeName is shown as the text "null" rather than
        // throwing.
        holder.storeNameView.setText("" + voucher.storeName);

        holder.card.setOnClickListener(v -> onStoreClick(voucher, v));
    }

    private void onStoreClick(MB_dranoTo_list_response.NormalList voucher, View v) {
        // listener is called without a null check, so the adapter needs a non-null listener before
        // any card is tapped.
        listener.onStoreSelected(voucher.storeName, voucher.evbu);
    }

    public class DranotoLandingViewHolder extends RecyclerView.ViewHolder {

        public View root;
        public RatioCardView card;
        public RatioCardView pictureCard;
        public ImageView logo;
        public TextView totalValue;
        public TextView storeNameView;

        public DranotoLandingViewHolder(View view) {
            super(view);

            root = view;
            card = view.findViewById(R.id.rcvRoot);
            pictureCard = root.findViewById(R.id.cvPicture);
            logo = root.findViewById(R.id.ivLogo);
            totalValue = root.findViewById(R.id.tvTotalValue);
            storeNameView = root.findViewById(R.id.tvStoreName);
        }
    }

    /**
     * Receives the tapped voucher's storeName and evbu fields.
     */
    public interface OnStoreClickListener {
        public void onStoreSelected(String storeName, String evbu);
    }
}
