/*
 * Shows a list of quick-link items as rows inflated from quick_link_gridview_item, each with an
 * icon and a title, and passes icon taps to a QuickLinkListener. The constructor keeps the list by
 * reference and builds the inflater from the context. onCreateViewHolder inflates a row whose
 * QuickLinkVH fills its views through ButterKnife. onBindViewHolder then fills that row from the
 * item at the same index.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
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
import com.telvovex.moneyback.rest.model.response.QuickLinkItem;

import app.ui.home.listener.QuickLinkListener;
import app.banner.QuickLinkRouter;

import java.util.ArrayList;

public class QuickLinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public ArrayList<QuickLinkItem> items;
    public LayoutInflater inflater;
    public QuickLinkListener clickListener;
    public Context context;

    public class QuickLinkVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) public TextView tv_title;
        @BindView(R.id.img_image) public ImageView img_image;

        public QuickLinkVH(View itemView) {
            super(itemView);
            // ButterKnife.bind fills both @BindView fields from itemView, so they are set before
            // any bind.
            ButterKnife.bind(this, itemView);
        }
    }

    public QuickLinkAdapter(Context context, ArrayList<QuickLinkItem> items, QuickLinkListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final QuickLinkVH myHolder = (QuickLinkVH) holder;
        final QuickLinkItem item = items.get(position);
        // A keyed item gets its icon from QuickLinkRouter.getIconRes. Its title has each [[n]]
        // turned into a line break, so "Earn[[n]]Points" shows on two lines. An item with no key
        // gets only the default image, with its title and colour left as inflated.
        if (item.getKey() != null) {
            myHolder.img_image.setImageResource(QuickLinkRouter.getIconRes(item.getKey()));
            myHolder.tv_title.setText(item.getTitle().replace("[[n]]","\n"));
            myHolder.tv_title.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            myHolder.img_image.setImageResource(R.drawable.default_offer);
        }
        // Only the image reacts to taps, and a null listener makes them do nothing.
        myHolder.img_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onQuickLinkClick(item);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new QuickLinkVH(inflater.inflate(R.layout.quick_link_gridview_item, parent, false));
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }
}
