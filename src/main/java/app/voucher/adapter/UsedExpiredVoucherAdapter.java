/*
 * Lists vouchers as expired cards, showing face value, currency, valid-until date, reference
 * number, banner and colours. In selection mode each card shows a tick icon; tapping it flips the
 * voucher's isClicked flag and swaps the icon in place, without rebinding. Selection is stored on
 * the voucher objects in the shared list, so it survives recycling and can be read by whoever
 * holds that list. setSelectionMode does not notify the adapter, so a new mode appears only when
 * rows are next bound.
 */
package app.voucher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;

import java.util.ArrayList;

public class UsedExpiredVoucherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference; the tick listener writes isClicked straight into these objects.
     */
    public ArrayList<MB_dranoTo_list_response.Dranoto> vouchers;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Read only in onBindViewHolder; rows already on screen keep their tick visibility until they
     * are bound again.
     */
    public boolean selectionMode = false;

    public UsedExpiredVoucherAdapter(Context context, ArrayList<MB_dranoTo_list_response.Dranoto> vouchers){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.vouchers = vouchers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UsedExpiredViewHolder(inflater.inflate(R.layout.mb_e_voucher_history_used_expired_item, parent, false));
    }

    // Recursively applies the text colour to every TextView inside the layout
    public final void applyTextColor(LinearLayout viewGroup, String colorString){
        // Only TextView children and nested LinearLayouts are handled; any other container is not
        // searched. Color.parseColor runs once for each TextView.
        for(int i = 0, count = viewGroup.getChildCount(); i < count; ++i) {
            if (viewGroup.getChildAt(i) instanceof TextView)
                    ((TextView) viewGroup.getChildAt(i)).setTextColor(Color.parseColor(colorString));
            else if (viewGroup.getChildAt(i) instanceof LinearLayout) {
                applyTextColor((LinearLayout) viewGroup.getChildAt(i), colorString);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The default implementation returns 0 for every position, so all rows share one view
        // type.
        return super.getItemViewType(position);
    }

    public class UsedExpiredViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout usedContainer;
        public LinearLayout expiredContainer;
        public TextView typeText;
        public TextView priceText;
        public TextView dollarSignText;
        public TextView validText;
        public ImageView tickIcon;
        public FrameLayout background;
        public ImageView logoImage;
        public ImageView backgroundImage;
        public LinearLayout textArea;
        public TextView refNoText;

        public UsedExpiredViewHolder(View itemView){
            super(itemView);
            usedContainer = itemView.findViewById(R.id.ll_used);
            expiredContainer = itemView.findViewById(R.id.ll_expired);
            typeText = itemView.findViewById(R.id.tv_type);
            priceText = itemView.findViewById(R.id.tv_price);
            dollarSignText = itemView.findViewById(R.id.tv_dollar_sign);
            validText = itemView.findViewById(R.id.tv_valid);
            tickIcon = itemView.findViewById(R.id.iv_tick);
            background = itemView.findViewById(R.id.fl_bg);
            logoImage = itemView.findViewById(R.id.iv_logo);
            backgroundImage = itemView.findViewById(R.id.iv_bg);
            textArea = itemView.findViewById(R.id.ll_txt_area);
            refNoText = itemView.findViewById(R.id.tv_refno);

            tickIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the item is being removed or a layout is pending.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    MB_dranoTo_list_response.Dranoto voucher = getOuterAdapter().vouchers.get(getAdapterPosition());
                    // Flips the flag and the icon together so the icon matches isClicked without a
                    // rebind.
                    if(!voucher.isClicked){
                        voucher.isClicked = true;
                        tickIcon.setImageResource(R.drawable.my_wallet_icn_selected);
                    }else{
                        voucher.isClicked = false;
                        tickIcon.setImageResource(R.drawable.my_wallet_icn_unselected);
                    }
                }

            });
        }

        private UsedExpiredVoucherAdapter getOuterAdapter(){
            return UsedExpiredVoucherAdapter.this;
        }
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UsedExpiredViewHolder viewHolder = (UsedExpiredViewHolder)holder;
        final MB_dranoTo_list_response.Dranoto voucher = vouchers.get(position);
        // Every voucher is shown in the expired style: the used container is hidden and the status
        // text is the expired label.
        viewHolder.usedContainer.setVisibility(View.GONE);
        viewHolder.expiredContainer.setVisibility(View.VISIBLE);
        viewHolder.typeText.setText(context.getString(R.string.e_voucher_expired_voucher_item_status));
        viewHolder.priceText.setText(String.valueOf(voucher.faceValue));
        viewHolder.dollarSignText.setText(voucher.currencyCode);
        viewHolder.validText.setText(voucher.validUntilDateStr);
        if(selectionMode){
            viewHolder.tickIcon.setVisibility(View.VISIBLE);
            // Rebuilds the icon from isClicked, because a recycled view may still show another
            // voucher's selection.
            viewHolder.tickIcon.setImageResource(voucher.isClicked ? R.drawable.my_wallet_icn_selected : R.drawable.my_wallet_icn_unselected);
        }else{
            viewHolder.tickIcon.setVisibility(View.GONE);
        }

        applyTextColor(viewHolder.textArea, voucher.textColorCode);

        // colorCode goes through Color.parseColor, so it must be a colour string that parseColor
        // accepts.
        viewHolder.backgroundImage.setBackgroundColor(Color.parseColor(voucher.colorCode));
        viewHolder.refNoText.setText(voucher.referenceNo);
        Glide.with(context).load(voucher.banner).into(viewHolder.logoImage);
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as 0 rows.
        return vouchers != null && vouchers.size() > 0?vouchers.size():0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever items move.
        return position;
    }
}
