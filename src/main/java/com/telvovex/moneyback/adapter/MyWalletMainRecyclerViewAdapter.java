/*
 * Backs a wallet list whose position 0 is a header showing the item count and whose later
 * positions each show one wallet item, found at list index position minus one. onCreateViewHolder
 * picks the layout from the view type, and onBindViewHolder fills in the title, description, a
 * reformatted valid-until date, a rounded image, and the expired and selection overlays. Tapping
 * an item posts a click event carrying its list index to the application's event bus. Tapping the
 * selection overlay toggles that item's flag and reports it through SelectionListener. The item
 * list, context and selection mode are static, so every instance of the adapter shares them.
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
import com.bumptech.glide.Glide;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.MyWalletMainGridViewItem;
import com.telvovex.moneyback.updateEvent.MyWalletRecyclerViewAdapterOnItemClickEvent;
import app.util2.DebugLog;
import com.telvovex.moneyback.view.SquareImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Display the item of wallet main page.
 */
public class MyWalletMainRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so it is shared by every adapter instance and replaced by each constructor or
     * setData call.
     */
    private static Context context;
    private LayoutInflater inflater;
    /**
     * Holds only the rows after the header; list index i is shown at adapter position i + 1.
     */
    static List<MyWalletMainGridViewItem> items;
    /**
     * Read during binding to show or hide each row's selection overlay; static like the list.
     */
    private static boolean selectionMode = false;
    /**
     * May be null; updateSelectionState checks it before calling.
     */
    private SelectionListener listener;  // reference SelectionListener defined below

    public MyWalletMainRecyclerViewAdapter(Context context, ArrayList<MyWalletMainGridViewItem> items, SelectionListener listener) {
        // Assigns the shared static list, so an adapter built later replaces the list this one
        // binds from.
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public List<MyWalletMainGridViewItem> getItems() {
        return items;
    }

    /**
     * pos is a list index, not an adapter position; view is shown when that item is selected and
     * set to GONE otherwise, then the listener is told so it can re-read the selection.
     */
    public void updateSelectionState(int pos, View view){
        if(items.get(pos).isSelected) {
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }

        // prompt listener to check the status of adapter
        if(listener != null){
            listener.onSelectionChanged();
        }
    }

    // set the listener notified when an item's selection changes
    public void setListener(SelectionListener listener){
        this.listener = listener;
    }

    public void setData(List<MyWalletMainGridViewItem> items, Context context) {
        // Empties the previous list in place, unless it is the new one, before switching to the
        // new one, so a caller still holding the old list sees it emptied.
        if (this.items != items) {
            this.items.clear();
        }
        this.items = items;
        this.notifyDataSetChanged();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectionMode(boolean selectionMode){
        // Only stores the flag; rows already on screen change their overlay when they are next
        // bound.
        this.selectionMode = selectionMode;
    }

    public boolean isHeaderPosition(int position) {
        // Only position 0 is the header, whether or not there are items.
        return position == 0;
    }

    public boolean getSelectionMode(){
        return this.selectionMode;
    }

    public void clearSelection() {
        // Clears every item's flag and rebinds all rows, which hides their ticks; the listener is
        // not called here.
        for(int i=0; i<items.size(); i++){
            items.get(i).setSelected(false);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // only the header when there are no items
        if (items == null) {
            return 1; // 1 for header
        }
        return items.size() + 1; // item size + 1 header
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes 0 the header type in onCreateViewHolder and gives every
        // other row its own type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // With three items, for example, the header reads "3 " followed by the item-count string.
        if (this.isHeaderPosition(position)) {
            ((HeaderViewHolder) holder).tv_header.setText(items.size() + " " + context.getResources().getString(R.string.earnandredeem_item_count));
        } else {
            // Position 3, for example, binds items.get(2).
            final int itemIndex = position - 1; //remember to take account the header
            ((ViewHolder) holder).tv_wallet_title.setText(items.get(itemIndex).getmWalletItem().getTitle());
            ((ViewHolder) holder).tv_wallet_desc.setText(items.get(itemIndex).getmWalletItem().getDescription());

            try {
                // The valid-until text is parsed as yyyy-MM-dd HH:mm:ss, then dueDateFormat
                // rewrites it as year, month and day, each followed by its localized unit string.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat dueDateFormat = new SimpleDateFormat("yyyy" + context.getString(R.string.earnandredeem_calendar_year) +
                        "MM" + context.getString(R.string.earnandredeem_calendar_month) +
                        "dd" + context.getString(R.string.earnandredeem_calendar_day));
                Date d = sdf.parse(items.get(itemIndex).getmWalletItem().getValidUtilDate());
                String dueDate = dueDateFormat.format(d);
                String dueDateText = String.format(context.getString(R.string.earnandredeem_due_date), dueDate);
                // Takes the final character so that a trailing "-" can be dropped from the
                // finished due-date text.
                String mlastChar = dueDateText.substring(dueDateText.length() - 1, dueDateText.length());
                if (mlastChar.equals("-")){
                    dueDateText = dueDateText.substring(0, dueDateText.length()-1);
                }
                ((ViewHolder) holder).tv_wallet_date.setText(dueDateText);
                DebugLog.log("WalletDebug", "date:" + dueDateFormat.format(d));
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Shows a placeholder until the small image loads, center-crops it and rounds only the
            // top corners with radius 10 and no margin.
            Glide.with(context)
                    .load(items.get(itemIndex).getmWalletItem().getSmallImage())
                    .placeholder(context.getDrawable(R.drawable.noti_icon))
                    .centerCrop()
                    .transform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(((ViewHolder) holder).picture);

            ((ViewHolder) holder).ll_mywallet_org_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyWalletRecyclerViewAdapterOnItemClickEvent event = new MyWalletRecyclerViewAdapterOnItemClickEvent();
                    // Posts the list index, not the adapter position, so subscribers can index
                    // items directly.
                    event.setPosition(itemIndex);
                    MyApplication.getInstance().eventBus.post(event);
                }
            });

            // This is the same view as img_select_tick, found inside the selection overlay; its
            // visibility follows the item's flag on every bind.
            final ImageView tickView = (ImageView)((ViewHolder) holder).rl_mywallet_select_overlay.findViewById(R.id.img_select_tick);
            if(!items.get(itemIndex).isSelected) {
                tickView.setVisibility(View.GONE);
            }else{
                tickView.setVisibility(View.VISIBLE);
            }

            ((ViewHolder) holder).rl_mywallet_select_overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // change the item's isSelected and update the selection status of view
                    if(!items.get(itemIndex).isSelected) {
                        items.get(itemIndex).setSelected(true);
                    }else{
                        items.get(itemIndex).setSelected(false);
                    }
                    // itemIndex is captured at bind time, so the toggle acts on the item this row
                    // showed when it was last bound.
                    updateSelectionState(itemIndex, tickView);
                }
            });

            // show the selection overlay only in selection mode
            if(selectionMode){
                ((ViewHolder) holder).rl_mywallet_select_overlay.setVisibility(View.VISIBLE);
            }else{
                ((ViewHolder) holder).rl_mywallet_select_overlay.setVisibility(View.GONE);
            }

            // The expired overlay follows the wallet item's own expired flag on every bind,
            // independent of selection mode.
            if (items.get(itemIndex).getmWalletItem().isExpired()) {
                ((ViewHolder) holder).rl_mywallet_expired_overlay.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).rl_mywallet_expired_overlay.setVisibility(View.GONE);
            }

            // Debug logging only; it reads the bound title and changes nothing.
            DebugLog.log("WalletBug", "vis:" + View.VISIBLE + " ,gone:" + View.GONE + " ,invis:" + View.INVISIBLE);
            DebugLog.log("WalletBug", "Title:[" + ((ViewHolder) holder).tv_wallet_title.getText() + "],[" + ((ViewHolder) holder).tv_wallet_title.getVisibility() + "]");


        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // The view type equals the position (see getItemViewType), so only 0 inflates the header
        // and every other type inflates the item layout.
        if (viewType == 0) { // header

            View view = inflater.inflate(R.layout.my_wallet_gridview_header, parent, false);
            holder = new HeaderViewHolder(view);

        } else {

            View view = inflater.inflate(R.layout.my_wallet_gridview_item, parent, false);
            holder = new ViewHolder(view);

        }

        return holder;
    }


    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header)
        TextView tv_header;


        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener does nothing, so taps on the header trigger no action.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_mywallet_expired_overlay)
        RelativeLayout rl_mywallet_expired_overlay;
        @BindView(R.id.rl_mywallet_select_overlay)
        RelativeLayout rl_mywallet_select_overlay;
        @BindView(R.id.ll_mywallet_org_item)
        LinearLayout ll_mywallet_org_item;
        @BindView(R.id.img_select_tick)
        ImageView img_select_tick;
        @BindView(R.id.img_select_untick)
        ImageView img_select_untick;
        @BindView(R.id.picture)
        SquareImageView picture;
        @BindView(R.id.tv_wallet_title)
        TextView tv_wallet_title;
        @BindView(R.id.tv_wallet_desc)
        TextView tv_wallet_desc;
        @BindView(R.id.tv_wallet_date)
        TextView tv_wallet_date;


        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView by id.
            ButterKnife.bind(this, itemView);

        }
    }
    /**
     * Called from updateSelectionState after each tap toggles an item's selection.
     */
    public interface SelectionListener{

        void onSelectionChanged();
    }

}
