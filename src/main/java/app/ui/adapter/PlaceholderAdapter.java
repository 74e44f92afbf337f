/*
 * Fills a RecyclerView with a fixed 50 rows of one inflated layout and binds no data to them, so
 * every row looks the same. Ids are equal to positions, and there is only one view type.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;

public class PlaceholderAdapter extends RecyclerView.Adapter<PlaceholderAdapter.PlaceholderViewHolder>{
    public Context context;

    public PlaceholderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on any data.
        return 50;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Nothing is bound here, so each row shows the inflated layout unchanged.
     */
    @Override
    public void onBindViewHolder(final PlaceholderAdapter.PlaceholderViewHolder holder, final int position) {
    }

    @Override
    public PlaceholderAdapter.PlaceholderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview, parent, false);
        return new PlaceholderAdapter.PlaceholderViewHolder(view);
    }
}
