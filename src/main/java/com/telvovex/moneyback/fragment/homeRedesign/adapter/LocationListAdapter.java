/*
 * Shows popular store locations in a RecyclerView, at most maxCount of them. Each row shows an
 * image loaded through Glide and the location's name. A tap on the row's card is reported to a
 * PopularLocationListener. setLocations refills the list given to the constructor in place and
 * redraws every row, and getItemCount caps what the RecyclerView asks to bind.
 */
package com.telvovex.moneyback.fragment.homeRedesign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.model.StorePopularLocation;

import app.ui.home.listener.PopularLocationListener;
import app.util2.Utils;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    /**
     * This is the caller's own list object: setLocations clears and refills it, so the caller sees
     * the same contents.
     */
    public ArrayList<StorePopularLocation> locations;
    public int columns;
    public PopularLocationListener listener;
    /**
     * Upper limit on rows shown. For example, maxCount 6 with 10 locations gives 6 rows, positions
     * 0 to 5.
     */
    public int maxCount;

    public LocationListAdapter(Context context, ArrayList<StorePopularLocation> locations, PopularLocationListener listener, int maxCount, int columns) {
        this.context = context;
        this.columns = columns;
        this.locations = locations;
        this.listener = listener;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The items are copied into the existing list rather than replacing the reference, then
     * notifyDataSetChanged rebinds every row.
     */
    public void setLocations(List<StorePopularLocation> offers) {
        locations.clear();
        locations.addAll(offers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows. Otherwise the count is the smaller of the list size and
        // maxCount.
        if(locations == null) {
            return 0;
        } else {
            if(locations.size() > maxCount){
                return maxCount;
            }else{
                return locations.size();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Positions at or beyond maxCount get a hidden row with GONE visibility instead of
        // content.
        if(position < maxCount){
            // last shown item gets side margins
            if(position == maxCount - 1){
                // With maxCount 6 this runs for position 5. It replaces the root's params with
                // wrap-content size and 15 units, converted by toPixelsByXdpi, on the left and
                // right.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(Utils.toPixelsByXdpi(15, context),0,Utils.toPixelsByXdpi(15, context),0);
                viewHolder.rlRoot.setLayoutParams(params);
            }
            // Visibility is set back to VISIBLE because a recycled holder may have been hidden
            // while bound to another position.
            viewHolder.rlRoot.setVisibility(View.VISIBLE);
            // default_offer is shown in the image view while Glide loads the location image.
            RequestOptions requestOption = new RequestOptions()
                    .placeholder(R.drawable.default_offer);
            Glide.with(context).load(locations.get(position).getImage()).apply(requestOption).into(viewHolder.ivLocation);
            viewHolder.tvLocation.setText(locations.get(position).getName());
            // The lambda keeps the position from bind time, and the click handler looks the
            // location up by that position.
            viewHolder.cvLocation.setOnClickListener(v-> onLocationClicked(position, v));
        }else{
            viewHolder.rlRoot.setVisibility(View.GONE);
        }
    }

    private void onLocationClicked(int position, View v) {
        // The location is read from the list when the tap happens, so it reflects the list's
        // contents at that moment.
        listener.onLocationClick(locations.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_location, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, from ids in the item_location
     * layout.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlRoot)
        public RelativeLayout rlRoot;
        @BindView(R.id.cvLocation)
        public CardView cvLocation;
        @BindView(R.id.ivLocation)
        public ImageView ivLocation;
        @BindView(R.id.tvLocation)
        public TextView tvLocation;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
