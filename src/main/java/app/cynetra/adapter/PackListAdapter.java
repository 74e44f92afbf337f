/*
 * Binds a list of sticker packs to rows of item_sticker_pack and passes each row tap and each
 * share tap to a StickerPackListener, together with the pack that row shows.
 */
package app.cynetra.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.cynetra.model.CyneTraModel;

import app.cynetra.task.StickerPackListener;
import app.util2.AppState;

import java.util.List;

/**
 * The sticker packs: tray image and title (in the app's language); a tap opens the pack, the share
 * button shares it.
 */
public class PackListAdapter extends RecyclerView.Adapter<PackListAdapter.ViewHolder> {

    public final Context context;
    /**
     * The list is kept as given, not copied; a null list shows no rows because getItemCount
     * returns zero.
     */
    public final List<CyneTraModel.StickerPacksBean> packs;
    public final StickerPackListener listener;

    public PackListAdapter(Context context, List<CyneTraModel.StickerPacksBean> packs, StickerPackListener listener) {
        this.context = context;
        this.packs = packs;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivTray;
        public final TextView tvTitle;
        public final View btnShare;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTray = itemView.findViewById(R.id.ivTray);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            btnShare = itemView.findViewById(R.id.btn_share);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker_pack, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CyneTraModel.StickerPacksBean pack = packs.get(position);
        // Only the code "zt" picks the zt title; every other language code uses the en title.
        String title = AppState.languageCode.equals("zt") ? pack.getDisplayTitle_zt() : pack.getDisplayTitle_en();
        // An empty or null title in the chosen language falls back to the pack's name, e.g.
        // language "zt" with an empty zt title shows getName().
        holder.tvTitle.setText(TextUtils.isEmpty(title) ? pack.getName() : title);
        Glide.with(context).load(pack.getTray_image_file()).into(holder.ivTray);
        // Both click listeners are set again on every bind, so a recycled row reports the pack it
        // now shows, not the one it held before.
        holder.itemView.setOnClickListener(v -> listener.onStickerPackSelected(pack));
        holder.btnShare.setOnClickListener(v -> listener.onStickerPackShared(pack));
    }

    @Override
    public int getItemCount() {
        return packs == null ? 0 : packs.size();
    }
}
