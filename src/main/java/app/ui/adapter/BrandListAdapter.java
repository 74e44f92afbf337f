/*
 * Shows brand tiles in a RecyclerView from a list passed to setBrandItems, which also redraws the
 * view. Items marked temp are placeholders: they get a default image and no click handling. Real
 * items load their image through Glide and show a "New" label when their unread count is set. A
 * tap either opens a BrandItemDetailFragment in containerId through MainActivity, when containerId
 * is non-zero, or posts two events on the application event bus. The first event switches the main
 * pager's page and the second reports the clicked brand.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.AllBrand.BrandItemDetailFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads. On the container path it is cast to MainActivity, so in that mode it
     * must be a MainActivity or the tap throws ClassCastException.
     */
    public Context context;
    /**
     * Null until setBrandItems is called, and getItemCount reports 0 while it is null.
     */
    public List<BrandListItem> brandItems;

    /**
     * Not read during binding. It is only copied into the click event.
     */
    public boolean fromWhatshot;
    // The home screen's container: set, its tiles (at most 12) open the brand there.
    public int containerId;


    public BrandListAdapter(Context context, boolean fromWhatshot) {
        this.context = context;
        this.fromWhatshot = fromWhatshot;

    }

    /**
     * Passing 0 as containerId behaves like the two-argument constructor, since every check here
     * tests containerId != 0.
     */
    public BrandListAdapter(Context context, boolean fromWhatshot, int containerId) {
        this(context, fromWhatshot);
        this.containerId = containerId;
    }

    public List<BrandListItem> getBrandItems() {
        return brandItems;
    }

    /**
     * Keeps the given list reference and redraws every row, so later edits to the same list need
     * another notify call.
     */
    public void setBrandItems(List<BrandListItem> brandItems) {
        this.brandItems = brandItems;
        this.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {

        if(brandItems == null){
            return 0;
        }

        // Example: with a container set and 20 brands, 12 tiles show; with containerId 0, all 20
        // show.
        return containerId != 0 ? Math.min(brandItems.size(), 12) : brandItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final BrandViewHolder brandViewHolder = (BrandViewHolder)holder;

        // Temp items hide the label and show the default merchant drawable in place of a loaded
        // image.
        if(brandItems.get(position).isTemp()){
            brandViewHolder.newLabel.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.default_merchants).into(brandViewHolder.picture);
        } else {
            Glide.with(context).load(brandItems.get(position).getBrandImage()).into(brandViewHolder.picture);

            brandViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The return below keeps the pager and brand events from being posted in
                    // container mode.
                    if (containerId != 0) {
                        BrandItemDetailFragment fragment = new BrandItemDetailFragment();
                        fragment.brandItem = brandItems.get(position);
                        ((MainActivity) context).replaceFragmentWithBackStack(fragment, containerId);
                        return;
                    }

                    // switch the main pager to page 3, then report the clicked brand
                    BaseAdapterEvent pageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                    pageEvent.setPosition(3);
                    MyApplication.getInstance().eventBus.post(pageEvent);

                    // Posted after the page event, so the brand event goes out second.
                    EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent
                            event = new EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent();
                    event.setFromWhatshot(fromWhatshot);
                    event.setId(brandItems.get(position).getId());
                    event.setmBrandListItem(brandItems.get(position));
                    MyApplication.getInstance().eventBus.post(event);
                }
            });

            // A null count and the string "0" both mean nothing unread. Any other string, such as
            // "3", shows the fixed "New" text rather than the count.
            if(brandItems.get(position).getUnreadCount() == null || brandItems.get(position).getUnreadCount().equals("0")){
                brandViewHolder.newLabel.setVisibility(View.GONE);
            } else {
                brandViewHolder.newLabel.setVisibility(View.VISIBLE);
                brandViewHolder.newLabel.setText("New");
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = layoutInflater.inflate(R.layout.list_item_eandr_brand,  parent, false);
        BrandViewHolder brandViewHolder = new BrandViewHolder(view);
        return brandViewHolder;

    }

    /**
     * Caches the child views of list_item_eandr_brand so each bind avoids repeated findViewById
     * lookups.
     */
    public class BrandViewHolder extends RecyclerView.ViewHolder{
        public ImageView picture;
        public TextView textView;
        public TextView newLabel;
        public View itemView;
        public BrandViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            picture = (ImageView)itemView.findViewById(R.id.picture);
            textView = (TextView)itemView.findViewById(R.id.tv_text);
            newLabel = (TextView)itemView.findViewById(R.id.tv_new);

        }
    }

    /**
     * Ids are positions, so an item's id changes when the list is reordered or items are inserted.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
