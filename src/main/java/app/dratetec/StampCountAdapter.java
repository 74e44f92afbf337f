/*
 * Shows a stamp card as numbered slots in a RecyclerView, filling the first count slots with an
 * image loaded by Glide from imageUrl and leaving the rest blank. The slot total comes either from
 * count rounded up past the next multiple of three or from an explicit limit. Callers change
 * count, limit and image through update, which rebinds every row.
 */
package app.dratetec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;

import app.util2.Utils;
import com.bumptech.glide.request.RequestOptions;

public class StampCountAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public Context context;
    public Integer count;
    /**
     * -1 marks that no limit has been set, and getItemCount then derives the slot total from count
     * instead.
     */
    public Integer limit = -1;
    public String imageUrl;

    public void update(int count, @Nullable Integer limit, String url) {

        // A null limit keeps the previous value, so a limit once set stays in force until another
        // non-null one arrives.
        if (limit != null) this.limit = limit;
        this.count = count;
        this.imageUrl = url;
        this.notifyDataSetChanged();
    }

    public StampCountAdapter(Context context, int count, String imageUrl) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.count = count;
        this.imageUrl = imageUrl;
    }

    @Override
    public int getItemCount() {
        if (limit == -1) {
            // This adds one to three empty slots: count 4 gives 4 + (3 - 1) = 6, while count 6
            // gives 6 + 3 = 9.
            return count + (3 - count % 3);
        } else {
            return limit;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CountViewHolder countViewHolder = (CountViewHolder) holder;
        countViewHolder.countText.setText(String.valueOf(position + 1));
        // Holders are reused, so every overlay is hidden first and only the filled case shows the
        // image again.
        countViewHolder.newBadge.setVisibility(View.GONE);
        countViewHolder.countBg.setVisibility(View.GONE);
        countViewHolder.usedBg.setVisibility(View.GONE);
        // Padding and margins are set on each bind, converted from 10, 4 and 6 units to pixels by
        // Utils.toPixelsByXdpi.
        countViewHolder.cardView.setContentPadding(0, Utils.toPixelsByXdpi(10f, context), 0, Utils.toPixelsByXdpi(10f, context));
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        param.setMargins(Utils.toPixelsByXdpi(4f, context), Utils.toPixelsByXdpi(6f, context), Utils.toPixelsByXdpi(4f, context), Utils.toPixelsByXdpi(6f, context));
        countViewHolder.drateTecLayout.setLayoutParams(param);
        // Positions start at zero but slots are numbered from one, so position 3 is slot 4 and is
        // filled only when count is at least 4.
        if (position + 1 <= count) {

            countViewHolder.countBg.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_circle)
                    .centerInside();

            Glide.with(context).load(imageUrl).apply(options).into(countViewHolder.countBg);
            countViewHolder.newBadge.setVisibility(View.GONE);
        } else {
            countViewHolder.newBadge.setVisibility(View.GONE);
            // Clearing the drawable keeps an image from a reused filled slot from showing in an
            // empty one.
            countViewHolder.countBg.setImageDrawable(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself.
        return new CountViewHolder(inflater.inflate(R.layout.mb_e_stamp_count_item, parent, false));
    }

    public class CountViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout drateTecLayout;
        public CardView cardView;
        public TextView countText;
        public ImageView newBadge;
        public ImageView countBg;
        public ImageView usedBg;

        public CountViewHolder(View itemView) {
            super(itemView);
            drateTecLayout = itemView.findViewById(R.id.drateTecLayout);
            cardView = itemView.findViewById(R.id.card_view);
            countText = itemView.findViewById(R.id.tv_count);
            newBadge = itemView.findViewById(R.id.tv_new);
            countBg = itemView.findViewById(R.id.iv_count_bg);
            usedBg = itemView.findViewById(R.id.iv_count_used_bg);
        }
    }

}
