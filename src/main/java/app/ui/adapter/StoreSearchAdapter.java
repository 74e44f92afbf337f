/*
 * Lists store filter items in a RecyclerView with a checkbox per row, in one of three modes: text
 * rows, icon rows, or rows grouped under headers. Selection lives in each item's selected flag and
 * is mirrored into selectionStates. setItems can seed that list from a saved list, and
 * getSelectionStates rebuilds it from the items. Clicking a row or its checkbox goes through
 * toggleItem, which keeps at most one item selected, rebinds and notifies the listener, and
 * getSelectedCodes and getSelectedNames read the flags in list order.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;

import app.util2.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Context context;
	public List<FilterItem> items;
	public int mode; // 1: text only, 2: icon only
	// 3: grouped with headers
	public SelectionListener listener;
	/**
	 * Stays empty unless the second constructor gets a non-empty list; setItems copies flags from
	 * it only when it has entries.
	 */
	public ArrayList<Boolean> savedSelection = new ArrayList<>();
	public ArrayList<Boolean> selectionStates = new ArrayList<>();
	/**
	 * Holds the list given to restoreSelection, whose entries are matched against item names.
	 */
	public ArrayList<String> selectedCodes;

	public interface SelectionListener {
		void onSelectionChanged();
	}

	public static class FilterItem {
		public String code;
		public String name;
		public String group;
		public String subtitle;
		public boolean selected;
		public int iconRes;

		public FilterItem(String code, String name) {
			this.code = code;
			this.name = name;
			this.selected = false;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

	}

	public StoreSearchAdapter(Context context, int mode) {
		this.context = context;
		this.mode = mode;
	}

	public StoreSearchAdapter(Context context, int mode, ArrayList<Boolean> savedSelection) {
		this.context = context;
		this.mode = mode;
		// A null or empty list keeps the empty default, so setItems later starts with every item
		// unselected.
		if (!(savedSelection == null || savedSelection.size() == 0)) {
			this.savedSelection = savedSelection;
		}
	}

	public void clearSelection() {
		if (items == null) return;
		for (FilterItem i : items) {
			i.selected = false;
		}
		selectionStates.clear();
		for (int i = 0; i < items.size(); i++) {
			selectionStates.add(false);
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the field itself, refilled from the items; if setItems adopted savedSelection, this
	 * also rewrites the list given to the constructor. Items must be set first.
	 */
	public ArrayList<Boolean> getSelectionStates() {
		selectionStates.clear();
		for (int i = 0; i < items.size(); i++) {
			selectionStates.add(items.get(i).selected);
		}
		return selectionStates;
	}

	public List<String> getSelectedCodes() {
		// Null before any items are set; an empty list when items exist but none is selected.
		if (items == null) return null;

		List<String> selections = new ArrayList<>();
		for (FilterItem i : items) {
			if (i.selected) {
				selections.add(i.code);
			}
		}
		return selections;
	}

	public List<String> getSelectedNames() {
		if (items == null) return null;

		List<String> selections = new ArrayList<>();
		for (FilterItem i : items) {
			if (i.selected) {
				selections.add(i.name);
			}
		}
		return selections;
	}

	public void setItems(List<FilterItem> data) {
		this.items = data;
		this.notifyDataSetChanged();
		// data must be non-null. With saved flags, savedSelection needs at least data.size()
		// entries, since item i takes flag i; for example, 5 items with 3 saved flags fail at
		// index 3.
		if (savedSelection == null || savedSelection.size() == 0) {
			selectionStates.clear();
			for (int i = 0; i < items.size(); i++) {
				selectionStates.add(false);
			}
		} else {
			DebugLog.logError("StoreBug", "data size:" + data.size());
			DebugLog.logError("StoreBug", "savedIsSelected size:" + savedSelection.size());
			selectionStates = savedSelection;
			for (int i = 0; i < data.size(); i++) {
				items.get(i).selected = savedSelection.get(i);
			}
		}
	}

	public void restoreSelection(List<FilterItem> data, ArrayList<String> selections, ArrayList<Boolean> isSelected) {
		this.items = data;
		this.selectedCodes = selections;
		// items and selectedCodes are replaced before this check, so they change even when the
		// method returns early.
		if (data == null || selections == null || isSelected == null) return;
		for (int i = 0; i < this.items.size(); i++) {
			if(i < isSelected.size()) {
				// An item is marked only if its flag is true and its name equals some selection
				// ignoring case, so a true flag with name "Dining" and selection "dining" marks
				// it. Nothing is unmarked here and no rebind is requested.
				if (isSelected.get(i)) {
					for (int j = 0; j < this.selectedCodes.size(); j++) {
						if (items.get(i).name.equalsIgnoreCase(selectedCodes.get(j))) {
							items.get(i).selected = true;
						}
					}
				}
			}
		}
	}

	public void setSelectionListener(SelectionListener listener) {

		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		if (items == null) return 0;
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		SearchViewHolder storeSearchHolder = (SearchViewHolder) holder;
		switch (mode) {
			case 1: {
				storeSearchHolder.header.setVisibility(View.GONE);
				storeSearchHolder.image.setVisibility(View.GONE);
				storeSearchHolder.text.setVisibility(View.VISIBLE);
				storeSearchHolder.text.setText(items.get(position).name);
				break;
			}
			case 2: {
				storeSearchHolder.header.setVisibility(View.GONE);
				storeSearchHolder.image.setVisibility(View.VISIBLE);
				storeSearchHolder.text.setVisibility(View.GONE);
				storeSearchHolder.image.setImageResource(items.get(position).iconRes);
				break;
			}
			case 3: {
				// The first item of each group is drawn as that group's header instead of as a
				// row; groups A, A, B give a header at 0, a row at 1 and a header at 2.
				if (position == indexOfGroup(items.get(position).group)) {
					storeSearchHolder.header.setVisibility(View.VISIBLE);
					storeSearchHolder.headerText.setText(items.get(position).group);
					storeSearchHolder.content.setVisibility(View.GONE);
				} else {
					storeSearchHolder.header.setVisibility(View.GONE);
					storeSearchHolder.content.setVisibility(View.VISIBLE);
					storeSearchHolder.text.setText(items.get(position).name);
				}
				storeSearchHolder.image.setVisibility(View.GONE);
				break;
			}
		}

		DebugLog.logError("isSelected", "isSelected:" + position + ", " + items.get(position).selected);
		// Set on every bind because checkboxes are recycled along with their holders.
		if (items.get(position).selected) {
			storeSearchHolder.checkBox.setChecked(true);
		} else {
			storeSearchHolder.checkBox.setChecked(false);
		}

		storeSearchHolder.checkBox.setOnClickListener(view ->
				toggleItem(position, view));
		// A tap anywhere on the row clicks the checkbox, so both paths run toggleItem once.
		storeSearchHolder.holder.setOnClickListener(v -> {
			storeSearchHolder.checkBox.performClick();
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {

		LayoutInflater inflater = (LayoutInflater)vg.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.list_item_store_locator_search, vg, false);

		return new SearchViewHolder(root);
	}

	@Override
	public long getItemId(final int position) {

		return position;
	}

	public class SearchViewHolder extends RecyclerView.ViewHolder {

		public LinearLayout holder;
		public LinearLayout header;
		public RelativeLayout content;
		public ImageView image;
		public TextView headerText;
		public TextView text;
		public CheckBox checkBox;

		public SearchViewHolder(final View parent) {
			super(parent);

			holder = (LinearLayout) parent.findViewById(R.id.ll_holder);
			header = (LinearLayout) parent.findViewById(R.id.ll_header);
			content = (RelativeLayout) parent.findViewById(R.id.rl_content);
			image = (ImageView) parent.findViewById(R.id.image);
			headerText = (TextView) parent.findViewById(R.id.tv_header);
			text = (TextView) parent.findViewById(R.id.tv_text);
			checkBox = (CheckBox) parent.findViewById(R.id.checkbox);
		}
	}

	/**
	 * Returns the first index whose group equals groupName, or -1; items with a null group never
	 * match.
	 */
	public final int indexOfGroup(String groupName) {

		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).group != null && items.get(i).group.equals(groupName)) {
				return i;
			}
		}

		return -1;
	}

	// single selection: selecting an item clears all others
	private void toggleItem(int position, View view) {

		// Tapping the selected item unselects it and leaves none selected; tapping another item
		// clears all and then selects it. setSelectionListener must be called before any click.
		if (items.get(position).selected) {
			items.get(position).selected = false;
		} else {
			clearSelection();
			items.get(position).selected = true;
		}
		this.notifyDataSetChanged();
		listener.onSelectionChanged();
	}
}
