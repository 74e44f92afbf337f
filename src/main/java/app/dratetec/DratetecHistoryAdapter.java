/*
 * Binds a list of drateTec transaction history entries to expandable rows, all from one layout.
 * onBindViewHolder picks the row title and detail labels from the entry's product name key,
 * formats its date and time, and builds the signed point value with a stamp or i-Coin label. It
 * then restores the row's open or closed state from the entry's isExpand flag. The incoming flag
 * is fixed at construction and switches labels that depend on direction. The shared unknownType
 * field carries a decision from the title switch to the clickability step at the end of the same
 * bind.
 */
package app.dratetec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecTransactionHistoryResponse;

import app.util2.AppState;
import app.util2.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DratetecHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Backing list; it may be null, which getItemCount reports as zero rows. Row taps write each
     * entry's isExpand flag, so the list also holds the open or closed state of every row.
     */
    public List<DratetecTransactionHistoryResponse.DataBean.InOutBean> items;
    /**
     * Set during each bind by the product-key switch and read at the end of the same bind. Every
     * switch branch assigns it, so a value left from a previous row never reaches the clickability
     * check.
     */
    public boolean unknownType = false;
    /**
     * True when the list shows incoming transactions. It selects the from/to label for Point
     * Transfer and the title for FTReStamp1 and MBHKeStamp entries.
     */
    public boolean incoming = false;

    public DratetecHistoryAdapter(Context context, List<DratetecTransactionHistoryResponse.DataBean.InOutBean> items, boolean incoming) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.incoming = incoming;
    }

    /**
     * Closes a row: the arrow is turned to 180 degrees and the content is handed to
     * Utils.collapse. Called on bind so that a recycled holder matches its new entry's stored
     * state.
     */
    public void collapse(ImageView v, LinearLayout contentPart) {
        v.setRotation(180);
        Utils.collapse(contentPart);
    }

    /**
     * Opens a row. The 360 degree rotation draws the arrow the same as 0, the opposite of the 180
     * used by collapse.
     */
    public void expand(ImageView v, LinearLayout contentPart) {
        v.setRotation(360);
        Utils.expand(contentPart);
    }

    /**
     * Looks up a string resource through the adapter's context.
     */
    public String getTextRes(int id) {
        return context.getString(id);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an entry's id changes when entries move.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(inflater.inflate(R.layout.mb_e_dratetec_history_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        HistoryViewHolder vh = (HistoryViewHolder) holder;
        final DratetecTransactionHistoryResponse.DataBean.InOutBean item = items.get(position);

        // A recycled holder may carry state from a previous row: Adjustment hides the ref and mbid
        // rows, MBHKeStamp entries show the type row, and unknown keys hide the arrow. These four
        // views are therefore reset to the common layout before the switch changes them.
        vh.refLayout.setVisibility(View.VISIBLE);
        vh.mbidLayout.setVisibility(View.VISIBLE);
        vh.typeLayout.setVisibility(View.GONE);
        vh.arrow.setVisibility(View.VISIBLE);
        // Chooses labels from the product name key, matched exactly and case-sensitively.
        // Switching on a null String throws NullPointerException, so the key must be present. Most
        // known keys fill three detail rows: reference id, brand from the merchant, and program
        // from the campaign.
        switch (item.getProductNameKey()) {
            case "Redemption":
                vh.title.setText(getTextRes(R.string.earnandredeem_tab_redeem));
                vh.refTitle.setText(context.getString(R.string.e_voucher_transaction_history_item_ref));
                vh.refValue.setText(item.getId());
                vh.fromTitle.setText(getTextRes(R.string.transaction_history_item_detail_pt_brand));
                vh.fromValue.setText(item.getMerchant());
                vh.merchantTitle.setText(getTextRes(R.string.e_stamp_transaction_history_program));
                vh.merchantValue.setText(item.getCampaign());
                unknownType = false;
                break;
            case "drateTec-Game":
                vh.title.setText(getTextRes(R.string.transaction_history_filter_item11));
                vh.refTitle.setText(context.getString(R.string.e_voucher_transaction_history_item_ref));
                vh.refValue.setText(item.getId());
                vh.fromTitle.setText(getTextRes(R.string.transaction_history_item_detail_pt_brand));
                vh.fromValue.setText(item.getMerchant());
                vh.merchantTitle.setText(getTextRes(R.string.e_stamp_transaction_history_program));
                vh.merchantValue.setText(item.getCampaign());
                unknownType = false;
                break;
            case "Sales":
                vh.title.setText(getTextRes(R.string.transaction_history_filter_item10));
                vh.refTitle.setText(context.getString(R.string.e_voucher_transaction_history_item_ref));
                vh.refValue.setText(item.getId());
                vh.fromTitle.setText(getTextRes(R.string.transaction_history_item_detail_pt_brand));
                vh.fromValue.setText(item.getMerchant());
                vh.merchantTitle.setText(getTextRes(R.string.e_stamp_transaction_history_program));
                vh.merchantValue.setText(item.getCampaign());
                unknownType = false;
                break;
            // Adjustment rows keep only the channel detail; the ref and brand rows are hidden.
            case "Adjustment":
                vh.title.setText(getTextRes(R.string.transaction_history_filter_item2));
                vh.refLayout.setVisibility(View.GONE);
                vh.mbidLayout.setVisibility(View.GONE);
                vh.merchantTitle.setText(getTextRes(R.string.transaction_history_item_detail_channel));
                vh.merchantValue.setText(item.getTransactionChannel());
                unknownType = false;
                break;
            // Transfers put the other card number in the first row, labelled from or to according
            // to incoming. The reference id moves into the second row.
            case "Point Transfer":
                vh.title.setText(getTextRes(R.string.e_stamp_transaction_history_transfer));
                if (incoming) {
                    vh.refTitle.setText(context.getString(R.string.transaction_history_item_detail_trans_from));
                }else {
                    vh.refTitle.setText(context.getString(R.string.transaction_history_item_detail_trans_to));
                }
                vh.refValue.setText(item.getTransferCardNumber());
                vh.fromTitle.setText(context.getString(R.string.e_voucher_transaction_history_item_ref));
                vh.fromValue.setText(item.getId());
                vh.merchantTitle.setText(getTextRes(R.string.e_stamp_transaction_history_program));
                vh.merchantValue.setText(item.getCampaign());
                unknownType = false;
                break;
            case "Earn Points":
                vh.title.setText(getTextRes(R.string.transaction_history_filter_item10));
                vh.refTitle.setText(context.getString(R.string.e_voucher_transaction_history_item_ref));
                vh.refValue.setText(item.getId());
                vh.fromTitle.setText(getTextRes(R.string.transaction_history_item_detail_pt_brand));
                vh.fromValue.setText(item.getMerchant());
                vh.merchantTitle.setText(getTextRes(R.string.e_stamp_transaction_history_program));
                vh.merchantValue.setText(item.getCampaign());
                unknownType = false;
                break;
            // Only the title depends on direction here; the details follow the common reference,
            // brand and program pattern.
            case "FTReStamp1":
                if (incoming) {
                    vh.title.setText(getTextRes(R.string.transaction_history_filter_item12));
                } else {
                    vh.title.setText(getTextRes(R.string.transaction_history_filter_item13));
                }
                vh.refTitle.setText(context.getString(R.string.e_voucher_transaction_history_item_ref));
                vh.refValue.setText(item.getId());
                vh.fromTitle.setText(getTextRes(R.string.transaction_history_item_detail_pt_brand));
                vh.fromValue.setText(item.getMerchant());
                vh.merchantTitle.setText(getTextRes(R.string.e_stamp_transaction_history_program));
                vh.merchantValue.setText(item.getCampaign());
                unknownType = false;
                break;
            case "drateTec-Scan":
                vh.title.setText(getTextRes(R.string.transaction_history_filter_item11));
                vh.refTitle.setText(context.getString(R.string.e_voucher_transaction_history_item_ref));
                vh.refValue.setText(item.getId());
                vh.fromTitle.setText(getTextRes(R.string.transaction_history_item_detail_pt_brand));
                vh.fromValue.setText(item.getMerchant());
                vh.merchantTitle.setText(getTextRes(R.string.e_stamp_transaction_history_program));
                vh.merchantValue.setText(item.getCampaign());
                unknownType = false;
                break;
            default:
                // Keys not matched above are tested by substring, so any key containing MBHKeStamp
                // gets the extra type row. Its brand text comes from the nested brand object and
                // falls back to empty text when the brand or its name is null. Any other key is
                // titled as other, with its arrow made invisible but still taking space, and
                // unknownType set so the row cannot be opened.
                if ((item.getProductNameKey().contains("MBHKeStamp"))) {
                    if (incoming) {
                        vh.title.setText(getTextRes(R.string.transaction_history_filter_item11));
                    } else {
                        vh.title.setText(getTextRes(R.string.transaction_history_filter_item15));
                    }
                    vh.typeLayout.setVisibility(View.VISIBLE);
                    vh.typeTitle.setText(context.getString(R.string.e_voucher_transaction_history_item_type));
                    vh.typeValue.setText(item.getType());
                    vh.refTitle.setText(context.getString(R.string.e_voucher_transaction_history_item_ref));
                    vh.refValue.setText(item.getId());
                    vh.fromTitle.setText(getTextRes(R.string.transaction_history_item_detail_pt_brand));
                    if (item.getBrand() != null && item.getBrand().getName() != null)
                        vh.fromValue.setText(item.getBrand().getName());
                    else
                        vh.fromValue.setText("");
                    vh.merchantTitle.setText(getTextRes(R.string.e_stamp_transaction_history_program));
                    vh.merchantValue.setText(item.getCampaign());
                    unknownType = false;
                } else {
                    vh.title.setText(getTextRes(R.string.general_others));
                    vh.arrow.setVisibility(View.INVISIBLE);
                    unknownType = true;
                }
        }

        // The date text is expected as a month-first date, a space, then a time such as 14:05:33.
        // Without a space the date row is hidden. If the part after the first space is shorter
        // than five characters, the substring below throws.
        if(!TextUtils.isEmpty(item.getDate()) && item.getDate().contains(" ")){

            // Parsing reads only the leading month/day/year part, because SimpleDateFormat.parse
            // stops once the pattern has matched.
            SimpleDateFormat originalformatter = new SimpleDateFormat("MM/dd/yyyy");

            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

            SimpleDateFormat formatterchi= new SimpleDateFormat("dd/MM/yyyy");

            // If parsing fails, the exception is printed and indate keeps the current time.
            Date indate = new Date();

            try {
                indate = originalformatter.parse(item.getDate());
            }catch (Exception e){
                e.printStackTrace();
            }

            // Both formatters use day/month/year, so the output is day-first whatever the language
            // code. AppState.languageCode must be non-null for equals to run.
            String out = AppState.languageCode.equals("zt") ? formatterchi.format(indate) : formatter.format(indate);
            String[] inArr = item.getDate().split(" ");

            vh.dateText.setText(out);
            // Shows hours and minutes only: the second piece after splitting on spaces, such as
            // 14:05:33, becomes 14:05.
            vh.timeText.setText(inArr[1].substring(0,5));
            vh.dateLayout.setVisibility(View.VISIBLE);
        }else {
            vh.dateLayout.setVisibility(View.GONE);
        }
        String stamp = getTextRes(R.string.e_stamp_transaction_history_title);

        // && binds tighter than ||, so the i-Coin label applies to an Adjustment whose point type
        // is FTReStamp1, or to any FTReStamp1 entry. getPointType is only called for Adjustment
        // entries, where it must be non-null.
        if (item.getProductNameKey().equals("Adjustment") && item.getPointType().equals("FTReStamp1") || item.getProductNameKey().equals("FTReStamp1"))
        {
            stamp = "i-Coin";
        }
        // Negative amounts already carry their sign, and others get a plus: -20 shows as -20 with
        // the label, and 20 shows as +20.
        if(item.getBasePoint().contains("-") ){
            vh.value.setText(item.getBasePoint()+" "+stamp);

        }else {
            vh.value.setText("+"+item.getBasePoint()+" "+stamp);

        }

        // Restores the stored open state, since the holder may last have shown a different entry.
        if (item.isExpand) {
            expand(vh.arrow, vh.contentPart);
        } else {
            collapse(vh.arrow, vh.contentPart);
        }
        // The creation day row is never shown in this list.
        vh.createDayLayout.setVisibility(View.GONE);
        // The listener captures this bind's item and holder and is replaced on every bind, so taps
        // always toggle the entry now shown. It decides from the content part's current visibility
        // and stores the result in item.isExpand, so a later rebind restores it.
        vh.openArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (vh.contentPart.getVisibility() == View.VISIBLE) {
                    item.isExpand = false;
                    vh.arrow.setRotation(180f);
                    Utils.collapse(vh.contentPart);
                } else {
                    item.isExpand = true;
                    vh.arrow.setRotation(360f);
                    Utils.expand(vh.contentPart);
                }
            }
        });

        // Unknown types stay closed and cannot be clicked; all others can be toggled.
        if (!unknownType) {

            vh.openArea.setClickable(true);
        } else {
            vh.openArea.setClickable(false);
        }
    }

    /**
     * Holds every view of one history row, looked up once when the row is inflated so that binding
     * needs no further findViewById calls.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView timeText;
        public LinearLayout dateLayout;
        public LinearLayout openArea;
        public TextView title;
        public TextView value;
        public ImageView arrow;


        //contentPart
        public LinearLayout contentPart;
        public LinearLayout typeLayout;
        public TextView typeTitle;
        public TextView typeValue;

        public LinearLayout refLayout;
        public TextView refTitle;
        public TextView refValue;

        public TextView merchantTitle;
        public TextView merchantValue;

        public TextView totalValue;

        public LinearLayout createDayLayout;
        public TextView createDayValue;

        public LinearLayout mbidLayout;
        public TextView fromTitle;
        public TextView fromValue;

        public TextView createTitle;
        public RelativeLayout noResultLayout;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            typeLayout = itemView.findViewById(R.id.ll_type);
            typeTitle = itemView.findViewById(R.id.tv_type_title);
            typeValue = itemView.findViewById(R.id.tv_type_value);


            refLayout = itemView.findViewById(R.id.ll_ref);
            refTitle = itemView.findViewById(R.id.tv_ref_title);
            refValue = itemView.findViewById(R.id.tv_ref_value);


            dateLayout = itemView.findViewById(R.id.ll_date);
            dateText = itemView.findViewById(R.id.tv_date);
            timeText = itemView.findViewById(R.id.tv_time);

            openArea = itemView.findViewById(R.id.ll_open_area);
            title = itemView.findViewById(R.id.tv_title);
            value = itemView.findViewById(R.id.tv_value);
            arrow = itemView.findViewById(R.id.iv_arrow);

            contentPart = itemView.findViewById(R.id.ll_content_part);
            merchantTitle = itemView.findViewById(R.id.tv_mervchant_title);
            merchantValue = itemView.findViewById(R.id.tv_mervchant_value);
            totalValue = itemView.findViewById(R.id.tv_total_value);
            createDayLayout = itemView.findViewById(R.id.ll_create_day);
            createDayValue = itemView.findViewById(R.id.tv_create_day_value);

            mbidLayout = itemView.findViewById(R.id.ll_mbid);
            fromTitle = itemView.findViewById(R.id.tv_from_title);
            fromValue = itemView.findViewById(R.id.tv_from_value);

            createTitle = itemView.findViewById(R.id.tv_create_title);
            noResultLayout = itemView.findViewById(R.id.rl_no_result);
        }
    }
}
