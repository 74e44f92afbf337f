/*
 * Shows a list of donation entries in a RecyclerView, with one header cell at adapter position 0
 * and one cell per data entry after it. Every data access shifts the adapter position down by one
 * to skip the header. Binding picks a wide or normal image per entry, loads it with Glide or a
 * shared helper, and sets click listeners. A click posts a
 * PointDonationRecyclerViewAdapterOnItemClickEvent with the data index on the application event
 * bus. The items list is held by reference, so the caller's changes to it show after the next
 * rebind.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.model.response.PointDonationResponse;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.PointDonationRecyclerViewAdapterOnItemClickEvent;

import app.util2.Utils;

import java.util.ArrayList;
import java.util.List;

public class PointDonationRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public Context context;


    /**
     * Holds only data entries, never the header, so index i here is adapter position i + 1.
     */
    public List<PointDonationResponse.Data> items;

    public PointDonationRecyclerViewAdapter(Context context, ArrayList<PointDonationResponse.Data> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<PointDonationResponse.Data> getItems() {
        return this.items;
    }

    /**
     * Maps an adapter position to its entry's isWide flag. The header position gives false. For
     * example, position 3 reads items.get(2).
     */
    public boolean isWidePosition(int position) {
        int wPosition = position - 1;
        if (wPosition < 0) return false;
        return items.get(position-1).isWide();
    }

    /**
     * Cell for one data entry. Its own click listener does nothing; clicks are handled by the
     * listeners that onBindViewHolder puts on the image views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        public TextView text;

        @BindView(R.id.picture)
        public ImageView picture;
        @BindView(R.id.piv_pic)
        public ImageView piv_pic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Header cell with no bound fields and a click listener that does nothing.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // View types equal positions, so only position 0 gets the header
        if (viewType == 0) {
            vh = new HeaderViewHolder(inflater.inflate(R.layout.point_donation_gridview_header, parent, false));
        } else {
            vh = new ViewHolder(inflater.inflate(R.layout.point_donation_gridview_item, parent, false));
        }
        return vh;
    }

    /**
     * Position 0 is always the header, and getItemCount reserves that slot.
     */
    public boolean isHeaderPosition(int position) {
        return position == 0;
    }
    @Override
    public int getItemCount() {
        // Counts the header as well as the entries: a null list gives 1 and four entries give 5.
        return items!= null?items.size()+1:1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) return;
        // Fixed here so the click listeners below report the data index, not the adapter position.
        // Adapter position 4 gives 3.
        final int dataPosition = position-1;

        // Entries with id -100 keep their cell but show no picture and ignore clicks
        if (items.get(dataPosition).getId()==-100) {
            ((ViewHolder) holder).picture.setVisibility(View.INVISIBLE);
        } else  if (items.get(dataPosition).isWide()) {
            // Wide entries show piv_pic and hide picture. Campaign entries take the banner image
            // and other wide entries take the wide image.
            String image;
            ImageView iv_pic;
            if (items.get(dataPosition).isCampign()) {
                image = items.get(dataPosition).getBannerImage();
                iv_pic = ((ViewHolder) holder).piv_pic;
                ((ViewHolder) holder).picture.setVisibility(View.GONE);
                ((ViewHolder) holder).piv_pic.setVisibility(View.VISIBLE);
            } else {
                image = items.get(dataPosition).getImageWide();
                iv_pic = ((ViewHolder) holder).piv_pic;
                ((ViewHolder) holder).picture.setVisibility(View.GONE);
                ((ViewHolder) holder).piv_pic.setVisibility(View.VISIBLE);
            }

            // If loading fails, btn_donation_white is shown, and the image is center-cropped to
            // fill the view.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.btn_donation_white)
                    .centerCrop();
            Glide.with(context).load(image)
                  .apply(options)
                    .into(iv_pic);

            // Wide cells show piv_pic, so that view needs its own click listener; the listener on
            // picture further down is on a hidden view.
            iv_pic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Looks the entry up again when the click happens, so it checks whatever item
                    // sits at that index by then.
                    if (items.get(dataPosition).getId() != -100) {
                        BaseAdapterEvent event = new PointDonationRecyclerViewAdapterOnItemClickEvent();
                        event.setPosition(dataPosition);
                        MyApplication.getInstance().eventBus.post(event);
                    }
                }
            });
        } else {

            // isWide is false in this branch, so the conditional below always passes getImage.
            String image = items.get(dataPosition).getImage();
            Utils.loadImage(items.get(dataPosition).isWide() ? items.get(dataPosition).getImageWide() : image,
                    ((ViewHolder) holder).picture,
                    R.drawable.btn_donation_white);
        }

        ((ViewHolder) holder).text.setText(items.get(dataPosition).getName());
        ((ViewHolder) holder).text.setVisibility(View.GONE);

        ((ViewHolder) holder).picture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (items.get(dataPosition).getId() != -100) {
                    BaseAdapterEvent event = new PointDonationRecyclerViewAdapterOnItemClickEvent();
                    event.setPosition(dataPosition);
                    MyApplication.getInstance().eventBus.post(event);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the same position.
        // onCreateViewHolder relies on this to tell the header from data cells.
        return position;
    }
}
