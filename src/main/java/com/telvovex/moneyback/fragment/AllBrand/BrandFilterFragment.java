/*
 * Shows sort and category sections in a RecyclerView and turns the chosen items into a sort value
 * and a list of category values for a FilterCallback. onCreateView inflates and binds the layout,
 * stores the context, then calls setupViews, which gives the shared sortModels list to the
 * adapter. applyFilters later reads the selection flags from that same list. Apply, close and
 * reset report to the callback when one is set. Apply and close also dismiss this screen, and with
 * no callback Apply only goes back. sortModels must be filled before onCreateView, or pushed later
 * through refreshAdapter.
 */
package com.telvovex.moneyback.fragment.AllBrand;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.activity.EarnAndRedeemOfferSearch;
import com.telvovex.moneyback.model.SortItem;
import com.telvovex.moneyback.model.SortModel;

import app.core.BaseFragment;
import app.ui.adapter.SortSectionAdapter;
import app.filter.sort.SortChangeListener;
import app.util2.AppState;
import app.util2.LocaleHelper;

import java.util.ArrayList;

public class BrandFilterFragment extends BaseFragment {




    public View rootView;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.btnApply)
    public Button btnApply;
    @BindView(R.id.btnReset)
    public Button btnReset;
    @BindView(R.id.rvMain)
    public RecyclerView rvMain;

    /**
     * Context captured in onCreateView and used by setupRecycler for the adapter and layout
     * manager, so it is null until the view exists.
     */
    public Context fragmentContext;

    public int sortIndex = 0;

    public SortSectionAdapter adapter;
    /**
     * Sections given to the adapter in setupRecycler and refreshAdapter and read by applyFilters;
     * the owner of this fragment fills it.
     */
    public ArrayList<SortModel> sortModels = new ArrayList<>();
    /**
     * Shallow copy made with addAll in setupRecycler and applyFilters, so it holds the very same
     * SortModel objects as sortModels.
     */
    public ArrayList<SortModel> filteredSortModels;

    /**
     * Receiver of apply, reset and close events; while it is null, reset does nothing and Apply
     * only sends a back press.
     */
    public FilterCallback callback;

    public boolean enabled = false;
    /**
     * When true and the host is EarnAndRedeemOfferSearch or MainActivity, dismissFilter pops the
     * fragment back stack instead of sending a back press.
     */
    public boolean launchedFromSearch = false;

    /**
     * Set by casting the attach context, so attaching to a context that is not an Activity throws
     * ClassCastException.
     */
    public Activity hostActivity;

    /**
     * Implemented by the screen that opens the filter; on Apply it gets updateSorts with the full
     * section list first, then onApply with the extracted values.
     */
    public interface FilterCallback {
        void onApply(String s, ArrayList<String> strings);

        void updateSorts(ArrayList<SortModel> listSortModels);

        void onClose();
        void onReset();
    }

    /**
     * Only forwards the reset to the callback; the fragment itself neither clears selections nor
     * closes.
     */
    @OnClick(R.id.btnReset)
    public void reset() {
        if (callback != null) {
            callback.onReset();
        }
    }

    /**
     * Closes the screen first, then scans the sections. In the sort-by section, the last selected
     * item's value wins, and the first item is used when none is selected. In the category
     * section, every selected value is collected in list order. Example: sort items A, B with B
     * selected gives B; with none selected it gives A; an empty or absent sort section leaves
     * orderBy null.
     */
    public void applyFilters() {
        if (callback != null) {
            // Sections are recognized only when their title equals these localized strings
            // exactly; read while the fragment is still attached, before dismissFilter.
            String FILTTER_SORTBY = getActivity().getString(R.string.filtter_sort_by);
            String FILTTER_BYCATEGORY = getActivity().getString(R.string.filtter_by_category);
            dismissFilter();
            callback.updateSorts(sortModels);
            String orderBy = null;
            // Stays true until a selected sort item is seen, which decides whether the first-item
            // fallback applies.
            boolean noorder = true;
            ArrayList<String> brandNames = new ArrayList<>();
            filteredSortModels = new ArrayList<>();
            filteredSortModels.addAll(sortModels);
            for (SortModel model : sortModels) {
                if (FILTTER_SORTBY.equals(model.getSortTitle())) {
                    for (SortItem item : model.getSortItems()) {
                        String log = item.getKey() + " " + item.isSelect();
                        if (item.isSelect()) {
                            noorder = false;
                            orderBy = item.getValue();
                        }
                    }
                    // Fall back to the first sort option when none is selected
                    if (noorder && model.getSortItems().size() > 0) {
                        orderBy = model.getSortItems().get(0).getValue();
                    }
                } else if (FILTTER_BYCATEGORY.equals(model.getSortTitle())) {
                    for (SortItem item : model.getSortItems()) {
                        String log = item.getKey() + " " + item.isSelect();
                        if (item.isSelect()) {
                            brandNames.add(item.getValue());
                        }
                    }
                }
            }
            // orderBy can be null and brandNames empty when no section matched or nothing was
            // selected.
            callback.onApply(orderBy, brandNames);
        } else {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.ivClose)
    public void onViewClicked() {
        // Notifies the callback, if set, before closing.
        if (callback != null) {
            callback.onClose();
        }
        // Dismisses whether or not a callback is set.
        dismissFilter();
    }

    /**
     * Needs the fragment to be attached, because getActivity() is dereferenced on every path.
     */
    public void dismissFilter() {
        if (launchedFromSearch) {
            // For these two hosts the fragment is removed by popping the support back stack; any
            // other host, or a filter not opened from search, gets a regular back press.
            if (getActivity() instanceof EarnAndRedeemOfferSearch || getActivity() instanceof MainActivity) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                getActivity().onBackPressed();
            }
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Needs rvMain bound and fragmentContext set, so it can only run after ButterKnife.bind in
     * onCreateView.
     */
    public final void setupRecycler() {
        filteredSortModels = new ArrayList<>();
        filteredSortModels.addAll(sortModels);
        adapter = new SortSectionAdapter(fragmentContext, sortModels);
        LinearLayoutManager manager = new LinearLayoutManager(fragmentContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMain.setLayoutManager(manager);
        rvMain.setAdapter(adapter);

        // The listener only builds log strings for both lists; nothing is reported until Apply is
        // pressed.
        adapter.setListener(new SortChangeListener() {
            @Override
            public void onSortChanged(ArrayList<SortModel> listSortModels) {
                logSelections(sortModels);
                logSelections(filteredSortModels);
            }
        });
    }

    public final void setupViews() {
        setupRecycler();
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilters();
            }
        });
        // The close icon follows the gold-mode flag as it is when the view is created.
        ivClose.setImageResource(AppState.isGoldMode ? R.drawable.close_gold : R.drawable.close_outlineblue);
    }


    // Builds debug strings for the first two sort sections; the strings are not used further
    public void logSelections(ArrayList<SortModel> sortModels) {
        // Each block checks the size first, so lists with fewer than two sections cause no index
        // errors.
        if (sortModels.size() > 0) {
            for (int i = 0; i < sortModels.get(0).getSortItems().size(); i++) {
                String log = sortModels.get(0).getSortTitle() + " " + sortModels.get(0).getSortItems().get(i).getKey() + " " + sortModels.get(0).getSortItems().get(i).isSelect();
            }
        }
        if (sortModels.size() > 1) {
            for (int i = 0; i < sortModels.get(1).getSortItems().size(); i++) {
                String log = sortModels.get(1).getSortTitle() + " " + sortModels.get(1).getSortItems().get(i).getKey() + " " + sortModels.get(1).getSortItems().get(i).isSelect();
            }
        }
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        hostActivity = (Activity) ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The locale is refreshed before inflating so the layout's strings use the current
        // language.
        LocaleHelper.refreshLocale(getContext());
        rootView = inflater.inflate(R.layout.item_filter_layout, container, false);
        hideMainBottomBar();
        // Binding must come before setupViews, which touches rvMain, btnApply and ivClose.
        ButterKnife.bind(this, rootView);
        fragmentContext = getContext();
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    /**
     * Call after changing sortModels once the view exists; before onCreateView, adapter is null
     * and this throws NullPointerException.
     */
    public void refreshAdapter() {
        adapter.updateSortModels(sortModels);
        adapter.notifyDataSetChanged();
    }
}
