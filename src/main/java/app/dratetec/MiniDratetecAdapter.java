/*
 * Binds drateTec entries to small tiles from the mb_e_stamp_mini_dratetec_item layout. Each tile
 * has an icon, a brand-coloured count badge and circle, the brand text and an expired overlay. The
 * icon load is posted 200 ms later on a Handler tied to the binding thread's looper. It is skipped
 * when the context is null or its activity is destroyed. Counts of 10000 or more are shown as
 * 9999+.
 */
package app.dratetec;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_activity;
import com.telvovex.moneyback.rest.model.response.Dratetec.Dratetec_list_response;

import app.util2.DebugLog;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Shows one small tile per drateTec. A tap sends a broadcast with action "test" and the extras "id"
 * and "stampType", so a receiver must listen for that action.
 */
public class MiniDratetecAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public Context context;
    /**
     * May be null or empty, giving zero tiles.
     */
    public List<Dratetec_list_response.DataBean> items;


    public MiniDratetecAdapter(Context context, List<Dratetec_list_response.DataBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        int res = 0;
        if (items != null && items.size() >= 1){
            res = items.size();


        }
        return res;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Dratetec_list_response.DataBean item = items.get(position);
        MiniViewHolder vh = (MiniViewHolder) holder;
        // The try covers the posting and the colour step. A colour string that Color.parseColor
        // rejects raises IllegalArgumentException, which is printed, leaving the badge and circle
        // backgrounds as they were.
        try {
            // new Handler() takes the looper of the calling thread, the main thread during
            // binding, so the delayed load runs there. The runnable captures this bind's item and
            // holder.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The context must be an MB_drateTec_activity. The runnable runs after this try
                    // block has exited, so anything thrown inside it is not caught here.
                    if(context != null && !((MB_drateTec_activity)context).isDestroyed()){
                        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_merchants);
                        Glide.with(context)
                                // WATSBAG eStamps use the list icon image
                                .load(item.getType().equalsIgnoreCase("WATSBAG_DRATETEC")?item.getIconImageList() : item.getIconImage())
                                .apply(options)
                                .into(vh.icon);
                    }
                }
            }, 200);

            // Badge and circle share the brand colour; null gives both a transparent background.
            if (item.getBrandColor() != null){
                vh.numberText.setBackgroundColor(Color.parseColor(item.getBrandColor()));
                vh.circleBg.setBackgroundColor(Color.parseColor(item.getBrandColor()));
            }else {
                vh.numberText.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                vh.circleBg.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        vh.titleText.setText(items.get(position).getBrand());
        // Logs the entry type on every bind; getType must be non-null for toString.
        DebugLog.logError("Top Mini Adapter","itemmType: "+items.get(position).getType().toString());
        vh.numberText.setVisibility(View.VISIBLE);
        // Caps the badge: 12000 or exactly 10000 shows 9999+, while 9999 shows the entry's own
        // count string.
        if(items.get(position).getStampsOfUser()>=10000) {
            vh.numberText.setText("9999+");
        }else {
            vh.numberText.setText(items.get(position).getStampsOfUserString());
        }

        // Set both ways, since a recycled tile may still show the overlay.
        if(item.isIsExpired()) {
            vh.expiredOverlay.setVisibility(View.VISIBLE);
        }
        else {
            vh.expiredOverlay.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MiniViewHolder(inflater.inflate(R.layout.mb_e_stamp_mini_dratetec_item, parent, false));
    }

    public class MiniViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView numberText;
        public TextView  titleText;
        public RelativeLayout expiredOverlay;
        public RelativeLayout circleBg;
        public MiniViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            numberText = itemView.findViewById(R.id.tvNo);
            titleText = itemView.findViewById(R.id.tv_title);
            circleBg = itemView.findViewById(R.id.rl_circle_bg);
            expiredOverlay = itemView.findViewById(R.id.rlExpriedOverlay);
            // The listener is set once per holder and resolves the entry at tap time; a tap at
            // NO_POSITION is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent("test");
                    intent.putExtra("id", String.valueOf(items.get(getAdapterPosition()).getId()));
                    intent.putExtra("stampType", String.valueOf(items.get(getAdapterPosition()).getType()));
                    context.sendBroadcast(intent);
                }
            });
        }
    }
}
