/*
 * Shows the check box options of one sort section in a RecyclerView and changes their selection
 * when a row is tapped. A tap writes the new selected flags straight into the SortItem objects,
 * calls the listener with the full list of sort sections, and then rebinds every row so the check
 * boxes match. In single-select mode exactly the tapped item ends up selected; in multi-select
 * mode the tapped item is toggled. setListener, setSortModels and setMultiSelect only store values
 * read at tap time; the listener is called without a null check, so it must be set before any row
 * is tapped.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.SortItem;
import com.telvovex.moneyback.model.SortModel;
import com.telvovex.moneyback.view.CustomCheckBoxView;

import app.filter.sort.SortChangeListener;

import java.util.ArrayList;

public class SortCheckBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Chooses between toggling one item and making the tapped item the only one selected.
     */
    public boolean multiSelect;
    LayoutInflater inflater;
    Context context;
    ArrayList<SortItem> items;
    public SortChangeListener listener;
    public ArrayList<SortModel> sortModels;

    public SortCheckBoxAdapter(Context context, ArrayList<SortItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setListener(SortChangeListener listener) {
        this.listener = listener;
    }

    public void setSortModels(ArrayList<SortModel> sortModels) {
        this.sortModels = sortModels;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SortCheckBoxHolder sortCheckBoxHolder = (SortCheckBoxHolder)holder;
        sortCheckBoxHolder.checkBox.setTitle(items.get(position).getValue());
        sortCheckBoxHolder.checkBox.setCheck(items.get(position).isSelect());
        // The position captured here stays correct because every tap ends with
        // notifyDataSetChanged, which rebinds all rows.
        sortCheckBoxHolder.itemView.setOnClickListener(v -> {
            selectItem(position, v);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.custom_checkbox_layout, parent, false);
        RecyclerView.ViewHolder viewHolder = new SortCheckBoxHolder(v);
        return viewHolder;
    }
    
    public static class SortCheckBoxHolder extends RecyclerView.ViewHolder {

        CustomCheckBoxView checkBox;

        public SortCheckBoxHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
    
    /**
     * Example, items [a, b, c] with b selected: single-select tap on index 2 gives [false, false,
     * true]; multi-select tap on index 1 gives [false, false, false], and a second tap gives
     * [false, true, false].
     */
    private void selectItem(int position, View view) {

        if (multiSelect) {
            if (items.get(position).isSelect()) {
                items.get(position).setSelect(false);
            }
            else {
                items.get(position).setSelect(true);
            }
        }
        else {
            for (int i = 0; i < items.size(); i++) {
                if (i == position) {
                    items.get(i).setSelect(true);
                }
                else {
                    items.get(i).setSelect(false);
                }
            }
        }

        // The listener receives every section, not only this one, and is called before the rows
        // are refreshed.
        listener.onSortChanged(sortModels);
        notifyDataSetChanged();
    }
}
