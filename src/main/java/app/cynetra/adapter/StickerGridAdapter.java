/*
 * Shows a pack's stickers as square image cells sized from the grid's width, and fills each cell
 * by loading that sticker's image file with Glide.
 */
package app.cynetra.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvovex.moneyback.cynetra.model.CyneTraModel;

import java.util.List;

/**
 * A pack's stickers, four to a row, each image loaded from its address.
 */
public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.ViewHolder> {

    public final Context context;
    public final List<CyneTraModel.StickerPacksBean.StickersBean> stickers;

    public StickerGridAdapter(Context context, List<CyneTraModel.StickerPacksBean.StickersBean> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // A quarter of the parent's current width, e.g. 1080 px gives 270 px cells; before layout
        // the width is 0, so the size is 0.
        int size = parent.getWidth() / 4;
        // A size of zero falls back to WRAP_CONTENT on both sides, so a cell made before layout
        // takes the size of its image.
        image.setLayoutParams(new RecyclerView.LayoutParams(size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT, size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(stickers.get(position).getImage_file()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // A null sticker list gives an empty grid instead of failing.
        return stickers == null ? 0 : stickers.size();
    }
}
