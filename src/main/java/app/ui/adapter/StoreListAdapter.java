/*
 * Lists stores in a RecyclerView, each row showing a picture, a distance, a name, a district and
 * an address, and passes a tapped row's StoreInfo to the StoreClickListener given at construction.
 * The adapter keeps the list object passed to its constructor, and setStores refills that same
 * object, so the constructor argument must not be null. One inflater is created from the
 * constructor's context and reused for every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.screens.data.StoreInfo;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvovex.moneyback.view.RoundedImageView;

import java.util.ArrayList;

public class StoreListAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
    @Override
    public int getItemCount () {
        if (stores == null)
            return 0;
        return stores.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreViewHolder viewholder = ((StoreViewHolder)holder);
        // The tap handler below captures this StoreInfo, so a tap reports the store bound to the
        // row.
        StoreInfo store = stores.get(position);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_offer)
                .error(R.drawable.default_offer);

        // The picture is loaded from the value of getHours(), with the default offer image while
        // loading or on error.
        Glide
                .with(context)
                .load(store.getHours())
                .apply(options)
                .into(viewholder.logo);

        String distString;
        // getRank() is read as metres: under 1000 it prints as a whole number, otherwise it is
        // divided by 1000 to one decimal, so 850 gives 850 followed by the metre string and 1540
        // gives 1.5 followed by the km string.
        if (store.getRank() < 1000) {
            distString = store.getRank() + " " + context.getString(R.string.store_locator_distance_m);
        }else{
            // String.format uses the default locale, so the decimal separator may be a comma.
            distString = String.format("%.1f", (Double.valueOf(store.getRank())/1000)) + " " + context.getString(R.string.store_locator_distance_km);
        }
        // A negative rank overrides the computed text with a dash before the metre unit.
        viewholder.distanceText.setText(store.getRank() < 0 ? "- " + context.getString(R.string.store_locator_distance_m) : distString);
        viewholder.nameText.setText(store.getPhone());
        viewholder.districtText.setText(store.getCode());
        viewholder.addressText.setText(store.getAddress());
        viewholder.container.setOnClickListener(v -> notifyStoreClicked(store, v));
    }

    private void notifyStoreClicked(StoreInfo clickedStore, View view){
        // The listener is not checked for null, so a null listener from the constructor fails on
        // the first tap.
        listener.onStoreClick(clickedStore);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(inflater.inflate(R.layout.item_product_redemption_store, parent, false));
    }

    public final String tag = StoreListAdapter.class.getSimpleName();

    public ArrayList<StoreInfo> stores;
    public LayoutInflater inflater;
    public Context context;
    public StoreClickListener listener;

    public StoreListAdapter(Context context , ArrayList<StoreInfo> stores, StoreClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.stores = stores;
    }

    public void setStores(ArrayList<StoreInfo> stores){
        this.stores.clear();
        this.stores.addAll(stores);
        notifyDataSetChanged();
    }

    public static class StoreViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public RoundedImageView logo;
        public TextView distanceText;
        public TextView districtText;
        public TextView nameText;
        public TextView addressText;

        public StoreViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.rlStore);
            logo = itemView.findViewById(R.id.ivIcon);
            distanceText = itemView.findViewById(R.id.tvDistance);
            districtText = itemView.findViewById(R.id.tvDistrict);
            nameText = itemView.findViewById(R.id.tvStoreName);
            addressText = itemView.findViewById(R.id.tvStoreAddress);
        }
    }

    public interface StoreClickListener{
        void onStoreClick(StoreInfo store);
    }
}
