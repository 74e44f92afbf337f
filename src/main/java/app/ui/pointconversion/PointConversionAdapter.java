/*
 * Shows the point conversion menu as a list of brand images and passes a tap on an image to the
 * OnItemClickListener2 given to the constructor. Binding chooses the image from each item's action
 * type string: a bundled drawable for the three named partners, or the item's own image for the
 * generic type. For the Asia Miles entry, binding also reads the stored app config and shows a
 * coming-soon overlay unless an ALLOW_AM entry has the value true. The adapter keeps the caller's
 * list itself, so changes to that list must be reported to the adapter.
 */
package app.ui.pointconversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import com.telvovex.moneyback.rest.model.response.PointConversionGerMenuResponse;

import com.orhanobut.hawk.Hawk;
import app.util2.DebugLog;

import java.util.List;

public class PointConversionAdapter extends RecyclerView.Adapter<PointConversionAdapter.ItemViewHolder> {

    public List<PointConversionGerMenuResponse.DataBean> items;
    public Context context;

    public interface OnItemClickListener2 {
        void onItemClick(PointConversionGerMenuResponse.DataBean item);
    }

    public boolean asiaMilesAllowed = false;
    public OnItemClickListener2 listener;

    public enum ItemType {
        ASIA_MILES,
        CITIBANK_POINT_CONVERSION,
        ESSO,
        GENERIC_POINT_CONVERSION
    }

    public PointConversionAdapter(Context context, List<PointConversionGerMenuResponse.DataBean> items, OnItemClickListener2 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        PointConversionGerMenuResponse.DataBean item = items.get(position);
        // The overlay is hidden first because a recycled holder may still show it from an Asia
        // Miles item.
        holder.comingSoonImage.setVisibility(View.GONE);

        // Action types are matched exactly and case-sensitively; a type matching none of the four
        // leaves the image view as it was.
        if (item.getActionType().equals("ASIA_MILES")) {
            holder.brandImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(context.getDrawable(R.drawable.pointconversion_asiamiles)).into(holder.brandImage);

            // The config is read under APP_CONFIG each time this item is bound. Every entry is
            // scanned, with the key compared ignoring case, but the value must be exactly "true";
            // for example, "TRUE" does not count.
            AppConfigResponse appConfigResponse = (AppConfigResponse) Hawk.get("APP_CONFIG");
            if (appConfigResponse.getData() != null && appConfigResponse.getData().size() != 0) {
                for (int i=0; i<appConfigResponse.getData().size(); i++) {
                    if (appConfigResponse.getData().get(i).getKey().equalsIgnoreCase("ALLOW_AM")) {
                        if (appConfigResponse.getData().get(i).getValue().equals("true")) {
                            asiaMilesAllowed = true;
                        }
                    }
                }
            }

            if (asiaMilesAllowed) {
                holder.comingSoonImage.setVisibility(View.GONE);
                DebugLog.logError("APP_CONFIG", "show AM");
            } else {
                holder.comingSoonImage.setVisibility(View.VISIBLE);
                DebugLog.logError("APP_CONFIG", "hide AM");
            }
        } else if (item.getActionType().equals("CITIBANK_POINT_CONVERSION")) {
            holder.brandImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(context.getDrawable(R.drawable.pointconversion_citi)).into(holder.brandImage);
        } else if (item.getActionType().equals("ESSO")){
            holder.brandImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(context.getDrawable(R.drawable.pointconversion_smiles)).into(holder.brandImage);
        } else if (item.getActionType().equals("GENERIC_POINT_CONVERSION")) {
            // Only the generic type loads a remote image from the item, inset by 30 pixels on the
            // sides and 20 pixels at the top and bottom; the bundled images use CENTER_CROP
            // instead.
            Glide.with(context).load(item.getImage()).into(holder.brandImage);
            holder.brandImage.setPadding(30,20,30,20);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.point_conversion_menu_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mainLayout;
        public ImageView brandImage;
        public ImageView comingSoonImage;

        public ItemViewHolder(View view) {
            super(view);
            mainLayout = (RelativeLayout) view.findViewById(R.id.rlMain);
            brandImage = (ImageView) view.findViewById(R.id.ivBrand);
            comingSoonImage = (ImageView) view.findViewById(R.id.ivComingSoon);

            // The click uses the holder's current adapter position rather than the position it was
            // bound at, so it still picks the right item after inserts or removals.
            brandImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION comes up while the holder is being removed or before layout, and
                    // such clicks are dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    PointConversionGerMenuResponse.DataBean clickedItem = items.get(getAdapterPosition());
                    listener.onItemClick(clickedItem);
                }
            });
        }

    }
}
