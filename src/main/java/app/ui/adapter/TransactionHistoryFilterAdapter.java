/*
 * Shows FilterItem labels with a tick per row and keeps a parallel list of Boolean selections, one
 * per item, all false at construction. Tapping a row flips its flag and rebinds that row so its
 * tick shows or hides. Callers read the flags through getSelections or hasSelection, or swap in
 * their own list with setSelections. Bind and click both index selections by position, so any list
 * passed in must be at least as long as items.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<FilterItem> items;
    /**
     * Index i holds the selected state of items index i.
     */
    public ArrayList<Boolean> selections = new ArrayList<>();

    public TransactionHistoryFilterAdapter(Context context, List<FilterItem> items) {
        this.context = context;
        this.items = items;
        this.selections.clear();
        // Adds one false per item, e.g. 3 items give false, false, false.
        for(int i = 0 ; i < items.size() ; i++) {
            this.selections.add(Boolean.FALSE);
        }
    }

    public ArrayList<Boolean> getSelections() {
        return selections;
    }

    /**
     * Scans the whole list; true if any flag is set, false for an empty list.
     */
    public boolean hasSelection() {
        boolean hasSelection = false;
        for(int i = 0; i < selections.size() ; i++) {
            if(selections.get(i)) {
                hasSelection = true;
            }
        }
        return hasSelection;
    }

    public void setSelections(ArrayList<Boolean> selections) {
        // Stores the list without notifying, so visible ticks change only on the next bind.
        this.selections = selections;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;

        filterViewHolder.title.setText(items.get(position).label);

        // INVISIBLE keeps the tick's space in the layout when a row is unselected.
        if(selections.get(position)) {
            filterViewHolder.tick.setVisibility(View.VISIBLE);
        } else {
            filterViewHolder.tick.setVisibility(View.INVISIBLE);
        }

        filterViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag in place in the selections list, so a list obtained earlier
                // from getSelections sees the change.
                if(selections.get(position)) {
                    selections.set(position, Boolean.FALSE);
                } else {
                    selections.set(position, Boolean.TRUE);
                }
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainGroup = mInflater.inflate(R.layout.list_item_transaction_history_filter, parent, false);
        RecyclerView.ViewHolder viewHolder = new FilterViewHolder(mainGroup);

        return viewHolder;
    }

    //return position by get item index
    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public ImageView tick;
        public TextView title;
        public RelativeLayout mainLayout;

        public FilterViewHolder(View mainGroup) {
            super(mainGroup);

            icon = (ImageView) mainGroup.findViewById(R.id.transaction_history_filter_icon);
            title = (TextView) mainGroup.findViewById(R.id.transaction_history_filter_title);
            tick = (ImageView) mainGroup.findViewById(R.id.transaction_history_filter_tick);
            mainLayout = (RelativeLayout) mainGroup.findViewById(R.id.transaction_history_filter_main);
        }
    }

    /**
     * The adapter displays only label; key is carried for callers.
     */
    public static class FilterItem {
        public String key;
        public String label;

        public FilterItem() {
        }

        public FilterItem(String key, String label) {
            this.key = key;
            this.label = label;
        }
    }
}
