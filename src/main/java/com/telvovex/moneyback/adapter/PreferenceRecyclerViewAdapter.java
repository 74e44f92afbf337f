/*
 * Shows a list of preference choices that the user toggles by tapping. Selection is kept in two
 * lists: selectedStates, with one flag per item by index, and selectedPositions, which holds the
 * chosen indexes in the order they were picked. Binding colours and picks the icon of each row
 * from its flag. The row's click listener updates both lists and redraws only that row.
 * getSelectedItems turns selectedPositions back into data entries.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvovex.moneyback.rest.model.response.MyAccountProfileConstantStringResponse;

import app.util2.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class PreferenceRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    /**
     * Replaced by the constructor's list, so this initial empty list is only cleared and then
     * dropped.
     */
    public List<MyAccountProfileConstantStringResponse.Data> items = new ArrayList<>();
    /**
     * Per instance, so each adapter uses the context it was built with.
     */
    public Context context;
    /**
     * Parallel to items: index i is true when item i is selected. The constructor sets its length
     * to items.size().
     */
    public List<Boolean> selectedStates = new ArrayList<>();
    /**
     * Indexes of selected items in the order they were picked; the click handler uses its size for
     * the five-item limit.
     */
    public List<Integer> selectedPositions = new ArrayList<>();


    /**
     * items must not be null, because its size sets how many false flags are added. The list is
     * kept by reference, not copied.
     */
    public PreferenceRecyclerViewAdapter(Context context, ArrayList<MyAccountProfileConstantStringResponse.Data> items) {
        this.items.clear();
        this.items = items;
        selectedStates.clear();
        selectedPositions.clear();
        for (int i = 0; i < items.size(); i++)
            selectedStates.add(false);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the adapter's live list, so callers that change it change the adapter's selection
     * too.
     */
    public static List getSelectedPositions(PreferenceRecyclerViewAdapter adapter) {
        return adapter.selectedPositions;
    }

    public static List getSelectedStates(PreferenceRecyclerViewAdapter adapter) {
        return adapter.selectedStates;
    }

    /**
     * Follows selectedPositions order and skips indexes outside items. For example, positions [3,
     * 1] give [items[3], items[1]].
     */
    public List<MyAccountProfileConstantStringResponse.Data> getSelectedItems() {
        List<MyAccountProfileConstantStringResponse.Data> selectedItems = new ArrayList<>();
        for (int i : selectedPositions) {
            for (int j = 0; j < items.size(); j++)
                if (j==i)
                    selectedItems.add(items.get(j));
        }
        return selectedItems;
    }
    /**
     * Ignores an already selected index, so selectedPositions gets no duplicates. It does not
     * apply the five-item limit that clicks apply.
     */
    public void selectItem(int position) {
        if (!selectedStates.get(position)) {
            selectedStates.set(position, true);
            selectedPositions.add(position);

            notifyItemChanged(position);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        public TextView txtTitle;
        @BindView(R.id.rlRoot)
        public RelativeLayout rlRoot;
        @BindView(R.id.imgIcon)
        public ImageView imgIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {


        return new ViewHolder(inflater.inflate(R.layout.item_preference, parent, false));
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Falls back to the app icon when the image fails to load.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.app_icon_aos);

        // Selected rows use getImage1 on a blue background with white text; other rows use
        // getImage2 on grey with grey text.
        if (selectedStates.get(position)) {
            Glide.with(context)
                    .load(items.get(position).getImage1())
                    .apply(options)
                    .into(((ViewHolder) holder).imgIcon);
            ((ViewHolder) holder).txtTitle.setTextColor(context.getResources().getColor(R.color.white));
            ((ViewHolder) holder).rlRoot.setBackgroundResource(R.drawable.button_ripple_effect_button_blue);
        } else {
            Glide.with(context)
                    .load(items.get(position).getImage2())
                    .apply(options)
                    .into(((ViewHolder) holder).imgIcon);
            ((ViewHolder) holder).txtTitle.setTextColor(context.getResources().getColor(R.color.txt_grey));
            ((ViewHolder) holder).rlRoot.setBackgroundResource(R.drawable.button_ripple_effect_button_grey);
        }

        ((ViewHolder) holder).txtTitle.setText(items.get(position).getText());
        ((ViewHolder) holder).rlRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DebugLog.logError("selectedItemPos", "selectedItemPos:" + getSelectedPositions(PreferenceRecyclerViewAdapter.this).size());
                // Once five items are selected, a click can only deselect
                if (getSelectedPositions(PreferenceRecyclerViewAdapter.this).size() >= 5) {
                    // When the limit is reached, tapping an unselected row leaves it unselected,
                    // and tapping a selected row deselects it.
                    getSelectedStates(PreferenceRecyclerViewAdapter.this).set(position, false);

                    for (int i = 0; i < getSelectedPositions(PreferenceRecyclerViewAdapter.this).size(); i++) {
                        if (((Integer) getSelectedPositions(PreferenceRecyclerViewAdapter.this).get(i)) == position) {
                            // remove(int) removes by index; the Integer from get(i) is unboxed, so
                            // == compares values.
                            getSelectedPositions(PreferenceRecyclerViewAdapter.this).remove(i);
                        }
                    }
                } else {
                    if ((Boolean) getSelectedStates(PreferenceRecyclerViewAdapter.this).get(position)) {
                        getSelectedStates(PreferenceRecyclerViewAdapter.this).set(position, false);

                        for (int i = 0; i < getSelectedPositions(PreferenceRecyclerViewAdapter.this).size(); i++) {
                            if (((Integer) getSelectedPositions(PreferenceRecyclerViewAdapter.this).get(i)) == position) {
                                getSelectedPositions(PreferenceRecyclerViewAdapter.this).remove(i);
                            }
                        }
                    } else {
                        // Adding selects the row and records its index; the size check above stops
                        // a sixth selection.
                        getSelectedStates(PreferenceRecyclerViewAdapter.this).set(position, true);
                        getSelectedPositions(PreferenceRecyclerViewAdapter.this).add(position);
                    }
                }
                // Rebinds only the tapped row, and that rebind applies the new colours and icon.
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type, so holders are reused only at the same position.
        return position;
    }
}
