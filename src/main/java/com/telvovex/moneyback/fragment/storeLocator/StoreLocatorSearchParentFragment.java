/*
 * Main store-search filter screen: holds the chosen region, district and category, opens a
 * StoreLocatorSearchChildFragment list for each, and runs a filtered store search. The children
 * post StoreLocatorSearchEvent, whose handler here joins the picks into display strings, keeps
 * region and district consistent and updates the rows; onResume redraws the same rows from the
 * fields. btn_find saves the filters to AppState and asks ApiClient for stores. The
 * StoreListResponseEvent handler sorts results by distance when a last location is known and opens
 * StoreLocatorListFragment.
 */
package com.telvovex.moneyback.fragment.storeLocator;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.event.StoreListResponseEvent;
import com.telvovex.moneyback.rest.event.close.StoreClosefilterEvent;
import com.telvovex.moneyback.rest.model.response.StoreListResponse;
import com.telvovex.moneyback.rest.model.response.StoreSortingListResponse;
import com.telvovex.moneyback.updateEvent.StoreLocatorSearchEvent;
import com.telvovex.moneyback.view.SettingItemView;

import app.core.ApiClient;
import app.core.OthersTabContainerFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreLocatorSearchParentFragment extends OthersTabContainerFragment {

    /*
    Filter Values
     */
    public String selectedRegion;
    /**
     * Like selectedRegion above, each holds a ", "-joined display string, or null when unset;
     * btn_find searches only if at least one is non-null. Brand and keyword are not assigned
     * anywhere in this class.
     */
    public String selectedDistrict;
    public String selectedBrand;
    public String selectedKeyword;
    public String selectedCategory;
    /**
     * Per-item flags returned by the child lists and passed back when a child reopens, so earlier
     * choices show as checked.
     */
    public ArrayList<Boolean> selectedRegionStates;
    public ArrayList<Boolean> selectedDistrictStates;
    /**
     * District names picked so far, kept apart from the joined string so that a region change can
     * prune them; the same list object is passed to the district child.
     */
    public ArrayList<String> selectedDistrictNames = new ArrayList<>();
    public ArrayList<Boolean> selectedCategoryStates;

    @BindView(R.id.setting_view_region) public SettingItemView setting_view_region;
    @BindView(R.id.setting_view_district) public SettingItemView setting_view_district;
    @BindView(R.id.setting_view_category) public SettingItemView setting_view_category;
    @BindView(R.id.txtInToolBarTitle) public TextView txtInToolBarTitle;
    @BindView(R.id.btn_right) public Button btn_right;
    @BindView(R.id.btn_find) public Button btn_find;

    /**
     * Reused across searches: showStoreList clears and refills this same list, which is also the
     * one given to StoreLocatorListFragment.
     */
    public ArrayList<StoreListResponse.Data> storeList;
    public boolean hasFilterChanged=false;

    public StoreLocatorSearchParentFragment(){
        storeList= new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "store-locator/search");
        View mView = inflater.inflate(R.layout.fragment_store_locator_search_parent, container, false);

        // Returning true consumes touches that reach the root view, so they go no further.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        ButterKnife.bind(this, mView);

        // Seeds the names from an existing district string; it appends without clearing, once per
        // view creation.
        if(selectedDistrict!=null)
            selectedDistrictNames.add(selectedDistrict);

        return mView;
    }

    /**
     * A child's right button posts this event; popping here closes this screen too.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreClosefilterEvent event) {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the bottom bar while this screen shows, if the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setBottomBarVisible(false);
        }

        // Redraws the rows from the fields, for example after returning from a child list.
        refreshFilterTitles();
    }

    @OnClick(R.id.btn_back)
    public void btn_back(){
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_find)
    public void btn_find(){
        // With no filter at all, shows a try-again dialog instead of searching.
        if (this.selectedRegion == null &&
                this.selectedDistrict == null &&
                this.selectedBrand == null &&
                this.selectedKeyword == null &&
                this.selectedCategory == null) {
            SimpleDialogFragment alert = new SimpleDialogFragment();
            alert.setDialogType(1);
            alert.setMessage(getString(R.string.store_locator_no_filter));
            alert.setExtraButtonLabel(getString(R.string.general_try_again));
            alert.show(getHostFragmentManager(), "");
        }
        else{
            showLoading();

            // The filters are saved in AppState, and the request below reads them back from there.
            AppState.setStoreSearchRegion(selectedRegion);
            AppState.setStoreSearchDistrict(selectedDistrict);
            AppState.setStoreSearchCategory(selectedCategory);
            AppState.setStoreSearchBrand(selectedBrand);
            AppState.setStoreSearchKeyword(selectedKeyword);

            Bundle params = new Bundle();
            String s = "";

            // Builds the analytics filter type, ";"-separated in a fixed order; for example,
            // region and category give "region;category". Brand and keyword are not included.
            if(selectedRegion != null)
                s += "region";
            if(selectedDistrict != null)
                if(s.equals(""))
                    s += "district";
                else
                    s += ";district";
            if(selectedCategory != null)
                if(s.equals(""))
                    s += "category";
                else
                    s += ";category";

            params.putString(AnalyticsEvents.filterTypeKey, s);
            AnalyticsEvents.logEvent(this.getActivity(), "StoreSearchEvent", params);

            // The StoreListResponseEvent handler below hides the loading indicator shown above and
            // presents the results.
            ApiClient.getInstance(getActivity()).fetchStoresFiltered(AppState.getStoreSearchRegion(), AppState.getStoreSearchDistrict(), AppState.getStoreSearchBrand(), AppState.getStoreSearchKeyword(), AppState.getStoreSearchCategory());
        }
    }

    /**
     * Resets region, district and category with their flags; brand, keyword and
     * selectedDistrictNames are left as they are.
     */
    @OnClick(R.id.btn_right)
    public void btn_right(){
        setting_view_region.setMinorTitle(getString(R.string.store_locator_select));
        setting_view_district.setMinorTitle(getString(R.string.store_locator_select));
        setting_view_category.setMinorTitle(getString(R.string.store_locator_select));

        selectedRegion = null;
        selectedDistrict = null;
        selectedCategory = null;

        selectedRegionStates = null;
        selectedDistrictStates= null;
        selectedCategoryStates= null;

        btn_right.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.setting_view_region)
    public void setting_view_region(){
        AnalyticsEvents.logScreenView(getActivity(), "store-locator/search/filter-region");
        // Passes the region flags back so the child shows earlier choices; they are null on first
        // open.
        showFragmentIfNotAdded(StoreLocatorSearchChildFragment.createWithSelectedList(1, selectedRegionStates), this.getId());
    }

    @OnClick(R.id.setting_view_district)
    public void setting_view_district(){
        AnalyticsEvents.logScreenView(getActivity(), "store-locator/search/filter-district");
        StoreLocatorSearchChildFragment fragment = StoreLocatorSearchChildFragment.createWithDistrictSelection(2, selectedDistrictStates, selectedDistrictNames);

        // The selected regions narrow the district list unless the value is empty or equal to the
        // placeholder label.
        if(!TextUtils.isEmpty(selectedRegion) && !selectedRegion.equals(getString(R.string.store_locator_select)))
            fragment.filledRegion = selectedRegion;
        else
            fragment.filledRegion = null;

        showFragmentIfNotAdded(fragment, this.getId());
    }

    @OnClick(R.id.setting_view_category)
    public void setting_view_category(){
        AnalyticsEvents.logScreenView(getActivity(), "store-locator/search/filter-category");
        showFragmentIfNotAdded(StoreLocatorSearchChildFragment.createWithSelectedList(5, selectedCategoryStates), this.getId());
    }

    /**
     * Turns "A, B" into "A", a newline and " B"; the space after each comma stays.
     */
    public String replaceNewlines(String in){
        return in.replaceAll(",", "\n");
    }

    /**
     * Works on the selectedRegion field: swaps the codes KLN, NT, MACAU and HK, in that order, for
     * labels from resources. Each replace acts on the result of the one before.
     */
    public final String localizeRegion(String region){
        final String chineseKLN = getString(R.string.store_locator_filter_kln);
        final String chineseNT = getString(R.string.store_locator_filter_nt);
        final String chineseMO = getString(R.string.store_locator_filter_mo);
        final String chineseHK = getString(R.string.store_locator_filter_hk);

        return selectedRegion.replace("KLN", chineseKLN).replace("NT", chineseNT).replace("MACAU", chineseMO).replace("HK", chineseHK);
    }

    /**
     * Joins with ", ": ["A","B"] gives "A, B, ", and dropping the last two characters leaves "A,
     * B". Null or empty input gives the placeholder label, which the event handler turns back into
     * null.
     */
    public final String joinSelection(List<String> items){
        if(items == null)
            return getString(R.string.store_locator_select);

        String result = "";
        for(int i = 0 ; i < items.size() ; i ++)
            result += items.get(i)+", ";

        if(result.equals(""))
            return getString(R.string.store_locator_select);

        return result.substring(0, result.length()-2);
    }

    /**
     * Keeps the previously picked districts that belong to any selected region, matched
     * case-insensitively against the cached district map for the current language. Names keep the
     * spelling from the previous list, and a name that matches in two regions is added twice.
     */
    public ArrayList<String> filterDistrictsByRegion(List<String> selectedRegionList, List<String> previousSelectedDistrictList){
        ArrayList<String> result = new ArrayList<>();

        StoreSortingListResponse storeSortingListResponse;
        if(AppState.languageCode.equals("en"))
            storeSortingListResponse = (StoreSortingListResponse) Hawk.get("STORE_SORTING_LIST_EN");
        else
            storeSortingListResponse = (StoreSortingListResponse) Hawk.get("STORE_SORTING_LIST_TC");

        storeSortingListResponse.getData().getDistrictByRegionList();

        for(int i = 0 ; i < selectedRegionList.size() ; i ++) {
            ArrayList<String> districtList = storeSortingListResponse.getData().getDistrictByRegionList().get(selectedRegionList.get(i));

            if(districtList!=null)
                for(int k = 0 ; k < districtList.size() ; k ++)
                    for(int l = 0 ; l < previousSelectedDistrictList.size() ; l ++)
                        if(districtList.get(k).equalsIgnoreCase(previousSelectedDistrictList.get(l)))
                            result.add(previousSelectedDistrictList.get(l));
        }

        return result;
    }

    /**
     * Sets each row's subtitle from its field, or the placeholder label when the field is null.
     */
    public final void refreshFilterTitles(){
        txtInToolBarTitle.setText(getString(R.string.store_locator_main_title));
        btn_right.setVisibility(View.VISIBLE);
        if (selectedRegion != null) {
            setting_view_region.setMinorTitle(replaceNewlines(localizeRegion(selectedRegion)));
            btn_right.setVisibility(View.VISIBLE);
        } else {
            setting_view_region.setMinorTitle(getString(R.string.store_locator_select));
        }
        if (selectedDistrict != null) {
            setting_view_district.setMinorTitle(replaceNewlines(selectedDistrict));
            btn_right.setVisibility(View.VISIBLE);
        } else {
            setting_view_district.setMinorTitle(getString(R.string.store_locator_select));
        }
        if (selectedCategory != null) {
            setting_view_category.setMinorTitle(replaceNewlines(selectedCategory));
            btn_right.setVisibility(View.VISIBLE);
        } else {
            setting_view_category.setMinorTitle(getString(R.string.store_locator_select));
        }
        btn_find.setText(getString(R.string.store_locator_find_store));
    }

    /**
     * With a last known location, drops stores lacking latitude or longitude, sets each store's
     * distance from that location cast to int, and sorts ascending. Without one, every store is
     * kept in server order with distance -1. Coordinates must parse as doubles.
     */
    public void showStoreList(ArrayList<StoreListResponse.Data> arr){
        storeList.clear();
        if(AppState.getLastLocation() != null){
            Location l = AppState.getLastLocation();

            for(int i = 0; i < arr.size(); i++)
                if(!TextUtils.isEmpty(arr.get(i).getLatitude()) && !TextUtils.isEmpty(arr.get(i).getLongitude()))
                    storeList.add(arr.get(i));

            // set distances
            for(int i = 0; i < storeList.size(); i++)
                storeList.get(i).setCalculatedDistance((int)Utils.calculateDistance(l.getLatitude(), l.getLongitude(), Double.parseDouble(storeList.get(i).getLatitude()),Double.parseDouble(storeList.get(i).getLongitude())));

            // sort by distance
            Collections.sort(storeList, new Comparator<StoreListResponse.Data>() {
                @Override
                public int compare(StoreListResponse.Data lhs, StoreListResponse.Data rhs) {
                    // Orders by distance ascending; stores at equal distance keep their order
                    // because Collections.sort is stable.
                    return ((Integer)lhs.getCalculatedDistance()).compareTo(rhs.getCalculatedDistance());
                }
            });
        }
        else
            for(int i = 0; i < arr.size(); i++){
                storeList.add(arr.get(i));
                storeList.get(i).setCalculatedDistance(-1);
            }

        // In the promo flow the screen name uses the first store's brand, or selectedBrand when
        // nothing was found.
        if(AppState.isStoreLocatorFromPromo){
            if(storeList.size()>0)
                AnalyticsEvents.logScreenView(getActivity(), "hk_dratetec_promo/"+storeList.get(0).getBrand()+"/store-locator/search_result");
            else
                AnalyticsEvents.logScreenView(getActivity(), "hk_dratetec_promo/"+selectedBrand+"/store-locator/no_result");
        }
        else
            AnalyticsEvents.logScreenView(getActivity(), "store-locator/search/search-result");

        // The list screen opens even for an empty result.
        hideLoading();

        StoreLocatorListFragment fragment = new StoreLocatorListFragment();
        fragment.shopList = storeList;
        fragment.isSearchResult = true;
        showFragmentIfNotAdded(fragment, getId());
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreLocatorSearchEvent event) {

        DebugLog.logError("onMessageEvent","EventBus - onMessageEvent");

        DebugLog.logError("StoreBug", "is selected List:" + new Gson().toJson(event.getIsSelected()));
        DebugLog.logError("StoreBug","getType:"+event.getType());
        DebugLog.logError("StoreBug","getSelectItem:"+event.getSelectItem());

        // Counts how many of the three filters end up unset.
        int nullCount = 0;

        switch (event.getType()){
            case 1: // region
                // Region uses the item codes from the event, while category below uses the display
                // names.
                selectedRegion = joinSelection(event.getSelectItem());
                selectedRegionStates = event.getIsSelected();

                // A new region choice drops districts outside the chosen regions; if none remain,
                // selectedDistrict becomes the placeholder and is set to null below.
                if(selectedDistrictNames != null && selectedDistrictNames.size() > 0){
                    ArrayList<String> keptDistricts = filterDistrictsByRegion(event.getSelectItem(), selectedDistrictNames);
                    selectedDistrictNames.clear();
                    selectedDistrictNames.addAll(keptDistricts);
                    selectedDistrict = joinSelection(keptDistricts);
                }
                break;

            case 2: // district
                selectedDistrict = joinSelection(event.getSelectItem());
                selectedDistrictNames.clear();
                for(String str : event.getSelectItem())
                    selectedDistrictNames.add(str);
                selectedDistrictStates = event.getIsSelected();
                break;

            case 5: // category
                selectedCategory = joinSelection(event.getSelectItem_text());
                selectedCategoryStates = event.getIsSelected();

                break;
        }

        // joinSelection returns the placeholder for no selection; mapping it back to null lets
        // btn_find and the rows treat the filter as unset.
        if (selectedRegion != null && selectedRegion.equalsIgnoreCase(getString(R.string.store_locator_select)))
            selectedRegion = null;
        if (selectedDistrict != null && selectedDistrict.equalsIgnoreCase(getString(R.string.store_locator_select)))
            selectedDistrict = null;
        if (selectedCategory != null && selectedCategory.equalsIgnoreCase(getString(R.string.store_locator_select)))
            selectedCategory = null;

        if (selectedRegion != null) {
            setting_view_region.setMinorTitle(replaceNewlines(localizeRegion(selectedRegion)));
        } else {
            setting_view_region.setMinorTitle(getString(R.string.store_locator_select));
            nullCount++;
        }
        if (selectedDistrict != null) {
            setting_view_district.setMinorTitle(replaceNewlines(selectedDistrict));
        } else {
            setting_view_district.setMinorTitle(getString(R.string.store_locator_select));
            nullCount++;
        }
        if (selectedCategory != null) {
            setting_view_category.setMinorTitle(replaceNewlines(selectedCategory));
        } else {
            setting_view_category.setMinorTitle(getString(R.string.store_locator_select));
            nullCount++;
        }
        btn_right.setVisibility(View.VISIBLE);
        if (nullCount == 3)
            btn_right.setVisibility(View.VISIBLE);
    }

    /**
     * On success, null or empty data still reaches showStoreList as an empty list, so the empty
     * result screen shows; on failure a dialog shows the event's message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreListResponseEvent event) {
        hideLoading();

        if (event.isSuccess()) {
            if (event.getResponse().getData() != null && event.getResponse().getData().size() != 0) {
                DebugLog.logError("StoreBug","3");
                showStoreList(event.getResponse().getData());
            }
            else {
                showStoreList(new ArrayList<StoreListResponse.Data>());
            }
        } else {
            DebugLog.logError("StoreBug","4");
            showGeneralDialog(getString(R.string.general_oops),
                    event.getMessage());
        }
    }

}
