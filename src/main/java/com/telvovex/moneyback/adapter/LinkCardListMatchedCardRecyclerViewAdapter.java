/*
 * Lays out link-card candidates in a RecyclerView, with household headers first and single cards
 * after them. updateData groups visible cards that share a memberId into householdGroups, with
 * each group's Y-flagged cards first. It then fills items with one null entry per group, followed
 * by the ungrouped visible cards, so positions below householdGroups.size() are headers and index
 * straight into householdGroups. getItemViewType, onCreateViewHolder and onBindViewHolder all rely
 * on that split. Each link button posts a LinkCardListRecyclerViewLinkCardOnClickEvent with a
 * position and the visible card number on the application's event bus.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.CardListItem;
import com.telvovex.moneyback.updateEvent.LinkCardListRecyclerViewLinkCardOnClickEvent;
import com.telvovex.moneyback.view.GeneralButton;

import app.util2.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class LinkCardListMatchedCardRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null entries at the front mark header positions, so only indices at or above
     * householdGroups.size() hold cards.
     */
    public List<CardListItem> items = new ArrayList<>();
    public Context context;
    /**
     * Final reference whose contents updateData replaces on each call. Every inner list has at
     * least two cards.
     */
    public final ArrayList<ArrayList<CardListItem>> householdGroups = new ArrayList<>();

    public LinkCardListMatchedCardRecyclerViewAdapter(Context context,
                                                      ArrayList<CardListItem> dataList) {
        this.context = context;
        updateData(dataList);
    }

    // Keeps the first two and last three digits, masks the rest
    public final String maskCardNumber(String cardNo){
        String maskNumber = "";
        int maxLengthToMask = cardNo.length() - 5;
        for(int i = 0; i < maxLengthToMask; i++){
            maskNumber += "*";
        }

        return cardNo.replace(cardNo.substring(2, cardNo.length() - 3), maskNumber);
    }

    public boolean isHeaderPosition(int position) {

        // householdGroups.size() is never negative, so any negative position, including -1, also
        // gets true here.
        if (position < householdGroups.size()) {
            return true;
        }

        return position == -1 ? true : false;
    }

    /**
     * Rebuilds items from dataList, placing only cards with isShowLinkCardList. Every visible
     * card's memberId is read, so a null memberId on a visible card throws.
     */
    public void updateData(ArrayList<CardListItem> dataList) {
        // Both lists are cleared first so that repeated calls do not pile up groups or rows from
        // earlier data.
        items.clear();
        householdGroups.clear();

        // placedIndices holds indices already put into a group, so no card lands in two groups.
        // repeatedIndices gets an index each time a later card with the same memberId meets it
        // again. Those indices are kept out of the single rows, and they may repeat.
        ArrayList<Integer> placedIndices = new ArrayList<>();
        ArrayList<Integer> repeatedIndices = new ArrayList<>();

        // Example: visible A(m1), B(m1), C(m2). q=0 collects A and B into one group, and q=1 finds
        // both placed and adds 0 and 1 to repeatedIndices. q=2 collects only C, which makes no
        // group. Result: header [A, B] and single row C.
        for (int q=0; q<dataList.size(); q++) {
            ArrayList<CardListItem> datas = new ArrayList<>();

            for (int r=0; r<dataList.size(); r++) {
                // A hidden card at q gathers nothing, and hidden cards at r are never compared, so
                // hidden cards stay out of groups entirely.
                if (dataList.get(q).isShowLinkCardList() && dataList.get(r).isShowLinkCardList()) {
                    if (dataList.get(q).getMemberId().equals(dataList.get(r).getMemberId())) {
                        boolean exist = false;

                        for (int s = 0; s<placedIndices.size(); s++) {
                            // The Integer is unboxed for ==, so this compares index values and not
                            // object identity.
                            if (placedIndices.get(s) == r) {
                                repeatedIndices.add(r);
                                exist = true;
                            }
                        }

                        if (!exist) {
                            datas.add(dataList.get(r));
                            placedIndices.add(r);
                        }
                    }
                }
            }

            DebugLog.logError("datas", "datas:" + datas.size());

            // A group of one is dropped here. That card was never added to repeatedIndices, so it
            // comes back as a single row below.
            if( datas.size() > 1 ){
                // bring the primary card to front
                ArrayList<CardListItem> primaryCardFirst = new ArrayList<>();
                for(int i = 0; i < datas.size(); i++){
                    // A null flag throws. A card whose flag is neither Y nor N is in neither pass,
                    // and since it is in repeatedIndices it does not appear as a single row
                    // either.
                    if(datas.get(i).getPrimaryCardFlag().equals("Y")){
                        primaryCardFirst.add(datas.get(i));
                    }
                }
                for(int i = 0; i < datas.size(); i++){
                    if(datas.get(i).getPrimaryCardFlag().equals("N")){
                        primaryCardFirst.add(datas.get(i));
                    }
                }

                householdGroups.add(primaryCardFirst);
            }
        }

        ArrayList<CardListItem> filteredDataList = new ArrayList<>();
        // remove the cards shown in the headers
        for (int q=0; q<dataList.size(); q++) {
            boolean exist = false;

            for (int r = 0; r<repeatedIndices.size(); r++) {
                // Unboxed comparison of the stored index with q.
                if (repeatedIndices.get(r) == q) {
                    exist = true;
                }
            }

            // A card becomes a single row only if it is visible and was never marked in
            // repeatedIndices.
            if (!exist && dataList.get(q).isShowLinkCardList()) {
                filteredDataList.add(dataList.get(q));
            }
        }

        DebugLog.logError("filteredDataList", "filteredDataList:" + filteredDataList.size() + ", " + dataList.size());

        // one placeholder per household header
        for (int z=0; z<householdGroups.size(); z++) {
            // These null entries make getItemCount include the headers and shift the single cards
            // past them.
            items.add(null);
        }
        items.addAll(filteredDataList);

        DebugLog.logError("data", "data:" + dataList.size() + ", " + items.size() + ", " + householdGroups.size());

        // Without this the RecyclerView keeps showing the old rows, because both lists were
        // changed in place.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // 0: household header, -1: single card
    @Override
    public int getItemViewType(int position) {

        // This has to match isHeaderPosition for non-negative positions, because onBindViewHolder
        // casts the holder according to that test.
        if (position < householdGroups.size()) {
            return 0;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isHeaderPosition(position)) {

            // With no groups, no non-negative position reaches this branch, so this only returns
            // for negative positions.
            if (householdGroups.size() == 0)
                return;

            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            // Header positions equal group indices, so a group of three cards at position 0 yields
            // three rows inside one header.
            ArrayList<CardListItem> householdGroup = householdGroups.get(position);

            // Holders are recycled, so the rows from an earlier bind are removed before this
            // group's rows are added.
            headerHolder.llHouseholdAddView.removeAllViews();

            for (int q=0; q<householdGroup.size(); q++) {

                // The row is inflated without a parent and is attached to the header's
                // LinearLayout further down.
                final View addView = LayoutInflater.from(context).inflate(R.layout.list_item_link_card_matched_found, null, false);
                ImageView imgCardIcon = (ImageView) addView.findViewById(R.id.imgCardIcon);
                TextView txtCardNo = (TextView) addView.findViewById(R.id.txtCardNo);
                GeneralButton btnLink = (GeneralButton) addView.findViewById(R.id.btnLink);
                View vLine = addView.findViewById(R.id.vLine);

                // The event gets this index inside the group, not the adapter position, so header
                // clicks report 0 for the first card of any group.
                final int itemPosition = q;

                // Dividers are hidden for rows inside a header.
                vLine.setVisibility(View.GONE);

                btnLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // btnLink
                        LinkCardListRecyclerViewLinkCardOnClickEvent updateEvent = new LinkCardListRecyclerViewLinkCardOnClickEvent();
                        updateEvent.setPosition(itemPosition);
                        updateEvent.setCardNo(householdGroup.get(itemPosition).getVisibleCardNumber());
                        MyApplication.getInstance().eventBus.post(updateEvent);
                    }
                });

                txtCardNo.setText(maskCardNumber(householdGroups.get(position).get(q).getVisibleCardNumber()));

                // Card type picks the icon. TelvoVex through MBApp match case-sensitively, and
                // the China types ignore case. An unmatched type keeps the layout's own icon.
                if (householdGroup.get(q).getCardType().equals("TelvoVex")) {
                    imgCardIcon.setImageResource(R.drawable.icon_pns);
                } else if (householdGroup.get(q).getCardType().equals("Fortress")) {
                    imgCardIcon.setImageResource(R.drawable.icon_fortress);
                } else if (householdGroup.get(q).getCardType().equals("Watsons")) {
                    imgCardIcon.setImageResource(R.drawable.icon_watsons);
                } else if (householdGroup.get(q).getCardType().equals("MBApp")) {
                    imgCardIcon.setImageResource(R.drawable.icon_mb);
                } else if (householdGroup.get(q).getCardType().equalsIgnoreCase("PNSChina")) {
                    imgCardIcon.setImageResource(R.drawable.icon_pns);
                } else if (householdGroup.get(q).getCardType().equalsIgnoreCase("WTCChina")) {
                    imgCardIcon.setImageResource(R.drawable.icon_watsons);
                }

                // Only the first card shows a link button, which is the Y-flagged card when the
                // group has one. For [A(Y), B(N)] only A can be tapped.
                if (q == 0) {
                    btnLink.setVisibility(View.VISIBLE);
                } else {
                    btnLink.setVisibility(View.GONE);
                }

                headerHolder.llHouseholdAddView.addView(addView);
            }
        } else {
            // This position is at or above householdGroups.size(), so items.get(position) is a
            // card and never a null entry.
            ListItemViewHolder listHolder = (ListItemViewHolder) holder;
            // mask card number
            listHolder.txtCardNo.setText(maskCardNumber(items.get(position).getVisibleCardNumber()));
            listHolder.btnLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // btnLink
                    LinkCardListRecyclerViewLinkCardOnClickEvent updateEvent = new LinkCardListRecyclerViewLinkCardOnClickEvent();
                    // The position fixed at bind time is sent, and items.get(position) is read
                    // again when the click happens.
                    updateEvent.setPosition(position);
                    updateEvent.setCardNo(items.get(position).getVisibleCardNumber());
                    MyApplication.getInstance().eventBus.post(updateEvent);
                }
            });

            // Same card-type to icon mapping as in the header rows, with the same case rules.
            if (items.get(position).getCardType().equals("TelvoVex")) {
                listHolder.imgCardIcon.setImageResource(R.drawable.icon_pns);
            } else if (items.get(position).getCardType().equals("Fortress")) {
                listHolder.imgCardIcon.setImageResource(R.drawable.icon_fortress);
            } else if (items.get(position).getCardType().equals("Watsons")) {
                listHolder.imgCardIcon.setImageResource(R.drawable.icon_watsons);
            } else if (items.get(position).getCardType().equals("MBApp")) {
                listHolder.imgCardIcon.setImageResource(R.drawable.icon_mb);
            } else if (items.get(position).getCardType().equalsIgnoreCase("PNSChina")) {
                listHolder.imgCardIcon.setImageResource(R.drawable.icon_pns);
            } else if (items.get(position).getCardType().equalsIgnoreCase("WTCChina")) {
                listHolder.imgCardIcon.setImageResource(R.drawable.icon_watsons);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder holder = null;

        DebugLog.logError("viewType", "viewType:" + viewType);

        // View type 0 gets the header layout. Every other value gets the single-card layout.
        if (viewType == 0) {
            // layout setup..
            View view = inflater.inflate(R.layout.list_item_link_card_matched_found_household_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.list_item_link_card_matched_found, parent, false);
            holder = new ListItemViewHolder(view);
        }

        return holder;
    }

    /**
     * Inner class, because it is created inside the adapter. ButterKnife.bind fills
     * llHouseholdAddView through the matching _ViewBinding class.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llHouseholdAddView)
        public LinearLayout llHouseholdAddView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind( this, itemView );

            // Setting a listener, even an empty one, makes the item view clickable, and tapping it
            // does nothing.
            itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            } );
        }
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Bound by ButterKnife.bind in the constructor. Card rows are filled in onBindViewHolder.
         */
        @BindView(R.id.imgCardIcon)
        public ImageView imgCardIcon;
        @BindView(R.id.txtCardNo)
        public TextView txtCardNo;
        @BindView(R.id.btnLink)
        public GeneralButton btnLink;
        @BindView(R.id.vLine)
        public View vLine;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind( this, itemView );

            itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            } );
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever updateData rebuilds the list.
        return position;
    }

}
