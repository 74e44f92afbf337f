/*
 * Lists filter options, each with an optional round icon and a tick that marks selected rows.
 * selectedStates matches items position by position, and both the constructor and setItems rebuild
 * it with every flag false. selectItem handles both row taps and selectById matches. It toggles
 * the selection, or moves it in single-select mode, then redraws the rows affected. Finally it
 * posts an event on the application event bus carrying the items, the flags and the sorting flag.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.updateEvent.MyWalletFilterListAdapterOnClickEvent;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import app.util2.AppState;

import java.util.ArrayList;
import java.util.List;

public class WalletFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<WalletFilterItem> items;
    /**
     * When true, selecting a row first clears every other selection; when false, selecting toggles
     * the row.
     */
    public boolean singleSelect;
    /**
     * Only passed on in the posted event.
     */
    public boolean sortingEnabled;
    /**
     * Must hold one entry per item; setSelectedStates replaces it with the caller's list, which is
     * then used directly.
     */
    public ArrayList<Boolean> selectedStates = new ArrayList<>();
    /**
     * The last position selected through a cascade call, -1 until the first one; a multi-select
     * toggle that turns the row off leaves it unchanged.
     */
    public int selectedPosition = -1;

    public static class WalletFilterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mainLayout;
        public ImageView iconView;
        public TextView titleView;
        public ImageView tickView;

        public WalletFilterViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.my_wallet_filter_icon);
            titleView = (TextView) view.findViewById(R.id.my_wallet_filter_title);
            tickView = (ImageView) view.findViewById(R.id.my_wallet_filter_tick);
            mainLayout = (RelativeLayout) view.findViewById(R.id.my_wallet_filter_main);
        }
    }

    /**
     * Data for one row; the title is shown as is, and iconUrl is loaded only when hasIcon is true.
     */
    public static class WalletFilterItem {
        public int filterId;
        public String title;
        public boolean hasIcon;
        public String iconUrl;

        public int getFilterId(){
            return filterId;
        }

        public String getIconUrl(){
            return iconUrl;
        }

        public WalletFilterItem() {
        }

        public WalletFilterItem(int filterId, String title, boolean hasIcon) {
            this.filterId = filterId;
            this.title = title;
            this.hasIcon = hasIcon;
        }

        public WalletFilterItem(int filterId, String title, boolean hasIcon, String iconUrl) {
            this.filterId = filterId;
            this.title = title;
            this.hasIcon = hasIcon;
            this.iconUrl = iconUrl;
        }
    }

    public WalletFilterAdapter(Context context, List<WalletFilterItem> items) {
        this.context = context;
        this.items = items;

        selectedStates.clear();
        // Starts with nothing selected, so items must not be null.
        for(int i = 0; i < items.size(); i++) selectedStates.add(false);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the row position, not the filter.
        return position;
    }

    public List<WalletFilterItem> getItems() {
        return items;
    }

    public ArrayList<Boolean> getSelectedStates() {
        return selectedStates;
    }

    /**
     * Compares the string with each filterId written in decimal, so "12" matches 12 but "012" does
     * not; every match is selected, and each match posts its own event.
     */
    public void selectById(String id){
        for (int i = 0; i < getItems().size(); i++) {
            if (id.equals(String.valueOf(items.get(i).getFilterId()))) {
                selectItem(i, true);
            }
        }
    }

    public void selectItem(int position, boolean cascade){
        // Only a cascade call updates selectedPosition; the selection flags change either way.
        if(cascade) selectedPosition = position;

        if(singleSelect){
            // Clears and redraws every other selected row before setting the new one; selecting a
            // row that is already selected leaves it selected.
            for(int i = 0; i < selectedStates.size(); i++){
                if(selectedStates.get(i)) {
                    selectedStates.set(i, false);
                    notifyItemChanged(i);
                }
            }
            selectedStates.set(position, true);
        }
        else{
            // In multi-select mode the flag flips, so a second tap on a row deselects it.
            if(selectedStates.get(position)) selectedStates.set(position, false);
            else selectedStates.set(position, true);
        }

        notifyItemChanged(position);

        // The event carries the adapter's own items and selectedStates lists.
        MyWalletFilterListAdapterOnClickEvent event = new MyWalletFilterListAdapterOnClickEvent();
        event.setData(items);
        event.setIsSelected(selectedStates);
        event.setSortingAdapter(sortingEnabled);
        MyApplication.getInstance().eventBus.post(event);
    }

    /**
     * Resets every selection to false and redraws all rows; selectedPosition keeps its old value.
     */
    public void setItems(List<WalletFilterItem> items) {
        this.items = items;

        selectedStates.clear();
        for(int i = 0; i < items.size(); i++){
            selectedStates.add(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Sets the first flag without redrawing or posting an event, so the tick only appears after a
     * notify call; the list must not be empty.
     */
    public void selectFirst(){
        selectedStates.set(0, true);
    }

    /**
     * Replaces the flags without redrawing; the new list must be as long as items.
     */
    public void setSelectedStates(ArrayList<Boolean> selectedStates) {
        this.selectedStates = selectedStates;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final WalletFilterViewHolder viewHolder = (WalletFilterViewHolder) holder;

        viewHolder.titleView.setText(items.get(position).title);

        if(selectedStates.get(position)){
            viewHolder.tickView.setVisibility(View.VISIBLE);
            // While AppState.isVip is true, a selected row uses the brown tick and
            // vip_qr_color text.
            viewHolder.tickView.setImageResource(AppState.isVip ? R.drawable.selectedbrown : R.drawable.select);
            viewHolder.titleView.setTextColor(AppState.isVip ? ContextCompat.getColor(context, R.color.vip_qr_color) : ContextCompat.getColor(context, R.color.filter_selected));
			viewHolder.titleView.setTypeface(null, Typeface.BOLD);
        }
        else{
            // INVISIBLE keeps the tick's space, so titles stay aligned across rows.
            viewHolder.tickView.setVisibility(View.INVISIBLE);
            viewHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey));
			viewHolder.titleView.setTypeface(null, Typeface.NORMAL);
        }

        viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound.
                selectItem(position, true);
            }
        });

        if(items.get(position).hasIcon){
            viewHolder.iconView.setVisibility(View.VISIBLE);

            RequestOptions glideRequestOptions = new RequestOptions().centerCrop();
            // Glide loads the icon URL as a bitmap with center-crop into a target bound to this
            // row's icon view.
            Glide.with(context).asBitmap().load(items.get(position).getIconUrl()).apply(glideRequestOptions).into(new BitmapImageViewTarget(viewHolder.iconView) {
                @Override
                public void setResource(Bitmap targetResource) {
                    // Show the loaded icon as a circle
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), targetResource);
                    circularBitmapDrawable.setCircular(true);
                    viewHolder.iconView.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
        else{
            // GONE removes the icon's space on rows that have no icon.
            viewHolder.iconView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, because there is only one view type.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_my_wallet_filter, parent, false);

        WalletFilterViewHolder holder = new WalletFilterViewHolder(view);

        return holder;
    }
}
