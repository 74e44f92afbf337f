/*
 * Lists other brands as rows with a name and an icon in a RecyclerView, and reports a tap by
 * posting an event with the brand's target URL on the application's event bus rather than through
 * a listener. Items arrive through setItems, which replaces the list and redraws all rows; until
 * then the count is zero. Each OtherBrandItem carries a title, an icon field and a URL.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.updateEvent.OtherBrandListAdapterOnClickEvent;

import java.util.List;

public class OtherBrandListAdapter extends RecyclerView.Adapter < RecyclerView.ViewHolder > {
    // region variables
    public Context context;
    public List <OtherBrandItem> items;
    // endregion

    // region constructor
    public OtherBrandListAdapter( Context context ) {
        this.context = context;
    }
    // endregion

    // region override methods
    @Override
    public int getItemCount () {
        if (items == null)
            return 0;
        return items.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OtherBrandViewHolder vh = (OtherBrandViewHolder) holder;
        vh.shopName.setText(items.get(position).title);
        // iconName holds a drawable resource id as text
        int drawable = Integer.parseInt(items.get(position).iconName);

        vh.icon.setImageResource(drawable);

        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // a recycled row reports its current position.
        vh.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherBrandListAdapterOnClickEvent event = new OtherBrandListAdapterOnClickEvent();
                event.setPosition(position);
                // The URL is read from the list at tap time, using the bind-time position.
                event.setTargetUrl(((OtherBrandItem) getItems(OtherBrandListAdapter.this).get(position)).url);
                MyApplication.getInstance().eventBus.post(event);
            }
        });
    }
    @Override
    public long getItemId (int position) {
        // Position serves as the item ID, so IDs shift when the list order changes.
        return position;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_others_shop, parent, false);
        return new OtherBrandViewHolder(view);
    }
    // endregion

    // region setter and getter
    public static List getItems (OtherBrandListAdapter adapter) {
        return adapter.items;
    }

    public void setItems (List <OtherBrandItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    // endregion

    // region view holder
    public class OtherBrandViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView shopName;
        public LinearLayout rootLayout;

        public OtherBrandViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            shopName = itemView.findViewById(R.id.tv_shop);
            rootLayout = itemView.findViewById(R.id.ll_root);
        }
    }

    // endregion

    // region other brand Item
    public static class OtherBrandItem {
        public String title;
        public String iconName;
        public String url;
        /**
         * The empty constructor leaves all three fields null; such an item fails at the parseInt
         * step when bound.
         */
        public OtherBrandItem() {

        }
        public OtherBrandItem( String title, String iconName , String url) {
            this.title = title;
            this.iconName = iconName;
            this.url = url;
        }
    }
    // endregion
}
