/*
 * Fills a grid of stamp cells numbered 1 to getStampSize(). Cells whose number matches a rule's
 * place get a teal background and a tips icon. Cells up to the user's stamp count get the stamp
 * image. Tapping a cell posts its zero-based position on the application's event bus.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.model.response.DrateTecResponse;
import com.telvovex.moneyback.updateEvent.DrateTecRecyclerViewAdapterOnItemClickEvent;

public class DrateTecRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dratetec_item_text)
        TextView tv_dratetec_item_text;

        @BindView(R.id.rl_dratetec_item_image)
        ImageView rl_dratetec_item_image;

        @BindView(R.id.rl_dratetec_item_root)
        RelativeLayout rl_dratetec_item_root;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }

            });
        }

    }

    private Context context;
    /**
     * Supplies the cell count, the rule list and the user's stamp count, and is read again on
     * every bind.
     */
    DrateTecResponse.Data stampData;
    private LayoutInflater inflater;

    public DrateTecRecyclerViewAdapter(Context context, DrateTecResponse.Data stampData) {
        this.stampData=stampData;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return stampData.getStampSize();
    }

    /**
     * Each position gets its own view type, so a holder is only rebound to the same position.
     * Because of that, onBindViewHolder never resets the styling it applies.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).tv_dratetec_item_text.setText((position + 1) + "");
        // Scans every rule for each cell. A rule with place 4 styles position 3, the fourth cell.
        for (int i =0; i<stampData.getRuleList().size();i++){
            if (stampData.getRuleList().get(i).getPlace()==position+1){
                ((ViewHolder) holder).rl_dratetec_item_root.setBackgroundColor(Color.parseColor("#00A1A1"));
                ((ViewHolder) holder).tv_dratetec_item_text.setVisibility(View.GONE);
                ((ViewHolder) holder).rl_dratetec_item_image.setImageDrawable(context.getDrawable(R.drawable.icn_tips));
            }
        }

        // This runs after the rule loop, so the stamp image replaces the tips icon on a rule cell.
        // With 3 stamps, positions 0 to 2 show it.
        if (stampData.getStampsOfUser()>=position+1){
            ((ViewHolder) holder).rl_dratetec_item_image.setImageDrawable(context.getDrawable(R.drawable.dratetec_watsons));
        }

        ((ViewHolder) holder).rl_dratetec_item_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final position captured when the cell was bound is what reaches the
                // listeners.
                DrateTecRecyclerViewAdapterOnItemClickEvent event = new DrateTecRecyclerViewAdapterOnItemClickEvent();
                event.setPosition(position);
                MyApplication.getInstance().eventBus.post(event);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(inflater.inflate(R.layout.dratetec_gridview_item, parent, false));
    }
}
