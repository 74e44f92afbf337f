/*
 * Adapter for the rating screen's photo grid, drawn straight from the list passed in. Each item is
 * either a picked photo, shown from its saved file with a remove button, or the placeholder that
 * opens the picker; taps go to the RatingImageListener rather than being handled here.
 */
package com.telvovex.moneyback.activity.Rating.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;

import app.main.core.ui.rating.model.RatingImage;
import app.main.core.ui.rating.model.RatingImageListener;

import java.util.ArrayList;

/**
 * The rating screen's photo grid: each picked photo (tap to edit, remove button) and, last, the
 * "add photo" placeholder that opens the picker.
 */
public class RatingImagePickerAdapter extends RecyclerView.Adapter<RatingImagePickerAdapter.ViewHolder> {

    public final Context context;
    /**
     * The caller's own list, not a copy: additions or removals made there show up once the caller
     * notifies this adapter.
     */
    public final ArrayList<RatingImage> images;
    public final RatingImageListener listener;

    public RatingImagePickerAdapter(Context context, ArrayList<RatingImage> images, RatingImageListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    /**
     * The picked photos, without the placeholder.
     */
    public ArrayList<RatingImage> getPhotoItems() {
        // Keeps the list order and skips every placeholder; with only the placeholder present the
        // result is empty.
        ArrayList<RatingImage> photos = new ArrayList<>();
        for (RatingImage image : images) {
            if (!image.isPlaceholder()) {
                photos.add(image);
            }
        }
        return photos;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivImage;
        public final ImageView ivRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            ivRemove = itemView.findViewById(R.id.ivRemove);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rating_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RatingImage image = images.get(position);
        // Both branches set visibility and click listeners because a recycled holder may come from
        // the other kind of item, and a leftover remove button or listener would act on the wrong
        // image.
        if (image.isPlaceholder()) {
            holder.ivImage.setImageResource(R.drawable.add_wallet);
            holder.ivRemove.setVisibility(View.GONE);
            holder.ivImage.setOnClickListener(v -> listener.openImagePicker());
        } else {
            // Decodes the full file on each bind; if the file cannot be read decodeFile returns
            // null and the cell shows no image.
            holder.ivImage.setImageBitmap(BitmapFactory.decodeFile(image.getDirectory() + "/" + image.getFileName()));
            holder.ivRemove.setVisibility(View.VISIBLE);
            holder.ivImage.setOnClickListener(v -> listener.onImageSelected(image));
            // The position is read when tapped, not when bound, so it stays right after earlier
            // items move; it is -1 (NO_POSITION) if the item is already being removed.
            holder.ivRemove.setOnClickListener(v -> listener.onImageRemoved(image, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
