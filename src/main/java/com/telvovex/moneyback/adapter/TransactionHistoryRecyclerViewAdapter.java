/*
 * Shows a list of point transactions as rows that expand to reveal a detail panel. The constructor
 * keeps the caller's list and builds a parallel list of expanded flags, one false entry per item.
 * On each bind, getCategory picks a category from the product name and the sign of the base-point
 * string. onBindViewHolder then resets all detail rows, shows the category's own labels and
 * values, and sets the header date and signed point total. A click on the row's main layout flips
 * that position's flag and calls notifyItemChanged, which rebinds the row with the panel opened or
 * closed.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.model.response.TransactionHistoryResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransactionHistoryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<TransactionHistoryResponse.Data> items = new ArrayList<>();
    /**
     * Indexed like items; expandedStates.get(position) in bind and click assumes both lists have
     * the same length, and nothing here adds to either list after construction.
     */
    List<Boolean> expandedStates = new ArrayList<>();
    //type list
    final int typeEarn = 1;
    final int typeRedeem = 2;
    final int typeTransfer = 3;
    final int typeExchange = 4;
    final int typeDonation = 5;
    final int typeOther = 6;
    /**
     * Used for every string resource lookup during binding.
     */
    private Context context;


    private LayoutInflater inflater;


    /**
     * Stores the given list itself rather than a copy. It must not be null, because the loop calls
     * items.size().
     */
    public TransactionHistoryRecyclerViewAdapter(Context context, ArrayList<TransactionHistoryResponse.Data> items) {
        this.items = items;
        this.expandedStates.clear();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // One collapsed flag per item, so every row starts closed.
        for (int i = 0; i < items.size(); i++) {
            this.expandedStates.add(false);
        }
    }

    /**
     * The checks run in order, and the first match wins. A product name containing "point
     * transfer" is a transfer whatever its sign; after that comes "exchange", then "donation".
     * Only then does the sign decide: a base-point string without '-' is earn, and one with '-' is
     * redeem. For example, "Sales" with "-120" gives typeRedeem, and "Point Transfer" with "-500"
     * gives typeTransfer. The product name and base-point string must not be null.
     */
    public int getCategory(int position) {
        return items.get(position).getProductName().toLowerCase().contains("point transfer") ? typeTransfer
                : items.get(position).getProductName().toLowerCase().contains("exchange") ? typeExchange
                : (items.get(position).getProductName().length()>1 && items.get(position).getProductName().toLowerCase().contains("donation")) ? typeDonation
                : !items.get(position).getBasePointByString().contains("-") ? typeEarn
                : items.get(position).getBasePointByString().contains("-") ?typeRedeem:typeOther;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position, never across rows.
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder builds only ViewHolder instances.
        ViewHolder nHolder = (ViewHolder) holder;
        final String mStr = "";

        // Sets the panel and arrow icon from the stored flag, so a rebind after a click shows the
        // new state.
        boolean isExpanded = expandedStates.get(position);
        if (isExpanded) {
            nHolder.llChildView.setVisibility(View.VISIBLE);
            nHolder.imgArrow.setImageResource(R.drawable.icn_collapse);
        } else {
            nHolder.llChildView.setVisibility(View.GONE);
            nHolder.imgArrow.setImageResource(R.drawable.icn_expand);
        }


        // Every detail row goes back to its default visibility before the category switch hides
        // some of them. Without this reset, a holder bound again would keep rows hidden by an
        // earlier bind.
        nHolder.txtBuTitle.setVisibility(View.VISIBLE);
        nHolder.txtBu.setVisibility(View.VISIBLE);
        nHolder.txtTxTypeTitle.setVisibility(View.VISIBLE);
        nHolder.txtTxType.setVisibility(View.VISIBLE);
        nHolder.txtChannelTitle.setVisibility(View.VISIBLE);
        nHolder.txtChannel.setVisibility(View.VISIBLE);
        nHolder.txtTxAmountTitle.setVisibility(View.VISIBLE);
        nHolder.txtTxAmount.setVisibility(View.VISIBLE);
        nHolder.txtMerchantTitle.setVisibility(View.VISIBLE);
        nHolder.txtMerchant.setVisibility(View.VISIBLE);
        nHolder.txtTransFromToTitle.setVisibility(View.GONE);
        nHolder.txtTransFromTo.setVisibility(View.GONE);
        nHolder.txtPtTitle.setVisibility(View.VISIBLE);
        nHolder.txtPt.setVisibility(View.VISIBLE);

        //Title
        nHolder.txtBuTitle.setText(context.getString(R.string.transaction_history_item_bu_store));
        nHolder.txtTxTypeTitle.setText(context.getString(R.string.transaction_history_item_detail_tx_type));
        nHolder.txtChannelTitle.setText(context.getString(R.string.transaction_history_item_detail_channel));
        nHolder.txtTxAmountTitle.setText(context.getString(R.string.transaction_history_item_detail_amount));
        nHolder.txtMerchantTitle.setText(context.getString(R.string.transaction_history_item_detail_pt_merchant));
        // The point label defaults to the "earned" text; the category branches below replace it
        // where needed.
        nHolder.txtPtTitle.setText(context.getString(R.string.transaction_history_item_detail_point_earned));

        // Each case changes only the rows it needs. Anything a case leaves alone keeps the default
        // titles and visibilities set above.
        switch (getCategory(position)) {
            case typeEarn:
                nHolder.txtTitle.setText(context.getString(R.string.transaction_history_filter_item1));
                nHolder.txtMerchantTitle.setVisibility(View.GONE);
                nHolder.txtMerchant.setVisibility(View.GONE);


                // With no store, the store id is shown, or nothing if it is null. For example, a
                // null store with storeId "S01" gives "S01".
                String bu = this.items.get(position).getStore() != null ?
                                (this.items.get(position).getStore().getBu() != null ?
                                        (this.items.get(position).getStore().getBu() + " - ") : "") :
                                (this.items.get(position).getStoreId() == null ? "" : this.items.get(position).getStoreId());
                // with a store, only its name is shown; the BU prefix is not kept
                bu = this.items.get(position).getStore() != null ?
                        (this.items.get(position).getStore().getName() == null ? "" : this.items.get(position).getStore().getName()) :
                        bu;
                // Shows the store name when a store exists, and otherwise the store id from above.
                nHolder.txtBu.setText(bu);

                nHolder.txtTxType.setText(this.items.get(position).getProductName());
                nHolder.txtChannel.setText(this.items.get(position).getTransactionChannel());
                nHolder.txtTxAmount.setText(this.items.get(position).getTotalTransaction());
                // Earn rows show the transaction amount; the merchant row stays hidden.
                nHolder.txtPt.setText(this.items.get(position).getBasePointByString());


                break;
            case typeRedeem:
                nHolder.txtTitle.setText(context.getString(R.string.transaction_history_filter_item2));
                nHolder.txtMerchantTitle.setVisibility(View.GONE);
                nHolder.txtMerchant.setVisibility(View.GONE);

                nHolder.txtTxAmountTitle.setVisibility(View.GONE);
                nHolder.txtTxAmount.setVisibility(View.GONE);

                // Builds the store's bu plus " - " followed by getStoreName(). A null bu drops the
                // prefix, and a null store name adds nothing. For example, bu "Food" with store
                // name "Shop A" gives "Food - Shop A".
                String s = (this.items.get(position).getStore() != null ?
                                (this.items.get(position).getStore().getBu() == null ? "" : this.items.get(position).getStore().getBu() + " - ") : mStr) +
                        (this.items.get(position).getStoreName() == null ? "" : this.items.get(position).getStoreName());
                nHolder.txtBu.setText(s);


                nHolder.txtTxType.setText(this.items.get(position).getProductName());
                nHolder.txtChannel.setText(this.items.get(position).getTransactionChannel());


                // Type 2 reuses the tx-type row to show the refund label and total transaction;
                // other types hide that row altogether.
                if (this.items.get(position).getType() == 2) {
                    nHolder.txtTxTypeTitle.setText(context.getString(R.string.transaction_history_item_detail_refund_amount));
                    nHolder.txtTxType.setText(this.items.get(position).getTotalTransaction());
                } else {
                    nHolder.txtTxTypeTitle.setVisibility(View.GONE);
                    nHolder.txtTxType.setVisibility(View.GONE);
                }

                // Only types 2, 3, 4 and 7 change the point label; any other type keeps the
                // default "earned" label.
                switch (this.items.get(position).getType()) {
                    case 2:
                        nHolder.txtPtTitle.setText(context.getString(R.string.transaction_history_item_detail_pt_deducted));
                        break;
                    case 3:
                        nHolder.txtPtTitle.setText(context.getString(R.string.transaction_history_item_detail_pt_redeemed));
                        break;
                    case 4:
                        nHolder.txtPtTitle.setText(context.getString(R.string.transaction_history_item_detail_pt_adjusted));
                        break;
                    case 7:
                        nHolder.txtPtTitle.setText(context.getString(R.string.transaction_history_item_detail_pt_expiried));
                        break;
                }

                nHolder.txtPt.setText(this.items.get(position).getBasePointByString());
                break;
            // Transfers hide the bu, amount and merchant rows and show the counterpart card number
            // instead.
            case typeTransfer:
                nHolder.txtTitle.setText(context.getString(R.string.transaction_history_filter_item3));
                nHolder.txtBuTitle.setVisibility(View.GONE);
                nHolder.txtBu.setVisibility(View.GONE);

                nHolder.txtTxAmountTitle.setVisibility(View.GONE);
                nHolder.txtTxAmount.setVisibility(View.GONE);

                nHolder.txtMerchantTitle.setVisibility(View.GONE);
                nHolder.txtMerchant.setVisibility(View.GONE);

                nHolder.txtTransFromToTitle.setVisibility(View.VISIBLE);
                nHolder.txtTransFromTo.setVisibility(View.VISIBLE);
                nHolder.txtPtTitle.setText(context.getString(R.string.transaction_history_item_detail_pt_transferred));

                nHolder.txtTxType.setText(this.items.get(position).getProductName());
                nHolder.txtChannel.setText(this.items.get(position).getTransactionChannel());


                nHolder.txtTransFromTo.setText(this.items.get(position).getTransferCardNumber());
                nHolder.txtPt.setText(this.items.get(position).getBasePointByString());


                // The label follows the sign of the points: "-500" gets the "to" label, and "500"
                // gets the "from" label.
                if (!this.items.get(position).getBasePointByString().contains("-")) {
                    nHolder.txtTransFromToTitle.setText(context.getString(R.string.transaction_history_item_detail_trans_from));

                } else {
                    nHolder.txtTransFromToTitle.setText(context.getString(R.string.transaction_history_item_detail_trans_to));
                }
                break;
            // Exchange rows keep the merchant row visible. Its text is set only for types 13 and
            // 15; any other type leaves whatever text the view already had.
            case typeExchange:
                nHolder.txtTitle.setText(context.getString(R.string.transaction_history_filter_item4));
                nHolder.txtBuTitle.setVisibility(View.GONE);
                nHolder.txtBu.setVisibility(View.GONE);

                nHolder.txtTxAmountTitle.setVisibility(View.GONE);
                nHolder.txtTxAmount.setVisibility(View.GONE);

                nHolder.txtPtTitle.setText(context.getString(R.string.transaction_history_item_detail_pt_transferred));

                nHolder.txtTxType.setText(this.items.get(position).getProductName());
                nHolder.txtChannel.setText(this.items.get(position).getTransactionChannel());

                if (this.items.get(position).getType() == 13) {
                    nHolder.txtMerchant.setText(context.getString(R.string.transaction_history_item_detail_pt_asia_miles));
                } else if (this.items.get(position).getType() == 15) {
                    nHolder.txtMerchant.setText(context.getString(R.string.transaction_history_item_detail_pt_esso_miles));
                }
                nHolder.txtPt.setText(this.items.get(position).getBasePointByString());
                break;

            // Donation rows keep only the tx-type and point rows. Type 10 shows a fixed donation
            // string, and other types show the product name.
            case typeDonation:
                nHolder.txtTitle.setText(context.getString(R.string.transaction_history_filter_item5));
                nHolder.txtBuTitle.setVisibility(View.GONE);
                nHolder.txtBu.setVisibility(View.GONE);
                nHolder.txtChannelTitle.setVisibility(View.GONE);
                nHolder.txtChannel.setVisibility(View.GONE);

                nHolder.txtTxAmountTitle.setVisibility(View.GONE);
                nHolder.txtTxAmount.setVisibility(View.GONE);

                nHolder.txtMerchantTitle.setVisibility(View.GONE);
                nHolder.txtMerchant.setVisibility(View.GONE);

                nHolder.txtTransFromToTitle.setVisibility(View.GONE);
                nHolder.txtTransFromTo.setVisibility(View.GONE);
                if(this.items.get(position).getType() == 10){
                    nHolder.txtTxType.setText(context.getString(R.string.transaction_history_item_detail_pt_donation));
                }else{
                    nHolder.txtTxType.setText(this.items.get(position).getProductName());
                }
                nHolder.txtPtTitle.setText(context.getString(R.string.transaction_history_item_detail_pt_donated));
                nHolder.txtPt.setText(this.items.get(position).getBasePointByString());
                break;
            // This case hides every detail row, so an expanded row would show an empty panel.
            case typeOther:
                nHolder.txtTitle.setText(context.getString(R.string.transaction_history_filter_item6));
                nHolder.txtBuTitle.setVisibility(View.GONE);
                nHolder.txtBu.setVisibility(View.GONE);
                nHolder.txtChannelTitle.setVisibility(View.GONE);
                nHolder.txtChannel.setVisibility(View.GONE);

                nHolder.txtTxAmountTitle.setVisibility(View.GONE);
                nHolder.txtTxAmount.setVisibility(View.GONE);

                nHolder.txtMerchantTitle.setVisibility(View.GONE);
                nHolder.txtMerchant.setVisibility(View.GONE);

                nHolder.txtTransFromToTitle.setVisibility(View.GONE);
                nHolder.txtTransFromTo.setVisibility(View.GONE);


                nHolder.txtTxTypeTitle.setVisibility(View.GONE);
                nHolder.txtTxType.setVisibility(View.GONE);
                nHolder.txtPtTitle.setVisibility(View.GONE);
                nHolder.txtPt.setVisibility(View.GONE);

                break;
            default:
                break;
        }
        // The date is set after the switch and applies to every category.
        nHolder.txtDate.setText(this.items.get(position).getDate());

        // For "sales" (any case), the header shows base plus extra points with a sign and US digit
        // grouping. For example, base 1400 plus extra 100 gives "+ 1,500", and -1500 gives "-
        // 1,500". A total of 0 gives "0" with no sign. The text ends with a space and the pts
        // string.
        if (this.items.get(position).getProductName().toLowerCase().equals("sales")) {
            int totalPoint = this.items.get(position).getBasePoint() + this.items.get(position).getExtraPoint();
            String polSign = totalPoint > 0 ? "+ " : ((totalPoint == 0) ? "" : "- ");
            polSign += totalPoint > 0 ? NumberFormat.getNumberInstance(Locale.US).format(totalPoint) : ((totalPoint == 0) ? "" + totalPoint : NumberFormat.getNumberInstance(Locale.US).format(Math.abs(totalPoint)));

            nHolder.txtPoint.setText(polSign + " " + context.getString(R.string.point_transfer_pts));
        } else {
            // Other products take the sign from getBasePoint() but the digits from the string with
            // every '-' removed. For example, a base point of -30 with "-30" gives "- 30". A base
            // point of 0 falls into the "- " branch.
            if (this.items.get(position).getBasePoint() > 0) {
                nHolder.txtPoint.setText("+ " + this.items.get(position).getBasePointByString() + " " + context.getString(R.string.point_transfer_pts));
            } else {
                nHolder.txtPoint.setText("- " + this.items.get(position).getBasePointByString().replace("-", "") + " " + context.getString(R.string.point_transfer_pts));
            }
        }


        // A new listener replaces the old one on each bind. It captures this bind's position and
        // reads and writes expandedStates at that index. notifyItemChanged then rebinds the row,
        // which redraws the panel and arrow from the new flag.
        nHolder.rl_transaction_history_item_main.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same layout, so viewType is ignored. Passing parent with false
        // takes its layout params but leaves attaching to RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_point_transaction, parent, false));
    }

    /**
     * The fields are not private so the generated binding class in the same package can assign
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_transaction_history_item_main)
        RelativeLayout rl_transaction_history_item_main;
        @BindView(R.id.llChildView)
        LinearLayout llChildView;
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtPoint)
        TextView txtPoint;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;


        @BindView(R.id.txtBuTitle)
        TextView txtBuTitle;
        @BindView(R.id.txtTxTypeTitle)
        TextView txtTxTypeTitle;
        @BindView(R.id.txtChannelTitle)
        TextView txtChannelTitle;
        @BindView(R.id.txtTxAmountTitle)
        TextView txtTxAmountTitle;
        @BindView(R.id.txtMerchantTitle)
        TextView txtMerchantTitle;
        @BindView(R.id.txtTransFromToTitle)
        TextView txtTransFromToTitle;
        @BindView(R.id.txtPtTitle)
        TextView txtPtTitle;


        @BindView(R.id.txtBu)
        TextView txtBu;
        @BindView(R.id.txtTxType)
        TextView txtTxType;
        @BindView(R.id.txtChannel)
        TextView txtChannel;
        @BindView(R.id.txtTxAmount)
        TextView txtTxAmount;
        @BindView(R.id.txtMerchant)
        TextView txtMerchant;
        @BindView(R.id.txtTransFromTo)
        TextView txtTransFromTo;
        @BindView(R.id.txtPt)
        TextView txtPt;


        ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView, and fails if any id is missing from the
            // layout.
            ButterKnife.bind(this, itemView);
            // The listener does nothing, but setting it makes the item view clickable; expanding
            // is handled only by the main layout's listener in onBindViewHolder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }
}
