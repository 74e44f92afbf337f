/*
 * Shows sort sections from sortModels in a list and reports the user's choice to a FilterListener.
 * The host must set sortModels before the view is created, since onCreateView builds the adapter
 * from it and logs its size. Apply closes the screen and hands back the whole section list. It
 * then collects the values selected in the section titled with the localized sort-by string,
 * falling back to all of that section's values when none is selected. Close dismisses the screen,
 * and reset defers to the listener's onReset.
 */
package com.telvovex.moneyback.activity.WelveNia;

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
import com.telvovex.moneyback.model.SortItem;
import com.telvovex.moneyback.model.SortModel;

import app.ui.adapter.SortSectionAdapter;
import app.util2.DebugLog;
import app.util2.LocaleHelper;
import app.core.BaseFragment;

import java.util.ArrayList;

public class WelveNiaFilterFragment extends BaseFragment {

    /**
     * May stay null; applyFilter then only closes the screen, and reset does nothing.
     */
    public WelveNiaFilterFragment.FilterListener listener;
    public int selectedPosition = 0;

    @BindView(R.id.rvMain)
    public RecyclerView rvMain;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.btnApply)
    public Button btnApply;
    @BindView(R.id.btnReset)
    public Button btnReset;
    public Context fragmentContext;
    public ArrayList<SortModel> sortModels;
    public View rootView;
    public SortSectionAdapter sortAdapter;
    public Activity activity;
    /**
     * Set to false by the first initViews and back to true when an apply finds nothing selected;
     * its only effect is the logFirstItemSelected call.
     */
    public boolean selectFirstItem  = true;
    public final String logTag = getClass().getName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context makes this cast throw.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The locale is refreshed before inflation so the layout's strings come out in the app's
        // language.
        LocaleHelper.refreshLocale(getContext());
        rootView = inflater.inflate(R.layout.item_digital_receipt_filter_layout, container, false);
        hideMainBottomBar();
        ButterKnife.bind(this, rootView);
        fragmentContext = getContext();
        initViews();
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

    /**
     * fl_detail is searched within this fragment's own view; when it is present, the fragment
     * manager's back stack is popped, otherwise the activity's back handling runs.
     */
    @OnClick
    public void onViewClicked() {
        if (getView().findViewById(R.id.fl_detail) != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().onBackPressed();
        }
    }


    public final void initViews() {
        setupList();
        if (selectFirstItem) {
            selectFirstItem = false;
            logFirstItemSelected();
        }
        // Apply's click is attached here in code; the generated binding only looks the button up.
        btnApply.setOnClickListener(v -> {
            applyFilter();
        });

    }

    public void applyFilter(){
        if (listener != null) {
            // This localized title identifies the sort section, so the section's title must match
            // this string exactly.
            String sort = getActivity().getString(R.string.filtter_sort_by);
            if (getView().findViewById(R.id.fl_detail) != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                getActivity().onBackPressed();
            }
            DebugLog.logError(logTag, "sortList: " + sortModels.size());
            // The full list, with its selection flags, goes to the listener before the values are
            // extracted.
            listener.onSortsChanged(sortModels);
            ArrayList<String> filterValueArray = new ArrayList<>();
            boolean no_sort = true;
            // Example: a matching section with items valued x (selected), y, and x (selected)
            // yields [x] with no_sort false; with nothing selected it yields [x, y] with no_sort
            // true. Without a matching section, the list stays empty and no_sort stays true.
            for (SortModel model : sortModels) {
                if (sort.equals(model.getSortTitle())) {
                    for (SortItem item : model.getSortItems()) {
                        DebugLog.logError(logTag, "sortList_3:" + item.getKey()+ " " + item.isSelect());
                        if (item.isSelect()) {
                            if (!filterValueArray.contains(item.getValue())) {
                                filterValueArray.add(item.getValue());
                            }
                            no_sort = false;
                        }
                    }
                    DebugLog.logError(logTag, "no_sort: " + no_sort);
                    // Nothing selected: apply every value of the sort group
                    if (no_sort == true) {
                        for (SortItem item : model.getSortItems()) {
                            if (!filterValueArray.contains(item.getValue())) {
                                filterValueArray.add(item.getValue());
                            }
                        }
                        selectFirstItem = true;
                    }
                }
            }
            // The first argument is always null here.
            listener.onFilterApplied(null , filterValueArray, no_sort);
        } else {
            if (getView().findViewById(R.id.fl_detail) != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                getActivity().onBackPressed();
            }
        }

    }

    @OnClick
    public void reset() {
        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * Builds the adapter over sortModels in a vertical list; selection changes reported by the
     * adapter only trigger logging.
     */
    public final void setupList() {
        sortAdapter = new SortSectionAdapter(fragmentContext,  sortModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragmentContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMain.setLayoutManager(linearLayoutManager);
        rvMain.setAdapter(sortAdapter);

        sortAdapter.setListener(sortSectionModels -> onSortChanged(sortSectionModels));

    }

    /**
     * Ignores the adapter's list argument and logs the fragment's own sortModels.
     */
    private void onSortChanged(ArrayList sortSectionModels) {
        logSortState(sortModels);
    }

    /**
     * Logs only the first two sections, one line per item with its key and selection flag.
     */
    public void logSortState(ArrayList<SortModel> sortSectionModels) {
        DebugLog.logError(this.logTag, "sortList_0:" +sortSectionModels.size());
        if (sortSectionModels.size() > 0) {
            for (int i = 0; i < sortSectionModels.get(0).getSortItems().size(); i++)
                DebugLog.logError(this.logTag, "sortList_1:" +sortSectionModels.get(0).getSortTitle()+" " + sortSectionModels.get(0).getSortItems().get(i).getKey() + " " + sortSectionModels.get(0).getSortItems().get(i).isSelect());
        }
        if (sortSectionModels.size() > 1) {
            for (int i = 0; i < sortSectionModels.get(1).getSortItems().size(); i++)
                DebugLog.logError(this.logTag, "sortList_2:" +sortSectionModels.get(1).getSortTitle()+" "+ sortSectionModels.get(1).getSortItems().get(i).getKey() + " " + sortSectionModels.get(1).getSortItems().get(i).isSelect());
        }

    }

    public void logFirstItemSelected() {
        DebugLog.logError(this.logTag, "setFirstItemSelected: " + sortModels.size());
    }

    public void setFilterListener(WelveNiaFilterFragment.FilterListener listener){
        this.listener = listener;
    }

    /**
     * Requires setupList to have run, since sortAdapter is created there; it gives the adapter the
     * current sortModels and redraws the whole list.
     */
    public void refreshSortList(){
        sortAdapter.updateSortModels(sortModels);
        sortAdapter.notifyDataSetChanged();
    }

    /**
     * Callbacks to the host: the full section list, a reset request, and the applied values with a
     * flag telling whether the all-values fallback was used.
     */
    public interface FilterListener {
        void onSortsChanged(ArrayList<SortModel> sortModems);
        void onReset();
        void onFilterApplied(String filterService, ArrayList<String> filterValueArray, boolean no_sort);
    }


}
