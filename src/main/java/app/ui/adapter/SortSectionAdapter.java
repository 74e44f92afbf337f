/*
 * Shows a list of sort sections, one row per SortModel, each with a title and a nested
 * RecyclerView of its options driven by SortCheckBoxAdapter. Each bind builds a fresh inner
 * adapter and layout manager for that row and hands it the section's multi-select flag, the full
 * sortModels list and the listener set here. Because the inner adapters report the whole
 * sortModels list on every tap, the listener always sees all sections. updateSortModels replaces
 * entries inside the existing list object and refreshes every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.SortModel;

import app.filter.sort.SortChangeListener;

import app.util2.Utils;

import java.util.ArrayList;

public class SortSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater inflater;
    Context context;
    public SortChangeListener listener;
    public ArrayList<SortModel> sortModels;

    public SortSectionAdapter(Context context, ArrayList<SortModel> sortModels) {
        this.context = context;
        this.sortModels = sortModels;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(SortChangeListener listener) {
        this.listener = listener;

    }

    public void updateSortModels(ArrayList<SortModel> sortModels) {
        // The list object from the constructor is emptied and refilled rather than replaced, so
        // inner adapters holding it see the new entries; if the argument is that same list, clear
        // empties it first and nothing is added back.
        this.sortModels.clear();
        this.sortModels.addAll(sortModels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (sortModels == null) return 0;
        return sortModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        SortSectionHolder sortSectionHolder = (SortSectionHolder)holder;
        // A fresh inner adapter per bind keeps a recycled row from showing the previous section's
        // options or selection mode.
        SortCheckBoxAdapter sortCheckBoxAdapter = new SortCheckBoxAdapter(context, sortModels.get(position).getSortItems());
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        sortSectionHolder.sortItemsList.setLayoutManager(llm);
        sortSectionHolder.sortItemsList.setAdapter(sortCheckBoxAdapter);
        // The title uses the colour returned by Utils.getThemeColor for this context.
        sortSectionHolder.titleView.setTextColor(Utils.getThemeColor(context));
        sortSectionHolder.titleView.setText(sortModels.get(position).getSortTitle());
        // These setters only store fields read when an option is tapped, so calling them after
        // setAdapter is fine.
        sortCheckBoxAdapter.setMultiSelect(sortModels.get(position).isSelectMore());
        sortCheckBoxAdapter.setSortModels(sortModels);
        sortCheckBoxAdapter.setListener(listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.check_box_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new SortSectionHolder(v);
        return viewHolder;
    }
    
    public static class SortSectionHolder extends RecyclerView.ViewHolder {
        RecyclerView sortItemsList;
        TextView titleView;

        public SortSectionHolder(@NonNull View itemView) {
            super(itemView);

            sortItemsList = itemView.findViewById(R.id.rvMain);
            titleView = itemView.findViewById(R.id.tvTitle);
        }
    }
}
