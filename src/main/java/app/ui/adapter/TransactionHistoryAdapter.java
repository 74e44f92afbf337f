/*
 * Shows a list of transaction-history records as expandable RecyclerView rows, inflating one of
 * two item layouts according to a mode flag read once at construction. Each record's product-name
 * key is matched against keyword substrings to pick a category code. Binding first hides every
 * optional detail row, then shows and fills only the rows that category uses, plus the title, date
 * and point total in the header. A boolean list, indexed the same way as the records, holds each
 * row's expanded state: tapping a row flips its entry and rebinds that position, while updateData
 * swaps in new records and resets every row to collapsed.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.model.response.TransactionHistoryResponse;

import app.util2.AppState;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference, not copied, so later changes to the caller's list show up here; each
     * index must have a matching entry in expandedStates.
     */
    public List<TransactionHistoryResponse.Data> transactions;
    /**
     * One entry per record at the same index, false meaning collapsed; if this list is shorter
     * than transactions, the get(position) in onBindViewHolder throws IndexOutOfBoundsException.
     */
    public List<Boolean> expandedStates = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    /**
     * Read once from AppState in the constructor and final, so a later mode change only applies to
     * a new adapter; it picks the item layout, the arrow drawables, and whether dividers or the
     * empty label pair are used.
     */
    public final boolean simplifiedMode;
    /**
     * Category codes returned by getItemType and switched on in onBindViewHolder; being final ints
     * with constant initialisers makes them constant variables, which is what lets them be case
     * labels. They are not used as RecyclerView view types.
     */
    public final int
            typeSales = 1,
            typeRedemption = 2,
            typePointTransfer = 3,
            typePointExchange = 4,
            typeDonation = 5,
            typeAdjustment = 6,
            typeRefund = 7,
            typeExpired = 8,
            typeOther = 9,
            typeTransfer = 10,
            typeWatsonsOnePass = 11,
            typeNone = 12,
            typeAlipayPromotion = 13,
            typePosRegister = 14;

    /**
     * Calls transactions.size(), so a null list throws NullPointerException here, while
     * getItemCount would accept null later via updateData.
     */
    public TransactionHistoryAdapter(Context context, ArrayList<TransactionHistoryResponse.Data> transactions) {
        this.transactions = transactions;
        expandedStates.clear();
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Seeds one collapsed entry per record, so every position that binds has a state to read.
        for(int i=0; i< transactions.size(); i++) {
            expandedStates.add(false);
        }

        simplifiedMode = AppState.isSimplifiedMode();
    }

    /**
     * Parses the text as a double and formats it with a dollar sign, grouping and two decimals in
     * the default locale, e.g. "1234.5" gives "$1,234.50". Any parse failure, including null,
     * which makes Double.valueOf throw, prints the stack trace and returns the raw text after a
     * dollar sign, e.g. "abc" gives "$abc".
     */
    public String formatAmount(String amount) {
        try{
            return String.format("$%,.2f", Double.valueOf(amount));
        }catch (Exception e){
            e.printStackTrace();
            return "$"+amount;
        }
    }

    // for check what type of layout
    // 01 - Sales, 02 - Redemption, 03 - Point Transfer, 04 - Point Exchange, 05 - Donation, 06 - Adjustment, 07 - Refund , 08 - Expired
    public int getItemType(int pos){
        // The checks run in a fixed order and the first match wins, so order decides overlaps: a
        // key such as "Point Transfer Out" lowercases to contain "point transfer" and gets 3
        // before the broader "transfer" test can give 10, and a key holding both "sales" and
        // "refund" counts as sales.
        int viewType = 0;
        // The key is lowercased before each contains test, so matching ignores case except in the
        // two point-conversion tests below that compare against the raw key.
        if(transactions.get(pos).getProductNameKey().toLowerCase().contains("sales")){
            // sales
            viewType = typeSales;
        }else if(transactions.get(pos).getProductNameKey().toLowerCase().contains("adjustment")) {
            // adjustment
            viewType = typeAdjustment;
        }else if(transactions.get(pos).getProductNameKey().toLowerCase().contains("refund")){
            // refund
            viewType = typeRefund;
        }else if(transactions.get(pos).getProductNameKey().toLowerCase().contains("redemption") ||
                transactions.get(pos).getProductNameKey().toLowerCase().contains("cash voucher")){
            // redemption
            viewType = typeRedemption;
        }else if(transactions.get(pos).getProductNameKey().toLowerCase().contains("expired")){
            // expired
            viewType = typeExpired;
        }else if(transactions.get(pos).getProductNameKey().toLowerCase().contains("point transfer")){
            // point transfer
            viewType = typePointTransfer;
        }else if(transactions.get(pos).getProductNameKey().toLowerCase().contains("points conversion") ||
                transactions.get(pos).getProductNameKey().toLowerCase().contains("point exchange") ||
                transactions.get(pos).getProductNameKey().contains("\"CITI Point\" Point Conversion") ||
                transactions.get(pos).getProductNameKey().contains("\"HSBC Point\" Point Conversion")){
            // The two quoted "Point Conversion" tests are case-sensitive; lowercased keys like
            // "... point conversion" without the "points" spelling only land here through them.
            viewType = typePointExchange;
        }else if(transactions.get(pos).getProductNameKey().toLowerCase().contains("donation")){
            viewType = typeDonation;
        }else if(transactions.get(pos).getProductNameKey().toLowerCase().contains("transfer")){
            // Reached only when none of the more specific transfer or conversion keywords matched,
            // so this catches any other key containing "transfer".
            viewType = typeTransfer;
        }else if(transactions.get(pos).getProductNameKey().toLowerCase().contains("watsons One Pass".toLowerCase())){
            viewType = typeWatsonsOnePass;
        }else if(transactions.get(pos).getProductNameKey().toLowerCase().contains("Alipay HK".toLowerCase()) ||
                transactions.get(pos).getProductNameKey().toLowerCase().contains("AlipayHK Extra Point Rebate".toLowerCase()) ||
                transactions.get(pos).getProductNameKey().toLowerCase().contains("AlipayHK1911".toLowerCase())){
            // Three keyword variants share this category; a promotion key reaches the next test
            // only when it contains none of these three strings.
            viewType = typeNone;
        }else if(transactions.get(pos).getProductNameKey().toLowerCase().contains("AlipayHK Promotion".toLowerCase())){
            viewType = typeAlipayPromotion;
        }else if(transactions.get(pos).getProductNameKey().toLowerCase().contains("POS Register".toLowerCase())) {
            viewType = typePosRegister;
        }else {
            // Unmatched keys fall through the switch's default, so only the reward program row, if
            // any, appears in the expanded area.
            viewType  = typeOther;
        }
        return viewType;
    }

    /**
     * Caches every view lookup once per inflated item; the same holder serves both layouts, so
     * pointValueText is only written in simplified mode and pointText only in the other, and each
     * layout needs just the views its mode's bind path touches.
     */
    public static class TransactionViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mainLayout;
        public TextView titleText, dateText, pointText, pointValueText;
        public ImageView arrowImage;
        public LinearLayout childLayout;
        public View spaceView;
        /**
         * Only divider1 to divider4 and divider10 are toggled, and only in simplified mode.
         */
        public View divider1, divider2, divider3, divider4, divider5, divider6, divider7, divider8, divider9, divider10;

        /**
         * emptyLabel and emptyValue are shown only for sales rows outside simplified mode.
         */
        public TextView basePointLabel, basePointValue, bonusPointLabel, bonusPointValue, emptyLabel, emptyValue;
        public TextView channelLabel, channelValue, buLabel, buValue, productLabel, productValue, txTypeLabel, txTypeValue, txAmountLabel, txAmountValue;
        public TextView merchantLabel, merchantValue, transFromToLabel, transFromToValue, ptLabel, ptValue, rewardProgramLabel, rewardProgramValue;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.rl_transaction_history_item_main);
            titleText = itemView.findViewById(R.id.txtTitle);
            dateText = itemView.findViewById(R.id.txtDate);
            pointText = itemView.findViewById(R.id.txtPoint);
            pointValueText = itemView.findViewById(R.id.tvPointValue);

            arrowImage = itemView.findViewById(R.id.imgArrow);
            childLayout = itemView.findViewById(R.id.llChildView);

            basePointLabel = itemView.findViewById(R.id.txtBasePoint);
            basePointValue = itemView.findViewById(R.id.txtBasePointValue);
            bonusPointLabel = itemView.findViewById(R.id.txtBonusPoint);
            bonusPointValue = itemView.findViewById(R.id.txtBonusPointValue);
            emptyLabel = itemView.findViewById(R.id.txtEmpty);
            emptyValue = itemView.findViewById(R.id.txtEmptyValue);

            channelLabel = itemView.findViewById(R.id.txtChannelTitle);
            channelValue = itemView.findViewById(R.id.txtChannel);
            buLabel = itemView.findViewById(R.id.txtBuTitle);
            buValue = itemView.findViewById(R.id.txtBu);

            productLabel = itemView.findViewById(R.id.txtProductTitle);
            productValue = itemView.findViewById(R.id.txtProduct);
            txTypeLabel = itemView.findViewById(R.id.txtTxTypeTitle);
            txTypeValue = itemView.findViewById(R.id.txtTxType);
            txAmountLabel = itemView.findViewById(R.id.txtTxAmountTitle);
            txAmountValue = itemView.findViewById(R.id.txtTxAmount);
            merchantLabel = itemView.findViewById(R.id.txtMerchantTitle);
            merchantValue = itemView.findViewById(R.id.txtMerchant);
            transFromToLabel = itemView.findViewById(R.id.txtTransFromToTitle);
            transFromToValue = itemView.findViewById(R.id.txtTransFromTo);
            ptLabel = itemView.findViewById(R.id.txtPtTitle);
            ptValue = itemView.findViewById(R.id.txtPt);
            rewardProgramLabel = itemView.findViewById(R.id.txtRewardProgramTitle);
            rewardProgramValue = itemView.findViewById(R.id.txtRewardProgram);

            spaceView = itemView.findViewById(R.id.v_space);
            divider1 = itemView.findViewById(R.id.vLine1);
            divider2 = itemView.findViewById(R.id.vLine2);
            divider3 = itemView.findViewById(R.id.vLine3);
            divider4 = itemView.findViewById(R.id.vLine4);
            divider5 = itemView.findViewById(R.id.vLine5);
            divider6 = itemView.findViewById(R.id.vLine6);
            divider7 = itemView.findViewById(R.id.vLine7);
            divider8 = itemView.findViewById(R.id.vLine8);
            divider9 = itemView.findViewById(R.id.vLine9);
            divider10 = itemView.findViewById(R.id.vLine10);
        }
    }

    /**
     * Empties the current list in place, so any other holder of that list object sees it cleared,
     * then adopts the new reference and refreshes the inflater for the new context.
     */
    public void updateData(List<TransactionHistoryResponse.Data> transactions, Context context) {
        this.transactions.clear();
        this.expandedStates.clear();
        this.transactions = transactions;
        // The expanded-state loop below completes within this same call, before RecyclerView's
        // next layout pass rebinds rows and reads those states.
        this.notifyDataSetChanged();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Rebuilds one collapsed entry per new record, so every row comes back collapsed after an
        // update.
        for (int i = 0; i < transactions.size(); i++) {
            expandedStates.add(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as having no rows.
        return transactions == null ? 0 : transactions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only creates TransactionViewHolder, so
        // this cast matches.
        TransactionViewHolder holderView = (TransactionViewHolder) holder;
        // The switch below only ever sets rows to VISIBLE, never back to GONE, so without this
        // reset a holder would keep rows shown by its previous bind.
        resetRows(holderView);

        // The stored state drives both the child area and the arrow: simplified mode swaps blue up
        // and down arrows, the other mode uses collapse and expand icons and shows the spacer only
        // while expanded.
        boolean isExpanded = expandedStates.get(position);
        holderView.childLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        if (isExpanded) {
            if (simplifiedMode) {
                holderView.arrowImage.setImageResource(R.drawable.arrow_up_blue);
            } else {
                holderView.arrowImage.setImageResource(R.drawable.icn_collapse);
                holderView.spaceView.setVisibility(View.VISIBLE);
            }
        } else {
            if (simplifiedMode) {
                holderView.arrowImage.setImageResource(R.drawable.arrow_down_blue);
            } else {
                holderView.arrowImage.setImageResource(R.drawable.icn_expand);
                holderView.spaceView.setVisibility(View.GONE);
            }
        }

        // Labels are written on every bind; the refund case later overwrites txTypeLabel with the
        // refund-amount text, and the point-transfer case sets transFromToLabel itself.
        holderView.productLabel.setText(context.getString(R.string.transaction_history_item_detail_product));
        holderView.buLabel.setText(context.getString(R.string.transaction_history_item_bu_store));
        holderView.txTypeLabel.setText(context.getString(R.string.transaction_history_item_detail_tx_type));
        holderView.channelLabel.setText(context.getString(R.string.transaction_history_item_detail_channel));
        holderView.txAmountLabel.setText(context.getString(R.string.transaction_history_item_detail_amount));
        holderView.merchantLabel.setText(context.getString(R.string.transaction_history_item_detail_pt_merchant));
        holderView.ptLabel.setText(context.getString(R.string.transaction_history_item_detail_point_earned));

        // The header title uses the display product name, while the category comes from the
        // separate product-name key.
        holderView.titleText.setText(transactions.get(position).getProductName());
        // Shown for any category whenever present; TextUtils.isEmpty treats both null and "" as
        // absent.
        if (!TextUtils.isEmpty(transactions.get(position).getRewardProgram())) {
            holderView.rewardProgramLabel.setVisibility(View.VISIBLE);
            holderView.rewardProgramValue.setVisibility(View.VISIBLE);
            holderView.rewardProgramValue.setText(transactions.get(position).getRewardProgram());
            if (simplifiedMode) {
                holderView.divider10.setVisibility(View.VISIBLE);
            }
        }

        // Each case only adds rows on top of the reset state, and cases without a break share the
        // following case's rows.
        switch (getItemType(position)){
            case typeSales:
                holderView.channelLabel.setVisibility(View.VISIBLE);
                holderView.channelValue.setVisibility(View.VISIBLE);
                holderView.buLabel.setVisibility(View.VISIBLE);
                holderView.buValue.setVisibility(View.VISIBLE);
                holderView.txAmountLabel.setVisibility(View.VISIBLE);
                holderView.txAmountValue.setVisibility(View.VISIBLE);
                if (simplifiedMode) {
                    holderView.divider3.setVisibility(View.VISIBLE);
                    holderView.divider4.setVisibility(View.VISIBLE);
                } else {
                    holderView.emptyLabel.setVisibility(View.VISIBLE);
                    holderView.emptyValue.setVisibility(View.VISIBLE);
                }
                holderView.basePointLabel.setVisibility(View.VISIBLE);
                holderView.basePointValue.setVisibility(View.VISIBLE);
                // Positive points get an explicit "+", negatives already carry their "-", and zero
                // prints as "0", e.g. 120 gives "+120" and -40 gives "-40", each followed by the
                // points unit string.
                if (transactions.get(position).getBasePoint() > 0){
                    holderView.basePointValue.setText("+"+ transactions.get(position).getBasePoint() + " " + context.getString(R.string.point_transfer_pts));
                } else if (transactions.get(position).getBasePoint() < 0){
                    holderView.basePointValue.setText(transactions.get(position).getBasePoint() + " " + context.getString(R.string.point_transfer_pts));
                } else {
                    holderView.basePointValue.setText(transactions.get(position).getBasePoint() + " " + context.getString(R.string.point_transfer_pts));
                }

                if (simplifiedMode) {
                    holderView.divider1.setVisibility(View.VISIBLE);
                }

                // The bonus row appears only for a positive extra; zero or negative extra points
                // leave it hidden.
                if (transactions.get(position).getExtraPoint() > 0){
                    holderView.bonusPointLabel.setVisibility(View.VISIBLE);
                    holderView.bonusPointValue.setVisibility(View.VISIBLE);
                    holderView.bonusPointValue.setText("+"+ transactions.get(position).getExtraPoint() + " " + context.getString(R.string.point_transfer_pts));
                    if (simplifiedMode) {
                        holderView.divider2.setVisibility(View.VISIBLE);
                    }
                }

                // Brand comes from the brand object's name, or, only when that object is null,
                // from the store's brand string; a present brand with a null name stays "" with no
                // fallback. For example, with no brand, store brand "X" and store name "Y" the row
                // reads "X - Y", and with nothing set it reads " - ".
                String brandName = "";
                if(transactions.get(position).getBrand() != null){
                    if(transactions.get(position).getBrand().getName() != null){
                        brandName = transactions.get(position).getBrand().getName();
                    }
                }else {
                    if(transactions.get(position).getStore() != null){
                        if(transactions.get(position).getStore().getBrand() != null){
                            brandName = transactions.get(position).getStore().getBrand();
                        }
                    }
                }
                String storeName = "";
                if(transactions.get(position).getStore() != null){
                    if(transactions.get(position).getStore().getName() != null){
                        storeName = transactions.get(position).getStore().getName();
                    }
                }

                holderView.channelValue.setText(transactions.get(position).getTransactionChannel());
                holderView.buValue.setText(brandName + " - " + storeName);
                // Goes through formatAmount, so a numeric total gains the dollar sign and two
                // decimals.
                holderView.txAmountValue.setText(formatAmount(transactions.get(position).getTotalTransaction()));
                break;
            case typeRedemption:
                holderView.channelLabel.setVisibility(View.VISIBLE);
                holderView.channelValue.setVisibility(View.VISIBLE);
                if (simplifiedMode) {
                    holderView.divider3.setVisibility(View.VISIBLE);
                }
                holderView.channelValue.setText(transactions.get(position).getTransactionChannel());
                // Concert ticket redemptions show the product row with the concert product name
                // instead of the brand and store row.
                if(transactions.get(position).getProductNameKey().toLowerCase().contains("concert ticket redemption")){
                    holderView.productLabel.setVisibility(View.VISIBLE);
                    holderView.productValue.setVisibility(View.VISIBLE);
                    holderView.productValue.setText(transactions.get(position).getProductNameConcert());
                } else{
                    holderView.buLabel.setVisibility(View.VISIBLE);
                    holderView.buValue.setVisibility(View.VISIBLE);
                    // When the brand object is null this falls back to the store's name rather
                    // than the store's brand string used for sales, so such a row reads "Y - Y"
                    // for store name "Y".
                    String brandNameR = "";
                    if(transactions.get(position).getBrand() != null){
                        if(transactions.get(position).getBrand().getName() != null){
                            brandNameR = transactions.get(position).getBrand().getName();
                        }
                    }else {
                        if(transactions.get(position).getStore() != null){
                            if(transactions.get(position).getStore().getName() != null){
                                brandNameR = transactions.get(position).getStore().getName();
                            }
                        }
                    }

                    // With no store object, the store part falls back to the raw store ID, or
                    // stays "" if that is null too.
                    String storeNameR = "";
                    if(transactions.get(position).getStore() != null){
                        if(transactions.get(position).getStore().getName() != null){
                            storeNameR = transactions.get(position).getStore().getName();
                        }
                    }else{
                        if(transactions.get(position).getStoreId() != null){
                            storeNameR = transactions.get(position).getStoreId();
                        }
                    }

                    holderView.buValue.setText(brandNameR + " - " +storeNameR);
                }
                break;

            case typePointTransfer:
                holderView.channelLabel.setVisibility(View.VISIBLE);
                holderView.channelValue.setVisibility(View.VISIBLE);
                holderView.transFromToLabel.setVisibility(View.VISIBLE);
                holderView.transFromToValue.setVisibility(View.VISIBLE);
                if (simplifiedMode) {
                    holderView.divider3.setVisibility(View.VISIBLE);
                }
                holderView.channelValue.setText(transactions.get(position).getTransactionChannel());
                holderView.transFromToValue.setText(transactions.get(position).getTransferCardNumber());
                // Direction comes from the sign in the base-point text: no "-" selects the "from"
                // label, while e.g. "-500" selects the "to" label.
                if(!transactions.get(position).getBasePointByString().contains("-")){
                    holderView.transFromToLabel.setText(context.getString(R.string.transaction_history_item_detail_trans_from));
                }else {
                    holderView.transFromToLabel.setText(context.getString(R.string.transaction_history_item_detail_trans_to));
                }
                break;
            // These four categories add only the channel row to the expanded area.
            case typeAdjustment: // Adjustment
            case typePointExchange: // Point Exchange
            case typeDonation: // Donation
            case typeTransfer: // Transfer
                holderView.channelLabel.setVisibility(View.VISIBLE);
                holderView.channelValue.setVisibility(View.VISIBLE);
                holderView.channelValue.setText(transactions.get(position).getTransactionChannel());
                break;
            case typeRefund: // Refund
                holderView.channelLabel.setVisibility(View.VISIBLE);
                holderView.channelValue.setVisibility(View.VISIBLE);
                holderView.buLabel.setVisibility(View.VISIBLE);
                holderView.buValue.setVisibility(View.VISIBLE);
                holderView.txTypeLabel.setVisibility(View.VISIBLE);
                holderView.txTypeValue.setVisibility(View.VISIBLE);
                if (simplifiedMode) {
                    holderView.divider3.setVisibility(View.VISIBLE);
                    holderView.divider4.setVisibility(View.VISIBLE);
                }

                // Same brand and store fallbacks as the non-concert redemption case, store ID
                // included.
                String brandNameRefund = "";
                if(transactions.get(position).getBrand() != null){
                    if(transactions.get(position).getBrand().getName() != null){
                        brandNameRefund = transactions.get(position).getBrand().getName();
                    }
                }else {
                    if(transactions.get(position).getStore() != null){
                        if(transactions.get(position).getStore().getName() != null){
                            brandNameRefund = transactions.get(position).getStore().getName();
                        }
                    }
                }

                String storeNameRefund = "";
                if(transactions.get(position).getStore() != null){
                    if(transactions.get(position).getStore().getName() != null){
                        storeNameRefund = transactions.get(position).getStore().getName();
                    }
                }else{
                    if(transactions.get(position).getStoreId() != null){
                        storeNameRefund = transactions.get(position).getStoreId();
                    }
                }

                holderView.channelValue.setText(transactions.get(position).getTransactionChannel());
                holderView.buValue.setText(brandNameRefund + " - " + storeNameRefund);
                // Reuses the transaction-type row as a refund-amount row and shows the total text
                // as is, without formatAmount.
                holderView.txTypeLabel.setText(context.getString(R.string.transaction_history_item_detail_refund_amount));
                holderView.txTypeValue.setText(transactions.get(position).getTotalTransaction());
                break;

            // These categories hide the arrow with INVISIBLE, which keeps its space in the layout,
            // and outside simplified mode also collapse the spacer.
            case typeNone:
            case typeAlipayPromotion:
            case typePosRegister:
                holderView.arrowImage.setVisibility(View.INVISIBLE);
                if (!simplifiedMode) {
                    holderView.spaceView.setVisibility(View.GONE);
                }
                break;
            // Shows only the brand and store row, built with the same fallbacks as refunds.
            case typeWatsonsOnePass: // Watsons One Pass
                holderView.buLabel.setVisibility(View.VISIBLE);
                holderView.buValue.setVisibility(View.VISIBLE);

                String brandNameWOP = "";
                if(transactions.get(position).getBrand() != null){
                    if(transactions.get(position).getBrand().getName() != null){
                        brandNameWOP = transactions.get(position).getBrand().getName();
                    }
                }else {
                    if(transactions.get(position).getStore() != null){
                        if(transactions.get(position).getStore().getName() != null){
                            brandNameWOP = transactions.get(position).getStore().getName();
                        }
                    }
                }

                String storeNameWOP = "";
                if(transactions.get(position).getStore() != null){
                    if(transactions.get(position).getStore().getName() != null){
                        storeNameWOP = transactions.get(position).getStore().getName();
                    }
                }else{
                    if(transactions.get(position).getStoreId() != null){
                        storeNameWOP = transactions.get(position).getStoreId();
                    }
                }

                holderView.buValue.setText(brandNameWOP + " - " +storeNameWOP);
                break;

            // typeOther lands here and adds nothing to the reset state.
            default:
                break;
        }

        // The date text is split on single spaces and only the first two pieces are joined, so "A
        // B" shows as "A | B" and any later pieces are dropped.
        String[] dateTime = String.valueOf(transactions.get(position).getSimplified_Date_format()).split(" ");
        holderView.dateText.setText(dateTime[0] + " | " + dateTime[1]);

        // Simplified mode writes a size-spanned number to pointValueText with no unit text, while
        // the other mode writes pointText followed by the points unit string.
        if (simplifiedMode) {
            // An exact match after lowercasing, unlike getItemType's contains, so only a key that
            // is just "sales" sums base and extra points; every other key shows base points alone.
            if(transactions.get(position).getProductNameKey().toLowerCase().equals("sales")) {
                // For example, base 1200 plus extra 300 gives 1500, shown as "+1,500".
                int totalPt = transactions.get(position).getBasePoint() + transactions.get(position).getExtraPoint();
                String ptTextValue;
                if (totalPt > 0) {
                    // Locale.US fixes comma grouping regardless of the device locale.
                    ptTextValue = "+" + NumberFormat.getNumberInstance(Locale.US).format(totalPt);
                } else if (totalPt == 0) {
                    // Zero gets no sign and no grouping.
                    ptTextValue = totalPt +"";
                } else {
                    ptTextValue = NumberFormat.getNumberInstance(Locale.US).format(totalPt);
                }

                SpannableString spannableString = new SpannableString(ptTextValue + " ");
                // size the whole displayed total, not the base points alone
                int basePointLength = ptTextValue.length();
                // AbsoluteSizeSpan(24, true) sets 24dip; the end index ptTextValue.length() + 1
                // equals the whole string's length, e.g. "+1,500 " has 7 characters and the span
                // covers 0 to 7.
                spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, basePointLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holderView.pointValueText.setText(spannableString);
            } else {
                // The string here is "+" plus basePoint plus a space, two characters longer than
                // basePoint, so the span ending at basePoint length + 1 covers the sign and digits
                // but not the trailing space: "250" gives "+250 " with 0 to 4 sized.
                if (transactions.get(position).getBasePoint() > 0){
                    String basePoint = transactions.get(position).getBasePointByString();
                    SpannableString spannableString = new SpannableString("+" + basePoint + " ");
                    int basePointLength = basePoint.length();
                    spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, basePointLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holderView.pointValueText.setText(spannableString);
                } else {
                    // Strips every "-" and puts back a single leading one, so "-80" becomes "-80 "
                    // with the span 0 to 3 covering sign and digits.
                    String basePoint = transactions.get(position).getBasePointByString().replace("-", "");
                    SpannableString spannableString = new SpannableString("-" + basePoint + " ");
                    int basePointLength = basePoint.length();
                    spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, basePointLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holderView.pointValueText.setText(spannableString);
                }
            }
        } else {
            // Same total and sign rules as the simplified branch, but shown as plain text with a
            // space and the points unit string appended.
            if(transactions.get(position).getProductNameKey().toLowerCase().equals("sales")) {
                int totalPt = transactions.get(position).getBasePoint() + transactions.get(position).getExtraPoint();
                String ptTextValue;
                if (totalPt > 0) {
                    ptTextValue = "+" + NumberFormat.getNumberInstance(Locale.US).format(totalPt);
                } else if (totalPt == 0) {
                    ptTextValue = totalPt +"";
                } else {
                    ptTextValue = NumberFormat.getNumberInstance(Locale.US).format(totalPt);
                }
                holderView.pointText.setText(ptTextValue + " " + context.getString(R.string.point_transfer_pts));
            } else {
                // Positive base points get a "+" prefix; otherwise the text is shown as is, so a
                // negative value keeps its own "-".
                if (transactions.get(position).getBasePoint() > 0){
                    holderView.pointText.setText("+"+ transactions.get(position).getBasePointByString() + " " + context.getString(R.string.point_transfer_pts));
                } else {
                    holderView.pointText.setText(transactions.get(position).getBasePointByString() + " " + context.getString(R.string.point_transfer_pts));
                }
            }
        }

        // A new listener is set on every bind and captures this bind's position; flipping the
        // stored state and calling notifyItemChanged makes RecyclerView rebind that row, which
        // reruns the visibility logic above.
        holderView.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandedStates.get(position)) {
                    expandedStates.set(position, false);
                } else {
                    expandedStates.set(position, true);
                }
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Hides every optional detail row plus only those mode-specific views that this mode's bind
     * path can show, then restores the arrow, since the arrow-hiding categories leave it
     * INVISIBLE.
     */
    private void resetRows(TransactionViewHolder h) {
        View[] rows = {h.basePointLabel, h.basePointValue, h.bonusPointLabel, h.bonusPointValue,
                h.channelLabel, h.channelValue, h.buLabel, h.buValue, h.productLabel, h.productValue,
                h.txTypeLabel, h.txTypeValue, h.txAmountLabel, h.txAmountValue,
                h.transFromToLabel, h.transFromToValue, h.rewardProgramLabel, h.rewardProgramValue};
        for (View v : rows) {
            v.setVisibility(View.GONE);
        }
        // Dividers are shown only in simplified mode and the empty label pair only in the other
        // mode, so each mode resets just its own set.
        View[] modeRows = simplifiedMode
                ? new View[]{h.divider1, h.divider2, h.divider3, h.divider4, h.divider10}
                : new View[]{h.emptyLabel, h.emptyValue};
        for (View v : modeRows) {
            v.setVisibility(View.GONE);
        }
        h.arrowImage.setVisibility(View.VISIBLE);
    }

    /**
     * The layout is chosen by the mode flag alone; viewType here is a row position from
     * getItemViewType and does not affect which layout is inflated.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (simplifiedMode) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            return new TransactionViewHolder(inflater.inflate(R.layout.simplified_transaction_history_item, parent, false));
        }
        return new TransactionViewHolder(inflater.inflate(R.layout.item_point_transaction, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView hands a
        // recycled holder back only to the same position. The bind resets the detail rows, dividers
        // and arrow before showing the ones a row needs.
        return position;
    }
}
