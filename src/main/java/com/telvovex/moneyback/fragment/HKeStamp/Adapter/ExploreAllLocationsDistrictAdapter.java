/*
 * Lists the districts of one region as tappable cells, taking the ids from the keys of a map from
 * id to name. The keys are copied once at construction, so positions map to ids through that
 * snapshot and later changes to the map do not change the count. A tap reports the district id as
 * an integer, plus its name, to the callback. The cell matching the popular location's id gets a
 * background and blue text.
 */
package com.telvovex.moneyback.fragment.HKeStamp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.StorePopularLocation;

import app.ui.home.listener.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExploreAllLocationsDistrictAdapter extends RecyclerView.Adapter {

    public Context context;
    public Map<String, String> districtNames;
    public List<String> districtIds = new ArrayList<>();
    public ResultCallback districtClickListener;
    public StorePopularLocation popularLocation;
    public int layoutMode;

    public ExploreAllLocationsDistrictAdapter(Context context, Map<String, String> districtNames, int layoutMode, ResultCallback districtClickListener, StorePopularLocation popularLocation) {
        this.context = context;
        this.districtNames = districtNames;
        this.layoutMode = layoutMode;
        this.districtClickListener = districtClickListener;
        this.popularLocation = popularLocation;
        // Position i maps to the i-th key in the map's iteration order, so the on-screen order
        // depends on the map type the caller supplies.
        this.districtIds.addAll(districtNames.keySet());
    }

    private void notifyDistrictClicked(int position, String districtName, View view) {
        // Keys must be integer strings: for key "12" the callback receives 12 and the name, while
        // a non-numeric key throws NumberFormatException on tap.
        districtClickListener.onResult(Integer.parseInt(districtIds.get(position)), districtName);
    }

    @Override
    public int getItemCount() {
        return districtIds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DistrictViewHolder viewHolder = (DistrictViewHolder)holder;
        String districtName = districtNames.get(districtIds.get(position));
        viewHolder.tvDistrictName.setText(districtName);
        // The name captured at bind time is what the callback receives, so it matches the label
        // shown in the cell.
        viewHolder.rootView.setOnClickListener(v -> notifyDistrictClicked(position, districtName, v));

        // Highlight the district of the preselected location
        if (popularLocation != null && popularLocation.getId() == Integer.parseInt(districtIds.get(position))) {
            // Both branches set visibility and color, so a recycled cell never keeps the highlight
            // of a district it showed before.
            viewHolder.iv_selected_bg.setVisibility(View.VISIBLE);
            viewHolder.tvDistrictName.setTextColor(ContextCompat.getColor(context, R.color.dusk_blue));
        } else {
            viewHolder.iv_selected_bg.setVisibility(View.GONE);
            viewHolder.tvDistrictName.setTextColor(ContextCompat.getColor(context, R.color.brownishGrey));
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ((LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_explore_location_district, parent, false);
        return new DistrictViewHolder(view);
    }

    public class DistrictViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDistrictName)
        public TextView tvDistrictName;
        @BindView(R.id.rootView)
        public LinearLayout rootView;
        @BindView(R.id.iv_selected_bg)
        public ImageView iv_selected_bg;

        public DistrictViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
