/*
 * Shows quick-link tiles in a grid and reports taps through the app's event bus. Each tile's icon
 * comes from QuickLinkRouter by the item's key, and its title comes from the item text. Tiles that
 * are not default get a click listener. A tap posts an event holding the tile's key plus the
 * element at the same position from either whatsHotItems or myAccountItems, chosen by whatsHot, so
 * that list must line up with items.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.model.response.QuickLinkItem;
import com.telvovex.moneyback.rest.model.response.QuickLinkAtMyAccountResponse;
import com.telvovex.moneyback.rest.model.response.QuickLinkAtWhatsHotResponse;
import com.telvovex.moneyback.updateEvent.QuickLickRecyclerViewAdapterOnItemClick;

import app.banner.QuickLinkRouter;

import java.util.ArrayList;

public class QuickLickRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<QuickLinkItem> items;
    /**
     * This class has no setter for this list; it is read only when whatsHot is true, at the tapped
     * position.
     */
    public ArrayList<QuickLinkAtWhatsHotResponse.Data> whatsHotItems;
    public ArrayList<QuickLinkAtMyAccountResponse.Data> myAccountItems;

    // Selects whether clicks report items from the what's-hot list or the my-account list
    public boolean whatsHot;
    public Context context;
    public LayoutInflater inflater;

    public QuickLickRecyclerViewAdapter(Context context, ArrayList<QuickLinkItem> itemList){
        items = itemList;
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Neither setter notifies the adapter, so the grid shows the new data only after the caller
     * triggers a refresh.
     */
    public void setItems(ArrayList<QuickLinkItem> items) {
        this.items = items;
    }

    public void setMyAccountItems(ArrayList<QuickLinkAtMyAccountResponse.Data> myAccountItems) {
        this.myAccountItems = myAccountItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quick_link_gridview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder tileHolder = (ViewHolder)holder;
        tileHolder.img_image.setImageResource(QuickLinkRouter.getIconRes(items.get(position).getKey()));

        // An empty or null title leaves the text view unchanged. "[[n]]" markers become line
        // breaks, so "Top[[n]]Up" shows on two lines.
        if(!TextUtils.isEmpty(items.get(position).getTitle())){
            String name = items.get(position).getTitle();
            name = name.replace("[[n]]","\n");
            tileHolder.tv_title.setText(name);
        }

        // Default tiles get no listener from this bind.
        if(!items.get(position).isDefault()) {
            tileHolder.img_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuickLickRecyclerViewAdapterOnItemClick quickLickRecyclerViewAdapterOnItemClick = new QuickLickRecyclerViewAdapterOnItemClick();
                    // The lists are read when the tap happens, not at bind time, using the
                    // position captured at bind.
                    quickLickRecyclerViewAdapterOnItemClick.setKey(items.get(position).getKey());
                    if (whatsHot) {
                        quickLickRecyclerViewAdapterOnItemClick.setmQuickLinkItem(whatsHotItems.get(position));
                        quickLickRecyclerViewAdapterOnItemClick.setWhatshot(true);
                    } else {
                        quickLickRecyclerViewAdapterOnItemClick.setmQuickLinkItemAccount(myAccountItems.get(position));
                        quickLickRecyclerViewAdapterOnItemClick.setWhatshot(false);
                    }
                    MyApplication.getInstance().eventBus.post(quickLickRecyclerViewAdapterOnItemClick);

                }
            });
        }
        tileHolder.tv_title.setTextColor(ContextCompat.getColor(context, R.color.black));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a tile's holder for that
        // same position and never hands it to another tile.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_title)
        public TextView tv_title;

        @BindView(R.id.img_image)
        public ImageView img_image;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
