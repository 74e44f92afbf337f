/*
 * Lays out stamps as numbered slots, padding the total to whole multiples of four plus spare empty
 * slots. Slots up to the stamp count show the stamp image from imageUrl, and later slots stay
 * blank. The used overlay appears on a stamp only while AppState.isFirstOpen is true and that
 * stamp's getEnabled returns true. compact lowers the minimum number of slots.
 */
package app.dratetec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;

import app.toggle.FlagHolder;
import app.util2.AppState;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class StampGridAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public Context context;

    public ArrayList<FlagHolder> stamps;
    public String imageUrl;
    /**
     * true sets the minimum to 12 slots, false to 20.
     */
    public boolean compact = false ;

    public StampGridAdapter(Context context, ArrayList<FlagHolder> stamps, String imageUrl, boolean compact) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.stamps = stamps;
        this.imageUrl = imageUrl;

        this.compact= compact;

    }

    @Override
    public int getItemCount() {

        Integer div= 4;
        Integer min = div *2;
        // pad the grid to full rows plus extra empty slots
        Integer extraSlots = ((stamps.size()%div == 0)? ( min-stamps.size()%div ) :  ( min + ( div - stamps.size()%div) ) );
        if (compact) {
            // Below the minimum the grid stays at that minimum, so 5 stamps in compact mode still
            // show 12 slots; from 12 stamps up, the padded count is used.
            return stamps.size () < (div*3) ? (div*3) : stamps.size ()+ extraSlots;
        } else {
            return stamps.size () < (div*5) ? (div*5) : stamps.size ()+ extraSlots;
        }
    }




    @Override
    public void  onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        gridViewHolder.countText.setText(String.valueOf(position + 1));
        // Every overlay is reset because holders are reused for both filled and empty slots.
        gridViewHolder.newBadge.setVisibility(View.GONE);
        gridViewHolder.countBg.setVisibility(View.GONE);
        gridViewHolder.usedBg.setVisibility(View.GONE);

        if (position + 1 <= stamps.size()) {

            gridViewHolder.countBg.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_circle)
                    .centerInside();

            Glide.with(context).load(imageUrl).apply(options).into(gridViewHolder.countBg);
            gridViewHolder.newBadge.setVisibility(View.GONE);
            // position is below stamps.size() in this branch, so stamps.get stays in range.
            if (AppState.isFirstOpen&&stamps.get(position).getEnabled()) gridViewHolder.usedBg.setVisibility(View.VISIBLE);
        } else {
            gridViewHolder.newBadge.setVisibility(View.GONE);
            // This drops a stamp image left behind when a filled holder is reused.
            gridViewHolder.countBg.setImageDrawable(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(inflater.inflate(R.layout.mb_e_stamp_count_item, parent, false));
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        public TextView countText;
        public ImageView newBadge;
        public ImageView countBg;
        public ImageView usedBg;

        public GridViewHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.tv_count);
            newBadge = itemView.findViewById(R.id.tv_new);
            countBg = itemView.findViewById(R.id.iv_count_bg);
            usedBg = itemView.findViewById(R.id.iv_count_used_bg);
        }
    }
}
