/*
 * Shows brands grouped into lettered sections: each outer row is one section, and each row holds
 * its own three-column grid of brands run by a separate inner adapter. When a section with brands
 * is bound, it gets its letter and a freshly built inner adapter. A section with no brands has
 * both its letter and its grid hidden. A BrandActionListener set through setListener is passed on
 * to every inner adapter created after it is set.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.adapter.EarnAndRedeemBrandRecyclerViewAdapter;
import com.telvovex.moneyback.model.BrandSortAToZObject;

import app.earn.offer.listener.BrandActionListener;

import java.util.ArrayList;

public class BrandSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<BrandSortAToZObject> sections;
    public Context context;
    public LayoutInflater inflater;
    public EarnAndRedeemBrandRecyclerViewAdapter brandAdapter;
    public BrandActionListener listener;

    public BrandSectionAdapter(Context context, ArrayList<BrandSortAToZObject> sections) {
        this.sections = sections;
        this.context = context;
        inflater = LayoutInflater.from(this.context);

    }

    /**
     * Returning the position makes every row its own view type, so a holder is reused only for the
     * same position, and the hidden state set for an empty section is not carried onto another
     * section.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(inflater.inflate(R.layout.sort_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if(sections.get(position).getGridViewItem().size() != 0) {
            ((SectionViewHolder) holder).letterText.setText(sections.get(position).getLetter());

            // The field is overwritten on every bind, so it holds only the inner adapter of the
            // most recently bound section.
            brandAdapter = new EarnAndRedeemBrandRecyclerViewAdapter(context, sections.get(position).getGridViewItem());
            // The grid shows three brands per row, and nested scrolling is turned off so the inner
            // grid does not take part in the outer list's scrolling.
            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);

            ((SectionViewHolder) holder).brandList.setNestedScrollingEnabled(false);
            ((SectionViewHolder) holder).brandList.setHasFixedSize(false);
            ((SectionViewHolder) holder).brandList.setLayoutManager(mLayoutManager);

            ((SectionViewHolder) holder).brandList.setAdapter(brandAdapter);

            // A listener set after this row was bound does not reach this row's inner adapter
            // until the row is bound again.
            if(listener != null){
                brandAdapter.setListener(listener);
            }
        }else {
            ((SectionViewHolder) holder).letterText.setVisibility(View.GONE);
            ((SectionViewHolder) holder).brandList.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if(sections == null) return 0;
        return sections.size();
    }

    public void setListener(BrandActionListener listener){
        this.listener = listener;
    }

    /**
     * Bundles an image width and height with a column count; only the width and height have
     * getters.
     */
    public static class SizeInfo {
        public float width;
        public float height;
        public int columns;

        public SizeInfo(float imgWidth, float imgHeight, int columns) {
            this.width = imgWidth;
            this.height = imgHeight;
            this.columns = columns;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView letterText;
        public RecyclerView brandList;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.letterText = itemView.findViewById(R.id.tvLetter);
            this.brandList = itemView.findViewById(R.id.rvBrand);
        }
    }
}
