/*
 * Shows voucher transaction history as rows. Each row has a header with a type label and a signed
 * amount, and a detail section that expands to show reference numbers, dates, the store and the
 * member on the other side. The transactionType string decides the label (getTypeLabel), the sign
 * (getTypeSign) and, through normalizeType, which detail rows are shown and what they say. Binding
 * first sets defaults for every row and then lets the type-specific blocks override them. Whether
 * a row is expanded is stored on each item's isExpand, so a recycled view gets its state back on
 * the next bind.
 */
package app.voucher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_Transaction_History_response;

import app.util2.Utils;

import java.util.List;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MB_dranoTo_Transaction_History_response.ListVOobj> items;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Type codes are matched exactly and case-sensitively against transactionType. They are
     * compile-time constants, which lets them serve as switch case labels.
     */
    public final String addedType = "ADDED";
    public final String receiveType = "RECIEVE";
    public final String usedType = "USED";
    public final String shareType = "SHARE";
    public final String expiredType = "EXPIRED";

    /**
     * Prefixes for the amount: types that add value get plus, types that remove it get minus.
     */
    public final String plusSign = "+";
    public final String minusSign = "-";

    public TransactionHistoryAdapter(Context context, List<MB_dranoTo_Transaction_History_response.ListVOobj> items){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransactionViewHolder(inflater.inflate(R.layout.mb_e_voucher_history_list_item, parent, false));
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout refContainer;
        public TextView refTitle;
        public TextView refValue;

        public LinearLayout dateContainer;
        public TextView dateText;
        public TextView timeText;

        public LinearLayout openArea;

        public TextView titleText;
        public TextView valueText;

        public ImageView arrowIcon;

        public LinearLayout contentPart;

        public TextView merchantTitle;
        public TextView merchantValue;

        public TextView totalValue;

        public LinearLayout createDayContainer;
        public TextView createTitle;
        public TextView createDayValue;

        public LinearLayout mbidContainer;
        public TextView fromTitle;
        public TextView fromValue;

        /**
         * Captured from the inflated layout so that each bind can restore it, because the expired
         * and used branches replace the merchant title with other labels.
         */
        private final CharSequence defaultMerchantTitle;


        public TransactionViewHolder(View itemView){
            super(itemView);
            refContainer =  itemView.findViewById(R.id.ll_ref);
            refTitle = itemView.findViewById(R.id.tv_ref_title);
            refValue = itemView.findViewById(R.id.tv_ref_value);
            dateContainer = itemView.findViewById(R.id.ll_date);
            dateText = itemView.findViewById(R.id.tv_date);
            timeText = itemView.findViewById(R.id.tv_time);

            openArea = itemView.findViewById(R.id.ll_open_area);
            titleText = itemView.findViewById(R.id.tv_title);
            valueText = itemView.findViewById(R.id.tv_value);

            arrowIcon = itemView.findViewById(R.id.iv_arrow);

            contentPart = itemView.findViewById(R.id.ll_content_part);

            merchantValue = itemView.findViewById(R.id.tv_mervchant_value);

            totalValue = itemView.findViewById(R.id.tv_total_value);

            createDayContainer = itemView.findViewById(R.id.ll_create_day);
            createDayValue = itemView.findViewById(R.id.tv_create_day_value);

            mbidContainer = itemView.findViewById(R.id.ll_mbid);
            fromTitle = itemView.findViewById(R.id.tv_from_title);
            fromValue = itemView.findViewById(R.id.tv_from_value);

            createTitle = itemView.findViewById(R.id.tv_create_title);
            merchantTitle = itemView.findViewById(R.id.tv_mervhant_title);
            defaultMerchantTitle = merchantTitle.getText();
        }
    }

    public void collapseSection(ImageView arrowIcon, LinearLayout contentPart){
        // The arrow rotates to 180 when collapsed and to 360 when expanded; 360 looks the same as
        // 0.
        arrowIcon.setRotation(180);
        Utils.collapse(contentPart);
    }

    public void expandSection(ImageView arrowIcon, LinearLayout contentPart){
        arrowIcon.setRotation(360);
        Utils.expand(contentPart);
    }

    // Returns the last five characters (the time part) of a date-time string
    public String getTimePart(String dateWithTime){
        // Strings of five characters or fewer are returned whole. For example, "ab 12:30" gives
        // "12:30".
        return dateWithTime.length() > 5?dateWithTime.substring(dateWithTime.length()-5):dateWithTime;
    }

    public String getTypeLabel(String transactionType){
        String result="";
        // A switch on a String throws NullPointerException if transactionType is null. Any unknown
        // type gives an empty label.
        switch(transactionType){
            case addedType:
                result = context.getString(R.string.e_voucher_transaction_type_added);
                break;
            case receiveType:
                result = context.getString(R.string.e_voucher_transaction_type_received);
                break;
            case usedType:
                result = context.getString(R.string.e_voucher_transaction_type_used);
                break;
            case shareType:
                result = context.getString(R.string.e_voucher_transaction_type_share);
                break;
            case expiredType:
                result = context.getString(R.string.e_voucher_transaction_type_expired);
                break;
        }
        return result;
    }

    public String normalizeType(String transactionType){
        String result="";
        // Known types map to their own constant and anything else maps to "". The equals checks in
        // onBindViewHolder therefore match none of the type blocks for an unknown type.
        switch (transactionType){
            case addedType:
                result = addedType;
                break;
            case receiveType:
                result = receiveType;
                break;
            case usedType:
                result = usedType;
                break;
            case shareType:
                result = shareType;
                break;
            case expiredType:
                result = expiredType;
                break;
        }
        return result;
    }

    public String getTypeSign(String transactionType){
        String result="";
        // ADDED and RECIEVE get plus; USED, EXPIRED and SHARE get minus; any other type gets no
        // sign.
        switch(transactionType){
            case addedType:
                result = plusSign;
                break;
            case receiveType:
                result = plusSign;
                break;
            case usedType:
                result = minusSign;
                break;
            case expiredType:
                result = minusSign;
                break;
            case shareType:
                result = minusSign;
                break;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder only ever creating TransactionViewHolder.
        final TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
        final MB_dranoTo_Transaction_History_response.ListVOobj item = items.get(position);
        // A null entry skips all binding for that position.
        if(item != null){
            viewHolder.dateContainer.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(item.updateDateStr)){
                // The date is everything except the last five characters and the time is those
                // five. For example, "X 12:30" shows "X " as the date and "12:30" as the time.
                viewHolder.dateText.setText(item.updateDateStr.substring(0,item.updateDateStr.length()-5));
                viewHolder.timeText.setText(getTimePart(item.updateDateStr));
            }else{
                viewHolder.dateContainer.setVisibility(View.GONE);
            }
            // Reset on every bind because rows are recycled, and an expired or used row may have
            // replaced this title.
            viewHolder.merchantTitle.setText(viewHolder.defaultMerchantTitle);
            viewHolder.merchantValue.setText(item.storeName);
            // Currency and amount are joined with no separator; for example, "$" and 50 give
            // "$50".
            viewHolder.totalValue.setText(item.currencyCode + item.totalAmount);
            viewHolder.titleText.setText(getTypeLabel(item.transactionType));
            if(item.referenceNoList != null){
                // A single reference shows the plain signed amount and item.referenceNo. Several
                // references add a count and list each number on its own line; for example, USED
                // with three references shows "-$50 x3". An empty list also takes this branch and
                // shows " x0".
                if(item.referenceNoList.size() == 1){
                    viewHolder.valueText.setText(getTypeSign(item.transactionType) + item.currencyCode + item.totalAmount);
                    viewHolder.refValue.setText(item.referenceNo);
                }else{
                    viewHolder.valueText.setText(getTypeSign(item.transactionType) + item.currencyCode + item.totalAmount + " x" + item.referenceNoList.size());
                    String multipleNo = "";
                    for(String no:item.referenceNoList){
                        multipleNo = multipleNo + no + "\n";
                    }
                    viewHolder.refValue.setText(multipleNo);
                }
            }else{
                viewHolder.valueText.setText(getTypeSign(item.transactionType) + item.currencyCode + item.totalAmount);
                viewHolder.refValue.setText(item.referenceNo);
            }

            // Visibility follows item.referenceNo alone. If referenceNo is empty, the joined list
            // from referenceNoList is hidden even when that list has entries.
            if(TextUtils.isEmpty(item.referenceNo)){
                viewHolder.refContainer.setVisibility(View.GONE);
            }else{
                viewHolder.refContainer.setVisibility(View.VISIBLE);
            }
            // Default for every type; the RECIEVE, ADDED, SHARE and USED blocks below hide this
            // row again.
            if(!TextUtils.isEmpty(item.createDateStr)){
                viewHolder.createDayContainer.setVisibility(View.VISIBLE);
                viewHolder.createDayValue.setText(item.createDateStr);
            }else{
                viewHolder.createDayContainer.setVisibility(View.GONE);
            }
            // Only this block's else branch hides the member row. The SHARE, EXPIRED and USED
            // blocks that follow show it again with their own labels, so ADDED and unknown types
            // end up without it.
            if(normalizeType(item.transactionType).equals(receiveType)){
                viewHolder.createDayContainer.setVisibility(View.GONE);
                viewHolder.mbidContainer.setVisibility(View.VISIBLE);
                viewHolder.fromValue.setText(item.fromMbid);
                viewHolder.fromTitle.setText(context.getString(R.string.e_voucher_transaction_history_item_from));
            }else{
                viewHolder.mbidContainer.setVisibility(View.GONE);
            }

            if(normalizeType(item.transactionType).equals(addedType)){
                viewHolder.createDayContainer.setVisibility(View.GONE);
            }

            // For shares the member row shows the recipient (toMbid) with the "to" label instead
            // of the sender.
            if(normalizeType(item.transactionType).equals(shareType)){
                viewHolder.mbidContainer.setVisibility(View.VISIBLE);
                viewHolder.fromTitle.setText(context.getString(R.string.e_voucher_transaction_history_item_to));
                viewHolder.fromValue.setText(item.toMbid);
                viewHolder.createDayContainer.setVisibility(View.GONE);
            }

            if(normalizeType(item.transactionType).equals(expiredType)){
                // Replaces the update date shown above with the whole expiry string. Appending "
                // 00:00" makes getTimePart always return "00:00".
                viewHolder.dateContainer.setVisibility(View.VISIBLE);
                viewHolder.dateText.setText(item.expiryDateStr);
                viewHolder.timeText.setText(getTimePart(item.expiryDateStr + " 00:00"));

                viewHolder.mbidContainer.setVisibility(View.VISIBLE);
                // For expired rows the member row is reused to show the store, and the merchant
                // row is reused to show the expiry date.
                viewHolder.fromTitle.setText(context.getString(R.string.transaction_history_item_detail_pt_merchant));
                viewHolder.fromValue.setText(item.storeName);

                viewHolder.merchantTitle.setText(context.getString(R.string.transaction_history_item_expiry));
                viewHolder.merchantValue.setText(item.expiryDateStr);
            }

            if(normalizeType(item.transactionType).equals(usedType)){
                viewHolder.createDayContainer.setVisibility(View.GONE);

                // Any exception from the storeVO getters or the string lookups is only printed,
                // leaving the row partly bound.
                try {
                    if (item.storeVO != null) {
                        viewHolder.mbidContainer.setVisibility(View.VISIBLE);
                        viewHolder.fromTitle.setText(context.getString(R.string.transaction_history_item_detail_pt_merchant));
                        viewHolder.fromValue.setText(item.storeVO.getBrand());

                        viewHolder.merchantTitle.setText(context.getString(R.string.transaction_history_item_bu_store2));
                        viewHolder.merchantValue.setText(item.storeVO.getName());
                    } else {
                        // Without storeVO the merchant and store labels still show, with empty
                        // values.
                        viewHolder.mbidContainer.setVisibility(View.VISIBLE);
                        viewHolder.fromTitle.setText(context.getString(R.string.transaction_history_item_detail_pt_merchant));
                        viewHolder.fromValue.setText("");
                        viewHolder.merchantTitle.setText(context.getString(R.string.transaction_history_item_bu_store2));
                        viewHolder.merchantValue.setText("");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }

            String info = "position = " + position + " | is expand : " + item.isExpand;
            // Uses the item's saved state rather than the recycled view's current state, so the
            // row matches its own item.
            if(item.isExpand){
                expandSection(viewHolder.arrowIcon,viewHolder.contentPart);
            }else{
                collapseSection(viewHolder.arrowIcon,viewHolder.contentPart);
            }

            // Set again on each bind so it captures the current item. The toggle is decided by
            // contentPart's visibility, and the result is saved to isExpand so it survives
            // recycling.
            viewHolder.openArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(viewHolder.contentPart.getVisibility() == View.VISIBLE){
                        item.isExpand = false;
                        collapseSection(viewHolder.arrowIcon, viewHolder.contentPart);
                    }else{
                        item.isExpand = true;
                        expandSection(viewHolder.arrowIcon, viewHolder.contentPart);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever items move.
        return position;
    }
}
