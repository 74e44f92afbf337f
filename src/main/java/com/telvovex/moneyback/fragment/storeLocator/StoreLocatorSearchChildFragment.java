/*
 * Shows one filter list for the store locator (region, district, category or brand, chosen by the
 * integer type) and reports the user's choices back through the application event bus. The
 * factories put the type and saved selection flags into the arguments. onCreate reads them back,
 * and onCreateView binds the views and calls setupRecyclerView. That method picks the toolbar
 * title and adapter for the type and fills the rows from the cached store sorting response for the
 * current language. Picking an item or pressing back pops this fragment and posts a
 * StoreLocatorSearchEvent; the right button clears the selection and posts a StoreClosefilterEvent
 * instead.
 */
package com.telvovex.moneyback.fragment.storeLocator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.close.StoreClosefilterEvent;
import com.telvovex.moneyback.rest.model.response.StoreSortingListResponse;
import com.telvovex.moneyback.updateEvent.StoreLocatorSearchEvent;

import app.core.BaseFragment;
import app.ui.adapter.StoreSearchAdapter;
import app.util2.AppState;
import app.util2.DebugLog;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class StoreLocatorSearchChildFragment extends BaseFragment {

    /**
     * Filter kind as the switch cases in setupRecyclerView label it: 1 region, 2 district, 3
     * brand, 5 category. Both factories store it in the arguments, and onCreate restores it from
     * there.
     */
    public int type = 1;//default region
    @BindView(R.id.rv_search) public RecyclerView rv_search;
    @BindView(R.id.txtInToolBarTitle) public TextView txtInToolBarTitle;
    public StoreSearchAdapter adapter;
    /**
     * Per-item selection flags handed in by the parent and given to the adapter; may be null, for
     * example on first open, since the parent's own flag fields start as null.
     */
    public ArrayList<Boolean> selectedList;
    /**
     * Names of districts already picked; only createWithDistrictSelection supplies it, and only
     * type 2 uses it to restore the selection.
     */
    public ArrayList<String> districtSelectedNameList;
    /**
     * Comma-separated regions that limit the district list. The parent sets this field directly
     * before showing the fragment, not through the arguments, so only that instance carries it.
     */
    public String filledRegion;
    public String selectedRegion;
    public String selectedDistrict;

    /**
     * Builds an instance for region, category or brand lists; the flags are stored with
     * putSerializable under the key that onCreate reads back.
     */
    public static StoreLocatorSearchChildFragment createWithSelectedList(int currentType, ArrayList<Boolean> isSelectedList) {
        StoreLocatorSearchChildFragment ors = new StoreLocatorSearchChildFragment();
        Bundle args = new Bundle();
        args.putInt("type", currentType);
        args.putSerializable("isSelectedList", isSelectedList);
        ors.setArguments(args);
        return ors;
    }

    /**
     * Same as createWithSelectedList, but also stores the picked district names, which only type 2
     * uses.
     */
    public static StoreLocatorSearchChildFragment createWithDistrictSelection(int currentType, ArrayList<Boolean> isSelectedList, ArrayList<String> districtIsSelectedNameList) {
        StoreLocatorSearchChildFragment ors = new StoreLocatorSearchChildFragment();
        Bundle args = new Bundle();
        args.putInt("type", currentType);
        args.putSerializable("isSelectedList", isSelectedList);
        args.putSerializable("districtIsSelectedNameList", districtIsSelectedNameList);
        ors.setArguments(args);
        return ors;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 1 and both lists stay null.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            selectedList = (ArrayList<Boolean>) getArguments().getSerializable("isSelectedList");
            // createWithSelectedList never sets this key, so the value is null for every type but
            // district.
            districtSelectedNameList = (ArrayList<String>) getArguments().getSerializable("districtIsSelectedNameList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_store_locator_search_child, container, false);
        ButterKnife.bind(this, mView);

        // Must come after ButterKnife.bind, since setupRecyclerView uses the bound rv_search and
        // txtInToolBarTitle.
        setupRecyclerView(mView);

        DebugLog.logError("filledRegion", "filledRegion:" + filledRegion);

        return mView;
    }

    /**
     * Pops this fragment, then posts the adapter's selection to event-bus subscribers such as the
     * parent's StoreLocatorSearchEvent handler: codes, display names and per-item flags, tagged
     * with type so the receiver knows which filter changed. The selection listener set in
     * setupRecyclerView also calls this on every change.
     */
    @OnClick(R.id.btn_back)
    public void btn_back(){
        getFragmentManager().popBackStack();

        StoreLocatorSearchEvent event = new StoreLocatorSearchEvent();
        event.setType(type);
        event.setSelectItem(adapter.getSelectedCodes());
        event.setSelectItem_text(adapter.getSelectedNames());
        event.setIsSelected(adapter.getSelectionStates());
        MyApplication.getInstance().eventBus.post(event);
    }

    /**
     * Clears the adapter's selection and closes this list without reporting a choice; the parent's
     * StoreClosefilterEvent handler then pops its own back-stack entry, so the parent closes as
     * well.
     */
    @OnClick(R.id.btn_right)
    public void btn_right(){
        adapter.clearSelection();
        getFragmentManager().popBackStack();
        StoreClosefilterEvent event = new StoreClosefilterEvent();
        MyApplication.getInstance().eventBus.post(event);
    }

    /**
     * The first switch picks the title and adapter, and the second builds FilterItem rows for the
     * same type; the adapter is attached before it gets its rows.
     */
    public final void setupRecyclerView(View mView) {
        rv_search.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Add divider(s) here
        DividerItemDecoration itemDecor = new DividerItemDecoration(rv_search.getContext(), DividerItemDecoration.VERTICAL);
        rv_search.addItemDecoration(itemDecor);

        switch (type){
            case 1: // region
                txtInToolBarTitle.setText(getString(R.string.store_locator_region));
                adapter = new StoreSearchAdapter(getContext(), 1, selectedList);
                break;
            case 5: // category
                txtInToolBarTitle.setText(getString(R.string.store_locator_category));
                adapter = new StoreSearchAdapter(getContext(), 1, selectedList);
                break;
            case 2: // district
                txtInToolBarTitle.setText(getString(R.string.store_locator_district));
                // District starts without flags; its selection is restored later through
                // restoreSelection with both names and flags.
                adapter = new StoreSearchAdapter(getContext(), 1);
                break;
            case 3: // brand
                txtInToolBarTitle.setText(getString(R.string.store_locator_brand));
                adapter = new StoreSearchAdapter(getContext(), 1, selectedList);
                break;
        }

        rv_search.setAdapter(adapter);

        List<StoreSearchAdapter.FilterItem> filterEntries = new ArrayList<>();

        StoreSortingListResponse storeSortingListResponse;

        // The cached sorting list is kept per language, and any code other than "en" reads the TC
        // copy. When nothing is cached the value is null, and region and district get no rows.
        if(AppState.languageCode.equals("en"))
            storeSortingListResponse = (StoreSortingListResponse) Hawk.get("STORE_SORTING_LIST_EN");
        else
            storeSortingListResponse = (StoreSortingListResponse) Hawk.get("STORE_SORTING_LIST_TC");

        switch (type){
            case 1:
                if(storeSortingListResponse!=null)
                    for(int i = 0; i < storeSortingListResponse.getData().getRegionList().size() ; i ++){
                        // Region rows use the same string as code and name, so the codes and names
                        // the event later reports are equal.
                        filterEntries.add(new StoreSearchAdapter.FilterItem(storeSortingListResponse.getData().getRegionList().get(i), storeSortingListResponse.getData().getRegionList().get(i)));
                        // Index i is valid because the list starts empty and gets exactly one row
                        // per region.
                        filterEntries.get(i).setSubtitle(storeSortingListResponse.getData().getRegionList().get(i));
                        // An empty selectedRegion marks nothing; otherwise the match ignores case.
                        if(!TextUtils.isEmpty(selectedRegion) && storeSortingListResponse.getData().getRegionList().get(i).equalsIgnoreCase(selectedRegion))
                            filterEntries.get(i).setSelected(true);
                    }
                break;
            case 5:
                // Category
                ArrayList<String> cCategoryList = new ArrayList<String>();

                if(AppState.languageCode.equals("en"))
                    storeSortingListResponse = (StoreSortingListResponse) Hawk.get("STORE_SORTING_LIST_EN");
                else
                    storeSortingListResponse = (StoreSortingListResponse) Hawk.get("STORE_SORTING_LIST_TC");
                // Falls back to an empty list when nothing is cached, so the loop below adds no
                // rows.
                final ArrayList<String> categoryList = storeSortingListResponse != null ? storeSortingListResponse.getData().getCategoryList() : new ArrayList<String>();

                for(int i = 0; i < categoryList.size(); i ++){
                    final String add_title = categoryList.get(i);
                    // Null or empty category names are skipped, so a row's position can differ
                    // from its position in categoryList.
                    if(add_title!=null && !add_title.isEmpty())
                        filterEntries.add(new StoreSearchAdapter.FilterItem(add_title, add_title));
                }
                break;
            case 3:
                // Brand
                filterEntries = AppState.filterEntries;
                break;
            case 2:
                if(storeSortingListResponse!=null)
                    if(TextUtils.isEmpty(filledRegion)){
                        for( String key: storeSortingListResponse.getData().getDistrictByRegionList().keySet() ){
                            ArrayList<String> districtList = storeSortingListResponse.getData().getDistrictByRegionList().get(key);
                            if(districtList!=null)
                                for(int i = 0; i < districtList.size() ; i ++){
                                    filterEntries.add(new StoreSearchAdapter.FilterItem(districtList.get(i), districtList.get(i)));

                                    // Uses size()-1 rather than i because rows from earlier
                                    // regions are already in the list.
                                    filterEntries.get(filterEntries.size()-1).setSubtitle(districtList.get(i));

                                    if(!TextUtils.isEmpty(selectedDistrict) && districtList.get(i).equalsIgnoreCase(selectedDistrict))
                                        filterEntries.get(filterEntries.size()-1).setSelected(true);
                                }
                        }
                    }
                    else{
                        // filledRegion holds the selected regions joined by ", "
                        final String[] regions = filledRegion.split(",");

                        for( String region: regions ){
                            ArrayList<String> districtList = storeSortingListResponse.getData().getDistrictByRegionList().get(toRegionKey(region.trim()));

                            if(districtList!=null)
                                for(int i = 0; i < districtList.size() ; i ++){
                                    filterEntries.add(new StoreSearchAdapter.FilterItem(districtList.get(i), districtList.get(i)));

                                    filterEntries.get(filterEntries.size()-1).setSubtitle(districtList.get(i));

                                    if(!TextUtils.isEmpty(selectedDistrict) && districtList.get(i).equalsIgnoreCase(selectedDistrict))
                                        filterEntries.get(filterEntries.size()-1).setSelected(true);
                                }
                        }
                    }
                break;
        }

        // Only districts restore earlier choices by name and flag; other types just get the rows,
        // plus any flags given to the adapter constructor.
        if(type == 2){
            adapter.restoreSelection(filterEntries, districtSelectedNameList, selectedList);
        }
        else
            adapter.setItems(filterEntries);

        // Any change of selection at once closes the list and posts the result through btn_back,
        // so a single tap completes a pick.
        adapter.setSelectionListener(new StoreSearchAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                btn_back();
            }
        });
    }

    // Region names are used unchanged as keys of the district map
    public final String toRegionKey(String region){
        return region;
    }
}
