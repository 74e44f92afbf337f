/*
 * Lists shops in a RecyclerView, or a single "no result" row when the list is null or empty.
 * getItemViewType picks type 0 or 1 from whether items has entries, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills only shop rows. Tapping a shop row posts a
 * StoreLocatorShopListAdapterItemOnClickEvent carrying only its position on the application event
 * bus. setItems swaps the list and redraws, and the item count and view types follow from the new
 * list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.StoreLocatorShopListAdapterItemOnClickEvent;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class StoreLocatorShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Rewritten on every getItemViewType call, so it shows whether items had entries the last time
     * a type was requested.
     */
    public boolean hasData = false;

    /**
     * Null and empty both produce the single no-result row.
     */
    public List<ShopItem> items;


    public StoreLocatorShopAdapter(Context context) {
        this.context = context;
    }


    /**
     * Holds display strings only. distance is shown exactly as given, with no formatting in this
     * adapter.
     */
    public static class ShopItem {
        public String area;
        public String address;
        public String distance;
        public String district;
        public String imageUrl;

        /**
         * The constructor takes imageUrl first, before area, which differs from the field order.
         */
        public ShopItem(String imageUrl, String area, String address, String distance, String district){
            this.area = area;
            this.address = address;
            this.distance = distance;
            this.district = district;
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setItems(List<ShopItem> items){
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // an empty list still shows one "no result" row
        if(items == null || items.size() == 0){
            return 1;
        }

        // Example: 4 shops give 4 rows, while 0 shops or a null list give 1 row.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0: shop row, 1: "no result" row
        hasData = items != null && items.size() > 0?true:false;

        // Every position gets the same type, so one list never mixes shop rows and the no-result
        // row.
        return hasData?0:1;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The instanceof check skips the no-result row, which has nothing to bind.
        if(holder instanceof  ShopViewHolder){

            ShopViewHolder shopViewHolder = (ShopViewHolder)holder;

            // error shows the app icon when the image fails to load. centerInside scales the image
            // to fit without cropping.
            RequestOptions requestOptions = new RequestOptions().error(R.mipmap.app_icon).centerInside();

            // Glide is tied to the image view's own context rather than the adapter's context
            // field.
            Glide.with(shopViewHolder.shopImage.getContext()).
                    load(items.get(position).imageUrl).apply(requestOptions).into(shopViewHolder.shopImage);

            shopViewHolder.distanceText.setText(items.get(position).distance);
            shopViewHolder.areaText.setText(items.get(position).area);
            shopViewHolder.addressText.setText(items.get(position).address);

            shopViewHolder.holderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // storelocator item click event
                    BaseAdapterEvent event = new StoreLocatorShopListAdapterItemOnClickEvent();
                    // Only the bind-time position is sent, so the receiver looks up the shop in
                    // its own data.
                    event.setPosition(position);
                    MyApplication.getInstance().eventBus.post(event);
                }
            });

            shopViewHolder.districtText.setText(items.get(position).district);


        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = (LayoutInflater)parent.getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Type 0 gets the shop layout. Any other type falls through to the no-result layout.
        if (viewType == 0) {

            View view = layoutInflater.inflate(R.layout.list_item_store_locator_shop, parent, false);
            ShopViewHolder shopViewHolder = new ShopViewHolder(view);
            return shopViewHolder;

        } else {

            View view = layoutInflater.inflate(R.layout.list_item_store_locator_shop_no_result, parent, false);
            NoResultViewHolder noResultViewHolder = new NoResultViewHolder(view);
            return noResultViewHolder;

        }
    }

    /**
     * Ids are positions, so the no-result row and the first shop both get id 0.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout holderLayout;
        public ImageView shopImage;
        public TextView distanceText;
        public TextView areaText;
        public TextView addressText;
        public TextView districtText;

        public ShopViewHolder(View itemView) {
            super(itemView);

            holderLayout = (LinearLayout)itemView.findViewById(R.id.ll_holder);
            shopImage = (ImageView)itemView.findViewById(R.id.iv_shop);
            distanceText = (TextView)itemView.findViewById(R.id.tv_distance);
            areaText = (TextView)itemView.findViewById(R.id.tv_shop_area);
            addressText = (TextView)itemView.findViewById(R.id.tv_shop_addr);
            districtText = (TextView)itemView.findViewById(R.id.tv_district);

        }
    }

    /**
     * Keeps no view references, because the no-result row has no data to bind.
     */
    public class NoResultViewHolder extends RecyclerView.ViewHolder {

        public NoResultViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
