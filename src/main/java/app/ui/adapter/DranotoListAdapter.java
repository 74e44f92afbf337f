/*
 * Lists vouchers with their face value, a valid-until date, an optional days-left hint and a use
 * button. The button's label and background reflect the voucher's state. daysUntilExpiry turns the
 * expiry timestamp into a whole-day count, which binding checks against a configurable limit
 * before showing the hint. Every use-button tap reaches OnDranotoUseListener with the row's
 * voucher, whatever its state. setEvouchers swaps the list and redraws all rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;

import app.util2.AppState;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.Date;

public class DranotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<MB_dranoTo_list_response.Dranoto> evouchers;
    public OnDranotoUseListener listener;

    public DranotoListAdapter(Context mContext, ArrayList<MB_dranoTo_list_response.Dranoto> evouchers, OnDranotoUseListener listener) {
        this.context = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.evouchers = evouchers;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row. A null list shows nothing.
     */
    public void setEvouchers(ArrayList<MB_dranoTo_list_response.Dranoto> evouchers) {
        this.evouchers = evouchers;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (evouchers == null) ? 0 : evouchers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = inflater.inflate(R.layout.simplified_dranoto_list_item, parent, false);
        DranotoViewHolder vh = new DranotoViewHolder(itemLayoutView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {

        DranotoViewHolder holder = (DranotoViewHolder) mHolder;

        // Final so the click lambda keeps this row's voucher.
        final MB_dranoTo_list_response.Dranoto voucher = evouchers.get(position);

        // With currencyCode "USD" and faceValue 50, "USD" is drawn at 24dp and the number at the
        // view's own size.
        String currencyAndValue = voucher.currencyCode + voucher.faceValue;
        SpannableString spannableString = new SpannableString(currencyAndValue);
        int endIndexOfPriceCurrency = voucher.currencyCode.length();
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(24, true);
        spannableString.setSpan(sizeSpan, 0, endIndexOfPriceCurrency, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.valueView.setText(spannableString);
        holder.validUntilView.setText(String.format(context.getString(R.string.ecoupon_landing_vaild), Utils.formatTimestamp(voucher.validUntilDate)));
        try {
            // The days-left text is shown only from 1 up to the limit parsed from
            // AppState.dranotoDaysLeftCounter. If that parse fails, the exception is caught and the
            // text is left as it was.
            if (daysUntilExpiry(voucher) < 1 || daysUntilExpiry(voucher) > Integer.valueOf(AppState.dranotoDaysLeftCounter)) {
                // Setting an empty string clears any hint left over from the row this holder last
                // showed.
                holder.daysLeftView.setText("");
            } else {
                getClass().getSimpleName();
                // The count is put in by replacing "%s" in the resource text, not by
                // String.format.
                holder.daysLeftView.setText(context.getString(R.string.simplified_label_days_left).replace("%s", String.valueOf(daysUntilExpiry(voucher))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Expired is checked first, so a voucher that is both expired and used shows the expired
        // label. Both inactive states use the grey background, and only usable vouchers get the
        // orange one.
        if (voucher.isExpired) {
            holder.useButton.setText(context.getString(R.string.simplified_button_dranoToExpired));
            holder.useButton.setBackground(context.getDrawable(R.drawable.button_ripple_grey));
        } else if (voucher.isUsed) {
            holder.useButton.setText(context.getString(R.string.simplified_button_dranoToUsed));
            holder.useButton.setBackground(context.getDrawable(R.drawable.button_ripple_grey));
        } else {
            holder.useButton.setText(context.getString(R.string.simplified_button_dranoToUse));
            holder.useButton.setBackground(context.getDrawable(R.drawable.button_ripple_orange));
        }
        // The listener is attached in every state, so the listener must decide what to do with an
        // expired or used voucher.
        holder.useButton.setOnClickListener(v -> onUseClick(voucher, v));
    }

    private void onUseClick(MB_dranoTo_list_response.Dranoto voucher, View v) {
        listener.onDranotoUse(voucher);
    }

    /**
     * validUntilDate is compared with Date.getTime(), so it is in epoch milliseconds. The
     * difference is divided into whole days, truncating toward zero, and then 1 is added. With 36
     * hours left it returns 2, with 10 hours left it returns 1, and 30 hours after expiry it
     * returns 0.
     */
    public final int daysUntilExpiry(MB_dranoTo_list_response.Dranoto voucher) {

        long indexTime = new Date().getTime();

        int days = (int) ((voucher.validUntilDate - indexTime) / (1000 * 60 * 60 * 24));

        String msg = "calculate days = " + days;

        return days+1;
    }

    /**
     * Holds the four text views that onBindViewHolder fills for one voucher row.
     */
    public class DranotoViewHolder extends RecyclerView.ViewHolder {

        public View root;
        public TextView valueView;
        public TextView useButton;
        public TextView validUntilView;
        public TextView daysLeftView;

        public DranotoViewHolder(View view) {
            super(view);
            root = view;
            valueView = view.findViewById(R.id.tvDranotoValue);
            useButton = root.findViewById(R.id.tvUse);
            validUntilView = root.findViewById(R.id.tvValidUntilDate);
            daysLeftView = root.findViewById(R.id.tvDaysLeft);
        }
    }

    /**
     * Receives the voucher whose use button was tapped.
     */
    public interface OnDranotoUseListener {
        public void onDranotoUse(MB_dranoTo_list_response.Dranoto dranoto);
    }
}
