/*
 * Renders a list of redeem items as rows with a title, an icon and a redeem button, and turns a
 * button tap into an app-local "redeem" broadcast. onCreateViewHolder inflates each row and the
 * holder wires its tap listener, while onBindViewHolder styles the row from the item at that
 * position. The watsBagMode flag picks one of two styling paths: one driven by each item's
 * redeemStatus, the other by enabled, hideRedeem and login state. The holder reads the adapter's
 * items, context and watsBagMode when the tap happens, so the broadcast reflects the adapter's
 * state at that moment, not at bind time.
 */
package app.dratetec;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;

import app.dratetec.listing.DrateTecListingFragment;
import app.util2.AppState;

import java.util.ArrayList;

public class VoucherPointAdapter extends RecyclerView.Adapter{
    /**
     * The caller's list is kept by reference, not copied, so after entries are added or removed
     * the caller must notify this adapter.
     */
    public ArrayList<DrateTecListingFragment.RedeemItem> items;
    public boolean showDetails;
    public final LayoutInflater inflater;
    public Context context;

    /**
     * Chooses the status-driven binding path and is also sent as the isWatsBag extra on each tap.
     */
    public boolean watsBagMode;
    /**
     * Only the non-watsBagMode path reads this; there it hides the button even on enabled rows.
     */
    public boolean hideRedeem;

    public class VoucherViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView icon;
        public TextView redeemButton;
        public VoucherViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_point);
            icon = itemView.findViewById(R.id.iv_icon);
            redeemButton = itemView.findViewById(R.id.btn_redeem);
            // The listener is set once per holder and looks up the position on each tap, so a
            // recycled holder always reports the item it currently shows.
            redeemButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION (-1) while the row is being removed or relaid
                    // out; items.get(-1) would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent("redeem");
                    // setPackage limits delivery to receivers inside this app's own package.
                    intent.setPackage(context.getPackageName());
                    // qrString is the on-screen title, which onBindViewHolder fills from the
                    // item's combination.
                    intent.putExtra("qrString", titleText.getText().toString());
                    intent.putExtra("qrCode", items.get(getAdapterPosition()).tierCode);
                    intent.putExtra("qrStringGen", items.get(getAdapterPosition()).tierCopy);
                    intent.putExtra("isWatsBag", watsBagMode);
                    intent.putExtra("isofferEnroll", items.get(getAdapterPosition()).isOfferEnroll);
                    intent.putExtra("showSMS", items.get(getAdapterPosition()).isSelected);
                    try {
                        // If enabled is false, the && stops early and clickable is false. If
                        // enabled is true and redeemStatus is null, equalsIgnoreCase throws, the
                        // catch swallows it and the clickable extra is left out.
                        intent.putExtra("clickable", items.get(getAdapterPosition()).enabled && items.get(getAdapterPosition()).redeemStatus.equalsIgnoreCase("CAN_REDEEM"));
                    } catch (NullPointerException e) { }
                    context.sendBroadcast(intent);
                }
            });
        }
    }

    public VoucherPointAdapter(Context context, ArrayList<DrateTecListingFragment.RedeemItem> items, boolean showDetails, boolean hideRedeem, boolean watsBagMode) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.showDetails = showDetails;
        this.hideRedeem = hideRedeem;
        this.watsBagMode = watsBagMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        return new VoucherViewHolder(inflater.inflate(R.layout.mb_e_voucher_list_point_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VoucherViewHolder viewHolder = (VoucherViewHolder) holder;
        viewHolder.titleText.setText(items.get(position).combination);

        // In this path the button is always visible, and its label and background come from
        // redeemStatus.
        if (watsBagMode) {
            if (!items.get(position).enabled) {
                viewHolder.icon.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
                viewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.drateTec_point_title));
            } else {
                // Enabled icons are orange for logged-in users and dark grey otherwise.
                viewHolder.icon.setBackgroundColor(ContextCompat.getColor(context, AppState.isLoggedIn() ? R.color.coupon_text_orange : R.color.app_dark_grey));
            }
            viewHolder.titleText.setText(items.get(position).combination);
            viewHolder.redeemButton.setVisibility(View.VISIBLE);

            // A null status is treated as empty. A status not listed here
            // leaves the button's text and background as last bound on this recycled row.
            switch (items.get(position).redeemStatus == null ? "" : items.get(position).redeemStatus) {
                // CAN_REDEEM and REDEEMED share the redeem label; only enabled decides green over
                // grey.
                case "CAN_REDEEM":
                case "REDEEMED":
                    viewHolder.redeemButton.setText(context.getString(R.string.e_stamp_listing_redeem));
                    if (!items.get(position).enabled) {
                        viewHolder.redeemButton.setBackground(ContextCompat.getDrawable(context,R.drawable.button_ripple_effect_button_grey));
                    } else {
                        viewHolder.redeemButton.setBackground(ContextCompat.getDrawable(context,R.drawable.button_ripple_effect_button_green));
                    }
                    break;
                // Each status below gets a grey button with its own label; CANNOT_REDEEM keeps the
                // redeem label but stays grey.
                case "EXCEED_USER_QUOTA":
                    viewHolder.redeemButton.setBackground(ContextCompat.getDrawable(context,R.drawable.button_ripple_effect_button_grey));
                    viewHolder.redeemButton.setText(context.getString(R.string.dratetecPromotion_button_reserved));
                    break;
                case "COLLECTED":
                    viewHolder.redeemButton.setBackground(ContextCompat.getDrawable(context, R.drawable.button_ripple_effect_button_grey));
                    viewHolder.redeemButton.setText(context.getString(R.string.dratetecPromotion_button_collected));
                    break;
                case "CANNOT_REDEEM":
                    viewHolder.redeemButton.setBackground(ContextCompat.getDrawable(context, R.drawable.button_ripple_effect_button_grey));
                    viewHolder.redeemButton.setText(context.getString(R.string.e_stamp_listing_redeem));
                    break;
                case "EXCEED_TOTAL_QUOTA":
                    viewHolder.redeemButton.setBackground(ContextCompat.getDrawable(context, R.drawable.button_ripple_effect_button_grey));
                    viewHolder.redeemButton.setText(context.getString(R.string.dratetecPromotion_button_soldout));
                    break;
            }

        } else {
            // In this path a disabled row hides the button outright.
            if (!items.get(position).enabled) {
                viewHolder.icon.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
                viewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.drateTec_point_title));
                viewHolder.redeemButton.setVisibility(View.GONE);
            } else {
                viewHolder.icon.setBackgroundColor(ContextCompat.getColor(context, AppState.isLoggedIn() ? R.color.coupon_text_orange : R.color.app_dark_grey));
                viewHolder.redeemButton.setVisibility(View.VISIBLE);
            }
            // Applied after the enabled check so it overrides it: with hideRedeem set, even
            // enabled rows lose the button.
            if (hideRedeem) {
                viewHolder.redeemButton.setVisibility(View.GONE);
            }

            viewHolder.titleText.setText(items.get(position).combination);
            // The background here follows only login state, green when logged in and grey
            // otherwise, whatever enabled is.
            viewHolder.redeemButton.setBackground(
                ContextCompat.getDrawable(
                    context,
                    AppState.isLoggedIn() ? R.drawable.button_ripple_effect_button_green : R.drawable.button_ripple_effect_button_grey
                )
            );
            viewHolder.redeemButton.setText(context.getString(R.string.e_stamp_moneyback_qr_code_redeem));
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null; its size is the row count.
        return items.size();
    }
}
