/*
 * Runs a store search filter screen where the user picks a region, district and brand. Each picker
 * opens a StoreLocatorSearchChildFragment, and its choice returns as a StoreLocatorSearchEvent on
 * the event bus that is folded into the selected* strings and Boolean lists held here. The find
 * button copies those selections into AppState, logs an analytics event, posts a
 * SelectstorefilterEvent and pops back. A StoreListResponseEvent instead turns the returned stores
 * into a list sorted by distance and shows it in a StoreLocatorListFragment. Labels show the
 * localized "select" placeholder for a null selection, and event handling turns that placeholder
 * back into null, so null means no filter.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.storeLocator.StoreLocatorListFragment;
import com.telvovex.moneyback.fragment.storeLocator.StoreLocatorSearchChildFragment;
import com.telvovex.moneyback.rest.event.SelectstorefilterEvent;
import com.telvovex.moneyback.rest.event.StoreListResponseEvent;
import com.telvovex.moneyback.rest.event.close.StoreClosefilterEvent;
import com.telvovex.moneyback.rest.model.response.StoreListResponse;
import com.telvovex.moneyback.rest.model.response.StoreSortingListResponse;
import com.telvovex.moneyback.updateEvent.StoreLocatorSearchEvent;
import com.telvovex.moneyback.view.SettingItemView;

import com.orhanobut.hawk.Hawk;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.OthersTabContainerFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectStoreSearchParentFragment extends OthersTabContainerFragment {

    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.btn_right)
    public TextView btn_right;
    @BindView(R.id.btn_find)
    public TextView btn_find;

    @BindView(R.id.setting_view_region)
    public SettingItemView setting_view_region;

    @BindView(R.id.setting_view_district)
    public SettingItemView setting_view_district;

    @BindView(R.id.setting_view_brand)
    public SettingItemView setting_view_brand;

    /**
     * Comma-joined labels of the current choices, as built by joinSelection; null stands for no
     * filter.
     */
    public String selectedRegion;
    public String selectedDistrict;
    public String selectedCategory;
    public String selectedBrand;
    public String selectedSortKey;

    /**
     * The list handed to StoreLocatorListFragment; showStoreList clears and refills this same
     * instance.
     */
    public ArrayList<StoreListResponse.Data> storeList = new ArrayList<>();

    /**
     * Per-item checked flags returned by a picker, passed into the next picker of that type so it
     * reopens with the same ticks; null when nothing was picked or after a reset.
     */
    public ArrayList<Boolean> regionSelected;
    public ArrayList<Boolean> districtSelected;
    public ArrayList<Boolean> categorySelected;
    public ArrayList<Boolean> brandSelected;
    public boolean searchStarted = false;

    /**
     * Individual district names from the last district pick, given to the district picker and
     * filtered when the region changes; previousRegion holds the region in effect when they were
     * kept, for that comparison.
     */
    public ArrayList<String> selectedDistricts = new ArrayList<>();
    public String previousRegion;

    @OnClick(R.id.btn_back)
    public void btn_back() {
        // Leaves without posting any filter event, so the selections are not applied.
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_right)
    public void btn_right() {
        // Resets the three labels and nulls the selections and flag lists, so the next pickers
        // open with nothing ticked.
        setting_view_region.setMinorTitle(getString(R.string.store_locator_select));
        setting_view_district.setMinorTitle(getString(R.string.store_locator_select));
        setting_view_brand.setMinorTitle(getString(R.string.store_locator_select));
        selectedRegion = null;
        selectedDistrict = null;
        selectedBrand = null;
        regionSelected = null;
        districtSelected = null;
        categorySelected = null;
        brandSelected = null;
        btn_right.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_find)
    public void btn_find() {
        // Loading shown here is hidden by the StoreListResponseEvent handler or by showStoreList.
        showLoading();
        AppState.setStoreSearchRegion(selectedRegion);
        AppState.setStoreSearchDistrict(selectedDistrict);
        AppState.setStoreSearchCategory(selectedCategory);
        AppState.setStoreSearchBrand(selectedBrand);
        AppState.setStoreSearchKeyword(selectedSortKey);
        Bundle bundle = new Bundle();
        // Builds a semicolon-separated list of the filter kinds in use, in the order region,
        // district, category; for example region and category only gives "region;category", and no
        // filter gives an empty string.
        String filterTypeParameter = "";

        if (selectedRegion != null) {
            filterTypeParameter = filterTypeParameter + "region";
        }

        if (selectedDistrict != null) {
            if (filterTypeParameter.equals("")) {
                filterTypeParameter = filterTypeParameter + "district";
            } else {
                filterTypeParameter = filterTypeParameter + ";district" ;
            }
        }

        if (selectedCategory != null) {
            if (filterTypeParameter.equals("")) {
                filterTypeParameter = filterTypeParameter + "category";
            } else {
                filterTypeParameter = filterTypeParameter + ";category";
            }
        }

        bundle.putString(AnalyticsEvents.filterTypeKey, filterTypeParameter);
        AnalyticsEvents.logEvent(getActivity(), "StoreSearchEvent", bundle);
        // Posts region, district and brand, which were also saved to AppState above, and then pops
        // this screen.
        MyApplication.getInstance().eventBus.post(new SelectstorefilterEvent(selectedRegion, selectedDistrict, selectedBrand));
        getFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "store-locator/search");
        View rootView = inflater.inflate(R.layout.fragment_redemption_select_store_parent, container, false);
        // Consumes every touch so taps do not reach views of the screen underneath in the same
        // container.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ButterKnife.bind(this, rootView);
        // A preset selectedDistrict is added as one entry, still in its joined form.
        if(selectedDistrict != null){
            selectedDistricts.add(selectedDistrict);
        }
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreClosefilterEvent event) {
        // A close event from elsewhere pops this screen.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the bottom bar when hosted in MainActivity; labels are refreshed each time the
        // screen comes back to the front, for example after a picker is popped.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setBottomBarVisible(false);
        }
        refreshFilterLabels();
    }

    @OnClick(R.id.setting_view_brand)
    public void setting_view_brand() {
        AnalyticsEvents.logScreenView(getActivity(), "store-locator/search/filter-brand");
        // Picker type 3 is brand, matching case 3 in the StoreLocatorSearchEvent handler.
        StoreLocatorSearchChildFragment fragment = StoreLocatorSearchChildFragment.createWithSelectedList(3, brandSelected);
        showFragmentIfNotAdded(fragment, getId());
    }

    @OnClick(R.id.setting_view_district)
    public void setting_view_district() {
        AnalyticsEvents.logScreenView(getActivity(), "store-locator/search/filter-district");
        // Type 2 is the district picker, given both the tick flags and the kept district names.
        StoreLocatorSearchChildFragment fragment = StoreLocatorSearchChildFragment.createWithDistrictSelection(2, districtSelected, selectedDistricts);
        // A region filter is passed only when a real region is chosen, not null, empty or the
        // placeholder text.
        if (!TextUtils.isEmpty(selectedRegion) && !selectedRegion.equals(getString(R.string.store_locator_select))) {
            fragment.filledRegion = selectedRegion;
        } else {
            fragment.filledRegion = null;
        }

        if(!TextUtils.isEmpty(selectedDistrict) && !selectedDistrict.equals(getString(R.string.store_locator_select))) {
            fragment.selectedDistrict = selectedDistrict;
        }
        showFragmentIfNotAdded(fragment, getId());
    }

    @OnClick(R.id.setting_view_region)
    public void setting_view_region() {
        AnalyticsEvents.logScreenView(getActivity(), "store-locator/search/filter-region");
        // Type 1 is the region picker.
        StoreLocatorSearchChildFragment fragment = StoreLocatorSearchChildFragment.createWithSelectedList(1, regionSelected);
        // previousRegion is recorded before opening so the event handler can tell whether the
        // region text changed.
        if (!TextUtils.isEmpty(selectedRegion) && !selectedRegion.equals(getString(R.string.store_locator_select))) {
            fragment.selectedRegion = selectedRegion;
            previousRegion = selectedRegion;
        }
        showFragmentIfNotAdded(fragment, getId());
    }

    public String formatForDisplay(String label) {
        // Puts one item per line; "A, B" becomes "A\n B", because the space after the comma stays.
        return label.replaceAll(",", "\n");
    }

    public final String localizeRegion(String originText) {
        // Replaces the codes KLN, NT, MACAU and HK in selectedRegion with their localized strings,
        // in that order; "KLN, HK" becomes the kln string, ", ", then the hk string.
        String kln = getString(R.string.store_locator_filter_kln);
        String nt = getString(R.string.store_locator_filter_nt);
        String macau = getString(R.string.store_locator_filter_mo);
        String hk = getString(R.string.store_locator_filter_hk);

        return this.selectedRegion.replace("KLN", kln).replace("NT", nt).replace("MACAU", macau).replace("HK", hk);
    }

    public final String joinSelection(List<String> selectArray) {
        // A null or empty list yields the placeholder; otherwise the items are joined with ", "
        // and the last separator is cut, so [A, B] gives "A, B". Callers compare against that
        // placeholder to turn an empty pick back into null.
        if (selectArray == null) {
            return getString(R.string.store_locator_select);
        }
        String resultString = "";
        for (int i = 0; i < selectArray.size(); i++) {
            resultString += selectArray.get(i) + ", ";
        }
        if (resultString.equals("")) {
            resultString = getString(R.string.store_locator_select);
        } else {
            resultString = resultString.substring(0, resultString.length() - 2);
        }
        return resultString;
    }

    public ArrayList<String> filterDistrictsByRegion(List<String> selectedRegion, List<String> selectedDistricts) {
        ArrayList<String> finalSelectedDistricts = new ArrayList<>();
        // Expects the store sorting list for the current language, with its region-to-district
        // map, to be cached in Hawk.
        StoreSortingListResponse storeSortingListResponse = (StoreSortingListResponse) Hawk.get(AppState.languageCode.equals("en") ? "STORE_SORTING_LIST_EN" : "STORE_SORTING_LIST_TC");
        // Keeps the selected districts that belong to any given region, matching
        // case-insensitively. For example, regions [R1] with districts [a, b] and R1 mapped to [A,
        // C] gives [a]. Output follows region order and then map order, and a region without an
        // entry in the map adds nothing.
        for (int i = 0; i < selectedRegion.size(); i++) {
            ArrayList<String> districts = storeSortingListResponse.getData().getDistrictByRegionList().get(selectedRegion.get(i));
            if (districts != null) {
                for (int j = 0; j < districts.size(); j++) {
                    for (int k = 0; k < selectedDistricts.size(); k++) {
                        if (districts.get(j).equalsIgnoreCase(selectedDistricts.get(k))) {
                            finalSelectedDistricts.add(selectedDistricts.get(k));
                        }
                    }
                }
            }
        }
        return finalSelectedDistricts;
    }

    public final void refreshFilterLabels() {
        // Redraws all three labels from the current selections; region codes are localized and
        // commas become line breaks before display.
        txtInToolBarTitle.setText(getString(R.string.store_locator_main_title));
        btn_right.setVisibility(View.VISIBLE);

        if (this.selectedRegion != null) {
            setting_view_region.setMinorTitle(formatForDisplay(localizeRegion(this.selectedRegion)));
            btn_right.setVisibility(View.VISIBLE);
        } else {
            setting_view_region.setMinorTitle(getString(R.string.store_locator_select));
        }

        if (this.selectedDistrict != null) {
            setting_view_district.setMinorTitle(formatForDisplay(this.selectedDistrict));
            btn_right.setVisibility(View.VISIBLE);
        } else {
            setting_view_district.setMinorTitle(getString(R.string.store_locator_select));
        }

        if (this.selectedBrand != null) {
            setting_view_brand.setMinorTitle(formatForDisplay(this.selectedBrand));
            btn_right.setVisibility(View.VISIBLE);
        } else {
            setting_view_brand.setMinorTitle(getString(R.string.store_locator_select));
        }

        btn_find.setText(getString(R.string.store_locator_find_store));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreLocatorSearchEvent event) {
        DebugLog.logError("onMessageEvent", "EventBus - onMessageEvent");
        DebugLog.logError("StoreBug", "is selected List:" + new Gson().toJson(event.getIsSelected()));
        DebugLog.logError("StoreBug", "getType:" + event.getType());
        DebugLog.logError("StoreBug", "getSelectItem:" + event.getSelectItem());
        // Starts at 1, drops to 0 when a region is set, then rises by one for each of district and
        // brand left empty, so it reaches 3 only when all three are empty.
        int nullCount = 1;
        switch (event.getType()) {
            case 1: { // Region
                // With districts kept, a region text that differs from previousRegion clears them,
                // so the filter yields nothing and selectedDistrict becomes the placeholder, which
                // is nulled below; if the region text is unchanged, the kept districts are
                // re-filtered against the new regions.
                selectedRegion = joinSelection(event.getSelectItem());
                regionSelected = event.getIsSelected();
                if (selectedDistricts != null && selectedDistricts.size() > 0) {
                    if(!this.selectedRegion.equalsIgnoreCase(previousRegion)){
                        selectedDistricts.clear();
                        previousRegion = this.selectedRegion;
                    }
                    selectedDistrict = joinSelection(filterDistrictsByRegion(event.getSelectItem(), selectedDistricts));
                }
                break;
            }
            case 2: { // District
                // Replaces the kept district names with exactly the new selection; getSelectItem
                // must not be null here because it is iterated.
                selectedDistrict = joinSelection(event.getSelectItem());
                selectedDistricts.clear();
                for (String district : event.getSelectItem()) {
                    selectedDistricts.add(district);
                }
                districtSelected = event.getIsSelected();
                break;
            }
            case 3: { // Brand
                selectedBrand = joinSelection(event.getSelectItem());
                brandSelected = event.getIsSelected();
                break;
            }
        }
        // Turns the placeholder from an empty pick back into null, for region, district and
        // category.
        if (selectedRegion != null && selectedRegion.equalsIgnoreCase(getString(R.string.store_locator_select))) {
            selectedRegion = null;
        }

        if (selectedDistrict != null && selectedDistrict.equalsIgnoreCase(getString(R.string.store_locator_select))) {
            selectedDistrict = null;
        }

        if (selectedCategory != null && selectedCategory.equalsIgnoreCase(getString(R.string.store_locator_select))) {
            selectedCategory = null;
        }

        // Label updates repeat those of refreshFilterLabels while counting the empty filters.
        if (this.selectedRegion != null) {
            setting_view_region.setMinorTitle(formatForDisplay(localizeRegion(this.selectedRegion)));
            nullCount = 0;
        } else {
            setting_view_region.setMinorTitle(getString(R.string.store_locator_select));
        }

        if (this.selectedDistrict != null) {
            setting_view_district.setMinorTitle(formatForDisplay(this.selectedDistrict));
        } else {
            setting_view_district.setMinorTitle(getString(R.string.store_locator_select));
            nullCount++;
        }

        if (this.selectedBrand != null) {
            setting_view_brand.setMinorTitle(formatForDisplay(this.selectedBrand));
        } else {
            setting_view_brand.setMinorTitle(getString(R.string.store_locator_select));
            nullCount++;
        }
        btn_right.setVisibility(View.VISIBLE);

        if (nullCount == 3) {
            btn_right.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreListResponseEvent event) {
        // On success, null or empty data still goes to showStoreList so the list screen opens with
        // no results; on failure a dialog shows the event's message.
        hideLoading();
        if (event.isSuccess()) {
            if (event.getResponse().getData() != null && event.getResponse().getData().size() != 0) {
                DebugLog.logError("StoreBug", "3");
                showStoreList(event.getResponse().getData());
            } else {
                showStoreList(new ArrayList<StoreListResponse.Data>());
            }
        } else {
            DebugLog.logError("StoreBug", "4");
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    public void showStoreList(ArrayList<StoreListResponse.Data> mStoreList) {

        storeList.clear();

        // With a last known location, stores missing latitude or longitude are dropped, each
        // remaining store gets its distance in whole metres (truncated by the int cast), and the
        // list is sorted nearest first.
        if (AppState.getLastLocation() != null) {
            Location mLocation = AppState.getLastLocation();
            for (int i = 0; i < mStoreList.size(); i++) {
                if (!TextUtils.isEmpty(mStoreList.get(i).getLatitude()) && !TextUtils.isEmpty(mStoreList.get(i).getLongitude())) {
                    storeList.add(mStoreList.get(i));
                }
            }
            for (int i = 0; i < storeList.size(); i++) {
                int distanceinMetres = (int) Utils.calculateDistance(mLocation.getLatitude(), mLocation.getLongitude(), Double.parseDouble(storeList.get(i).getLatitude()), Double.parseDouble(storeList.get(i).getLongitude()));
                storeList.get(i).setCalculatedDistance(distanceinMetres);
            }

            Collections.sort(storeList, new Comparator<StoreListResponse.Data>() {
                @Override
                public int compare(StoreListResponse.Data store, StoreListResponse.Data otherStore) {
                    return Integer.valueOf(store.getCalculatedDistance()).compareTo(otherStore.getCalculatedDistance());
                }
            });
        } else {
            // Without a location every store is kept and marked with distance -1; index i matches
            // because storeList was just cleared.
            for (int i = 0; i < mStoreList.size(); i++) {
                storeList.add(mStoreList.get(i));
                storeList.get(i).setCalculatedDistance(-1);
            }
        }

        // In the promo flow the screen name uses the first result's brand, or selectedBrand when
        // there are no results.
        if (AppState.isStoreLocatorFromPromo) {
            if (storeList.size() > 0) {
                AnalyticsEvents.logScreenView(getActivity(), "hk_dratetec_promo/" + storeList.get(0).getBrand() + "/store-locator/search_result");
            } else {
                AnalyticsEvents.logScreenView(getActivity(), "hk_dratetec_promo/" + selectedBrand + "/store-locator/no_result");
            }
        } else {
            AnalyticsEvents.logScreenView(getActivity(), "store-locator/search/search-result");
        }
        hideLoading();
        StoreLocatorListFragment fragment = new StoreLocatorListFragment();
        // The list fragment holds this same storeList instance, so a later showStoreList call
        // changes what it shows.
        fragment.shopList = storeList;
        fragment.isSearchResult = true;
        // Shown in this fragment's own container, identified by getId.
        showFragmentIfNotAdded(fragment, getId());
    }
}
