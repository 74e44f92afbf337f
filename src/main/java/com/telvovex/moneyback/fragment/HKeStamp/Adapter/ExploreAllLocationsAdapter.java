/*
 * Shows a vertical list of regions, each row a header that can expand into a three-column grid of
 * its districts built by a nested district adapter. The region list is copied into this adapter,
 * so callers change it through replaceRegions. Header taps go to the region callback with the row
 * position, and district taps go from the nested adapter straight to the district callback. A
 * given popular location opens its region once, tracked by a flag that resetRegionSelection
 * clears.
 */
package com.telvovex.moneyback.fragment.HKeStamp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.StorePopularLocation;

import app.screens.data.SelectableItem;
import app.ui.home.listener.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ExploreAllLocationsAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SelectableItem> regions = new ArrayList<>();
    public ResultCallback regionClickListener, districtClickListener;
    public StorePopularLocation popularLocation;
    public int layoutMode;
    /**
     * Set by the first bind whose region matches the popular location, so later binds don't force
     * any row open again; only resetRegionSelection clears it.
     */
    public boolean regionSelectionApplied = false;

    public ExploreAllLocationsAdapter(Context context, List<SelectableItem> regions, int layoutMode, ResultCallback regionClickListener, ResultCallback districtClickListener, StorePopularLocation popularLocation) {
        this.context = context;
        this.layoutMode = layoutMode;
        this.regions.addAll(regions);
        this.regionClickListener = regionClickListener;
        this.districtClickListener = districtClickListener;
        this.popularLocation = popularLocation;
    }

    private void notifyRegionClicked(int position, View view) {
        // The callback gets the adapter position and an empty string; this adapter never changes a
        // region's selected state on a click, so expanding or collapsing is left to the callback.
        regionClickListener.onResult(position, "");
    }

    public void resetRegionSelection() {
        regionSelectionApplied = false;
    }

    /**
     * Refills the adapter's own list rather than keeping the caller's list, then redraws every
     * row; the popular-location flag is not cleared here.
     */
    public void replaceRegions(List<SelectableItem> regions) {
        this.regions.clear();
        this.regions.addAll(regions);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        LocationViewHolder viewHolder = (LocationViewHolder) holder;
        SelectableItem region = regions.get(position);
        viewHolder.tvRegion.setText(region.getMessage());

        viewHolder.titleLayout.setOnClickListener(view -> notifyRegionClicked(position, view));

        // Expand the region of the preselected location only once
        if (!regionSelectionApplied && popularLocation != null && popularLocation.getRegionId() ==  Integer.parseInt(region.getName())) {
            // The region's name must parse as an integer id or parseInt throws
            // NumberFormatException; e.g. a popular location with region id 3 opens the row whose
            // name is "3". Marking the item itself as selected keeps that row open on later binds.
            region.setSelected(true);
            regionSelectionApplied = true;
        }

        if (region.getSelected()) {
            viewHolder.ivArrow.setImageResource(R.drawable.arrow_up_blue);
            viewHolder.regionDivider.setVisibility(View.GONE);
            viewHolder.rvDistricts.setVisibility(View.VISIBLE);
        } else {
            viewHolder.regionDivider.setVisibility(View.VISIBLE);
            viewHolder.rvDistricts.setVisibility(View.GONE);
            viewHolder.ivArrow.setImageResource(R.drawable.arrow_down_blue);
        }

        // A new district adapter and grid manager are built on every bind, collapsed rows
        // included, so the nested grid always shows the region's current extras map.
        ExploreAllLocationsDistrictAdapter districtAdapter = new ExploreAllLocationsDistrictAdapter(context, region.getExtras(), layoutMode, districtClickListener, popularLocation);
        GridLayoutManager locationLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        viewHolder.rvDistricts.setLayoutManager(locationLayoutManager);
        viewHolder.rvDistricts.setAdapter(districtAdapter);
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ((LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_explore_location, parent, false);
        return new LocationViewHolder(view);
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvRegion)
        public TextView tvRegion;
        @BindView(R.id.ivArrow)
        public ImageView ivArrow;
        @BindView(R.id.rvDistricts)
        public RecyclerView rvDistricts;
        @BindView(R.id.titleLayout)
        public RelativeLayout titleLayout;
        @BindView(R.id.regionDivider)
        public View regionDivider;

        public LocationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
