/*
 * Binds the vouchers chosen for sharing to RecyclerView rows, drawing each one like the add list,
 * and lets the user drop a row with its remove icon. The remove click edits the same evouchers
 * list that the adapter reads and notifies RecyclerView. It then sends a broadcast: "no_item" once
 * the list is empty, "share_number" otherwise. Whether the arrow icon shows depends on the
 * showArrow flag, set through setShowArrow, and on the list still holding more than one voucher.
 */
package app.dranoto.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;

import java.util.ArrayList;

public class DranoToShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    public Context context;
    public ArrayList<MB_dranoTo_list_response.Dranoto> evouchers;
    /**
     * Defaults to true. When false, onBindViewHolder hides the arrow on every row whatever the
     * list size. Changing it only affects rows already on screen after they are rebound.
     */
    public boolean showArrow = true;
    public int viewType;

    public DranoToShareAdapter(Context context, ArrayList<MB_dranoTo_list_response.Dranoto> evouchers) {
        this.context = context;
        this.evouchers = evouchers;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mb_e_voucher_share_item, parent, false);
        DranoToShareViewHolder viewHolder = new DranoToShareViewHolder(view);

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof DranoToShareViewHolder) {

            MB_dranoTo_list_response.Dranoto dranoto = evouchers.get(position);

            Glide.with(context)
                    .load(dranoto.banner)
                    .into(((DranoToShareViewHolder) holder).logoImage);
            applyTextColor(((DranoToShareViewHolder) holder).valueLayout, dranoto.textColorCode);
            ((DranoToShareViewHolder) holder).priceText.setText(String.valueOf(dranoto.faceValue));

            ((DranoToShareViewHolder) holder).dollarSignText.setText(evouchers.get(0).currencyCode);
            ((DranoToShareViewHolder) holder).validText.setText(String.format(context.getString(R.string.e_voucher_share_item_valid), dranoto.validUntilDateStr));

            try {
                ((DranoToShareViewHolder) holder).backgroundLayout.setBackgroundColor(Color.parseColor(dranoto.colorCode));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ///hide number
            ((DranoToShareViewHolder) holder).numberText.setVisibility(View.GONE);

            // The arrow shows only when showArrow is true and at least two vouchers remain. For
            // example, showArrow true with 3 vouchers shows it, and with 1 voucher hides it.
            if (showArrow) {
                if (evouchers.size() > 1) {
                    ((DranoToShareViewHolder) holder).arrowIcon.setVisibility(View.VISIBLE);
                } else {
                    ((DranoToShareViewHolder) holder).arrowIcon.setVisibility(View.GONE);
                }
            } else {
                ((DranoToShareViewHolder) holder).arrowIcon.setVisibility(View.GONE);
            }
        }

    }

    public final void applyTextColor(LinearLayout valueLayout, String textColorCode) {
// change color
        LinearLayout layout = valueLayout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof TextView) {
                ((TextView) layout.getChildAt(i)).setTextColor(Color.parseColor(textColorCode));
            } else if (layout.getChildAt(i) instanceof LinearLayout) {
                applyTextColor(((LinearLayout) layout.getChildAt(i)), textColorCode);
            }
        }

    }

    /**
     * Returns the field itself, so callers see removals made through the remove icon.
     */
    public ArrayList<MB_dranoTo_list_response.Dranoto> getEvouchers() {
        return evouchers;
    }

    /**
     * Sends through the adapter's Context, so any receiver registered for the Intent's action
     * string gets it.
     */
    public void sendBroadcast(Intent intent) {
        context.sendBroadcast(intent);
    }

    @Override
    public int getItemCount() {
        return evouchers.size();
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public class DranoToShareViewHolder extends RecyclerView.ViewHolder {

        public ImageView removeIcon;
        public ImageView arrowIcon;
        public TextView numberText;

        public ImageView logoImage;
        public TextView priceText;
        public TextView dollarSignText;
        public TextView validText;
        public RelativeLayout backgroundLayout;
        public LinearLayout valueLayout;
        public DranoToShareViewHolder(View view) {
            super(view);

            priceText = ((TextView) view.findViewById(R.id.tv_price));
            dollarSignText = ((TextView) view.findViewById(R.id.tv_dollar_sign));
            validText = ((TextView) view.findViewById(R.id.tv_valid));
            removeIcon = ((ImageView) view.findViewById(R.id.iv_remove));
            arrowIcon = ((ImageView) view.findViewById(R.id.iv_arrow));
            numberText = ((TextView) view.findViewById(R.id.tv_number));
            logoImage = view.findViewById(R.id.iv_logo);
            backgroundLayout = view.findViewById(R.id.rl_bg);
            valueLayout = view.findViewById(R.id.ll_value);

            // The listener is registered once per holder. It reads the holder's current adapter
            // position at click time, so it still targets the right item after rows above it are
            // removed.
            removeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // read the position before notifyItemRemoved() invalidates it
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder is no longer bound to an item, so the click is
                    // ignored instead of indexing the list with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    notifyItemRemoved(position);
                    evouchers.remove(position);
                    if (evouchers.size() == 0) {
                        Intent intent = new Intent("no_item");
                        sendBroadcast(intent);
                    } else {
                        // With one voucher left, the surviving row must be rebound so that
                        // onBindViewHolder hides its arrow. For example, going from 2 vouchers to
                        // 1, notifyItemRemoved alone would leave the arrow visible on the
                        // survivor.
                        if (evouchers.size() == 1) {
                            notifyDataSetChanged();
                        }
                        Intent intent = new Intent("share_number");
                        sendBroadcast(intent);
                    }
                }
            });
        }

    }
}
